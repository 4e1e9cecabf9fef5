/*
 * Captures one connect flag and hands it to each ConnectListener it is applied to;
 * updateConnection in RemoteControlManager passes one to forEachListener to spread a connection
 * change.
 */
package app.remote;

import java.util.function.Consumer;

import connection.ConnectListener;

public final class BooleanConsumer implements Consumer {
    public final boolean connect;

    public BooleanConsumer(boolean connect) {
        this.connect = connect;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        boolean connect = this.connect;
        ((ConnectListener) obj).onConnectChanged(connect);
    }
}
