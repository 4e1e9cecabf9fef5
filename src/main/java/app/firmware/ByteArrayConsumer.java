/*
 * RxJava consumer that casts each value to byte[] and then drops it.
 */
package app.firmware;

import io.reactivex.functions.Consumer;

public final class ByteArrayConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        byte[] bytes = (byte[])value;
    }
}
