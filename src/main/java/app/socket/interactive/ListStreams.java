/*
 * Exposes a copy-on-write list as a raw Stream for the registry's broadcast and dispatch methods.
 */
package app.socket.interactive;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

public final class ListStreams {
    public static Stream streamOf(CopyOnWriteArrayList list) {
        return list.stream();
    }
}
