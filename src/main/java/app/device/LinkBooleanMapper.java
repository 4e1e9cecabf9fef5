/*
 * Ignores the Boolean it receives and returns the PointF from readPoint() on the held InputSource
 * each time apply runs.
 */
package app.device;

import app.functions.Function2;

public final class LinkBooleanMapper implements Function2<Boolean, android.graphics.PointF> {
    public final StabilizerController.InputSource listener;

    public LinkBooleanMapper(StabilizerController.InputSource listener) {
        this.listener = listener;
    }

    @Override
    public final android.graphics.PointF apply(Boolean obj) {
        return listener.readPoint();
    }
}
