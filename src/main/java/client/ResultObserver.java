package client;

import androidx.annotation.NonNull;

import com.dorratec.zysocket.udp.interactive.UdpInteractiveException;

import io.reactivex.Observer;

/**
 * An observer of a socket channel: its failures arrive as UdpInteractiveException with the
 * channel's error code.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    public abstract void onInteractiveError(@NonNull UdpInteractiveException e);

    @Override
    public final void onError(@NonNull Throwable e) {
        onInteractiveError(e instanceof UdpInteractiveException
                ? (UdpInteractiveException) e
                : new UdpInteractiveException(e, null, InteractiveClient.ERROR_UNKNOWN));
    }
}
