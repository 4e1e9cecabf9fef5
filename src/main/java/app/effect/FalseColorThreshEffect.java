/*
 * GPU effect of type 111 that runs the FalseColor algorithm with a threshold and a colour-map
 * image given as an asset path. setParams stores the ParamSet and replaces the threshold when
 * "thresholds" is present.
 */
package app.effect;

import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class FalseColorThreshEffect extends GpuEffect implements EffectInterface {
    public float thresholds = 0.05f;

    @Override
    public int getType() {
        return 111;
    }

    @Override
    public String getDescription() {
        return "FalseColorThreshEffect (伪色)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "FalseColor",
                new Pair<>("thresholds", ZYValue.valueWithFloat(thresholds)),
                new Pair<>("mapImageTexture", ZYValue.valueWithString("algorithm/false_color_map.png")));
    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object value = paramSet.get("thresholds");
        if (value != null) {
            // The value must be a boxed Float; a missing key keeps 0.05 or the last value set.
            thresholds = (Float) value;
        }
    }
}
