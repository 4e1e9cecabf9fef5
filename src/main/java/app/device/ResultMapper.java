package app.device;

import app.device.StabilizerController.InputSource;

/**
 * The input must be a Boolean or null. The result is inputSource.readPoint() at call time.
 */
public final class ResultMapper implements io.reactivex.functions.Function {
    public final InputSource inputSource;

    public ResultMapper(InputSource inputSource) {
        this.inputSource = inputSource;
    }

    @Override
    public final Object apply(Object obj) {
        InputSource inputSource = this.inputSource;
        Boolean flag = (Boolean) obj;
        return inputSource.readPoint();
    }
}
