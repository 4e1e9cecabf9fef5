/*
 * GPU effect of type 114 that runs the doublemix algorithm through GpuEffect.applyFilter with no
 * extra parameters, so setParams only stores the ParamSet.
 */
package app.effect;

import render.EffectInterface;

public class DoubleMixEffect extends GpuEffect implements EffectInterface {
    @Override
    public int getType() {
        return 114;
    }

    @Override
    public String getDescription() {
        return "DoubleMixEffect (运动模糊)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio, "doublemix");
    }
}
