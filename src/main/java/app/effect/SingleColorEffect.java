/*
 * GPU effect of type 112 that runs the SingleColor algorithm with one packed ARGB colour, red by
 * default.
 */
package app.effect;

import android.graphics.Color;
import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class SingleColorEffect extends GpuEffect implements EffectInterface {
    public int color = Color.RED;

    @Override
    public int getType() {
        return 112;
    }

    @Override
    public String getDescription() {
        return "SingleColorEffect (单色)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "SingleColor",
                new Pair<>("color", ZYValue.valueWithIntColor(color))
        );
    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object value = paramSet.get("color");
        if (value != null) {
            // The "color" value must be a boxed Integer in android.graphics.Color form; a missing
            // key keeps the current colour.
            color = (Integer) value;
        }
    }
}
