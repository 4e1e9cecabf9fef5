/*
 * A filtered observer answers two predicates for each published value: accept gates its update,
 * and reject closes the notifier's gate.
 */
package app.observe;

import java.util.Observable;

public interface ObserverFilter<T> {

    boolean accept(Observable o, T arg);

    boolean reject(Observable o, T arg);
}
