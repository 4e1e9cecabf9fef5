package app.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;

import message.Packet1Payload;

import packet.Packet1;

/**
 * Controller side of the remote link: the same exchange as {@link StateHandler}, on
 * {@link PortConfig#PORT_CLIENT}.
 */
public class ResultHandler extends StateHandler {

    public ResultHandler(Context context) {
        super(context, PortConfig.PORT_CLIENT);
    }

    /**
     * The server's answer to this side's connect request, or its timing out.
     */
    public void handleResult(@NonNull MessageEnvelope<Packet1Payload, Packet1> envelope, boolean timedOut) {
        handleState(envelope, timedOut);
    }
}
