/*
 * Gives java.util.Observable a typed subscribe and publish; publish sets the changed flag first,
 * because notifyObservers delivers nothing without it.
 */
package app.observe;

import java.util.Observable;

public class Notifier<T> extends Observable {
    public synchronized void subscribe(TypedObserver<T> observer){
        super.addObserver(observer);
    }

    public void publish(T value){
        super.setChanged();
        super.notifyObservers(value);
    }
}
