/*
 * Holds one string and sets it as the capture state on the accepted EventMessage through
 * setCaptureState.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class TextConsumer implements Consumer {
    public final String text;

    public TextConsumer(String text) {
        this.text = text;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        String text = this.text;
        ((EventMessage) obj).setCaptureState(text);
    }
}
