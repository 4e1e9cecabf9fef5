/*
 * Captures an x,y pair and a label and forwards them unchanged to EventMessage.setExposurePoint
 * when accepted; the object given to accept must be an EventMessage.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class PointLabelConsumer implements Consumer {
    public final float x;
    public final float y;
    public final String label;

    public PointLabelConsumer(float x, float y, String label) {
        this.x = x;
        this.y = y;
        this.label = label;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float x = this.x;
        float y = this.y;
        String label = this.label;
        ((EventMessage) obj).setExposurePoint(x, y, label);
    }
}
