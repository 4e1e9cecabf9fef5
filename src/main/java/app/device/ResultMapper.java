/*
 * Typed Function that ignores the Boolean it receives and returns inputSource.readPoint(), so each
 * emission calls readPoint once on the InputSource given at construction.
 */
package app.device;

import app.device.StabilizerController.InputSource;

public final class ResultMapper implements io.reactivex.functions.Function<Boolean, android.graphics.PointF> {
    public final InputSource inputSource;

    public ResultMapper(InputSource inputSource) {
        this.inputSource = inputSource;
    }

    @Override
    public final android.graphics.PointF apply(Boolean obj) {
        InputSource inputSource = this.inputSource;
        Boolean flag = obj;
        return inputSource.readPoint();
    }
}
