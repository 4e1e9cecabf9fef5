/*
 * Carries one float and applies it as the camera zoom on the EventMessage it accepts, through
 * setCameraZoom.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class FloatConsumer implements Consumer {
    public final float value;

    public FloatConsumer(float value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float value = this.value;
        ((EventMessage) obj).setCameraZoom(value);
    }
}
