/*
 * GPU effect of type 115 that runs the doublemax algorithm through GpuEffect.applyFilter with no
 * extra parameters, so setParams only stores the ParamSet.
 */
package app.effect;

import render.EffectInterface;

public class DoubleMaxEffect extends GpuEffect implements EffectInterface {
    @Override
    public int getType() {
        return 115;
    }

    @Override
    public String getDescription() {
        return "DoubleMaxEffect (光轨)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio, "doublemax");
    }
}
