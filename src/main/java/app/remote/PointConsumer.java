/*
 * Holds two floats, x and y, and passes them in that order to EventMessage.setCameraZoomRange when
 * it accepts an EventMessage.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class PointConsumer implements Consumer {
    public final float x;
    public final float y;

    public PointConsumer(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float x = this.x;
        float y = this.y;
        ((EventMessage) obj).setCameraZoomRange(x, y);
    }
}
