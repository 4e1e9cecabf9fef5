/*
 * GPU effect of type 117 that runs the lut3d algorithm with a LUT texture path and an intensity.
 * setParams supplies the path from "algorithm_3d_lut" and the intensity from "intensity".
 */
package app.effect;

import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class Lut3dEffect extends GpuEffect implements EffectInterface {
    // 3d lut
    public String lutTexturePath;
    public float intensity = 0.5f;

    @Override
    public int getType() {
        return 117;
    }

    @Override
    public String getDescription() {
        return "algorithm 3d lut";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "lut3d",
                new Pair<>("lutTexture", ZYValue.valueWithString(lutTexturePath)),
                new Pair<>("intensity", ZYValue.valueWithFloat(intensity)));
    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object lut = paramSet.get("algorithm_3d_lut");
        if (lut != null) {
            lutTexturePath = (String) lut;
        }
        Object intensity = paramSet.get("intensity");
        if (intensity != null) {
            // The local variable shadows the field, hence this.intensity; the value must be a
            // boxed Float.
            this.intensity = (Float) intensity;
        }
    }
}
