/*
 * GPU effect of type 109 that runs the HighlightClipping algorithm with a single threshold,
 * default 0.85, sent under the parameter name thresholds.
 */
package app.effect;

import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class HighlightClippingEffect extends GpuEffect implements EffectInterface {
    // 高光错切。
    public float threshold = 0.85f;

    @Override
    public int getType() {
        return 109;
    }

    @Override
    public String getDescription() {
        return "HighlightClippingEffect (高光错切)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "HighlightClipping",
                new Pair<>("thresholds", ZYValue.valueWithFloat(threshold))
        );
    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object value = paramSet.get("thresholds");
        if (value != null) {
            // Reads the same key, "thresholds"; the value must be a boxed Float, and a missing key
            // keeps the current threshold.
            threshold = (Float) value;
        }
    }
}
