/*
 * GPU effect of type 110 that runs the FocusPeaking algorithm with an edge strength and an edge
 * colour. Both come from the ParamSet when present and otherwise keep their defaults of 0.5 and
 * blue.
 */
package app.effect;

import android.graphics.Color;
import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class FocusPeakingEffect extends GpuEffect implements EffectInterface {
    // focus peaking
    public float edgeStrength = 0.5f;
    /**
     * Packed ARGB int in android.graphics.Color form, sent with valueWithIntColor.
     */
    public int edgeColor = Color.BLUE;

    @Override
    public int getType() {
        return 110;
    }

    @Override
    public String getDescription() {
        return "FocusPeakingEffect (峰值对焦)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "FocusPeaking",
                new Pair<>("edgeStrength", ZYValue.valueWithFloat(edgeStrength)),
                new Pair<>("edgeColor", ZYValue.valueWithIntColor(edgeColor)));

    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object value = paramSet.get("edgeStrength");
        if (value != null) {
            // edgeStrength must be a boxed Float and edgeColor a boxed Integer, or the cast
            // throws.
            edgeStrength = (Float) value;
        }
        Object color = paramSet.get("edgeColor");
        if (color != null) {
            edgeColor = (Integer) color;
        }
    }
}
