/*
 * Callback contract for socket events; the defaults do nothing and report packets as not consumed,
 * so implementers override only the callbacks they need.
 */
package app.socket.interactive;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import lifecycle.LifecycleObserver;
import packet.RawPacket;

public interface SocketListener extends LifecycleObserver {


    default void onConnected(){}

    default boolean onInterceptMessage(RawPacket message){
        return false;
    }

    @WorkerThread
    default boolean onInterceptMessageWorker(@NonNull RawPacket message){
        return false;
    }

    default void onDisconnected(){};
}
