/*
 * Captures an x,y pair and a label and passes all three to EventMessage.setFocusPoint when
 * accepted; PointLabelConsumer takes the same shape of data but calls setExposurePoint instead.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class PointLabelAltConsumer implements Consumer {
    public final float x;
    public final float y;
    public final String label;

    public PointLabelAltConsumer(float x, float y, String label) {
        this.x = x;
        this.y = y;
        this.label = label;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float x = this.x;
        float y = this.y;
        String label = this.label;
        ((EventMessage) obj).setFocusPoint(x, y, label);
    }
}
