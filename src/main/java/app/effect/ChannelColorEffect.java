/*
 * GPU effect of type 113 that runs the ChannelColor algorithm with an RGBA adjustment colour and a
 * gray adjustment, defaulting to 0.5 per channel and 0.0. setParams converts integer channel
 * values to floats, which the next processTexture call sends.
 */
package app.effect;

import android.util.Pair;

import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectInterface;

public class ChannelColorEffect extends GpuEffect implements EffectInterface {
    // channel color
    public float red = 0.5f;
    public float green = 0.5f;
    public float blue = 0.5f;
    public float alpha = 0.5f;
    public float grayScale = 0.0f;

    @Override
    public int getType() {
        return 113;
    }

    @Override
    public String getDescription() {
        return "ChannelColorEffect (多通道调节)";
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "ChannelColor",
                new Pair<>("rgbaAdjustment", ZYValue.valueWithColor(red, green, blue, alpha)),
                new Pair<>("grayAdjust", ZYValue.valueWithFloat(grayScale)));
    }

    @Override
    public void setParams(ParamSet paramSet) {
        // The ParamSet is stored directly, as GpuEffect.setParams would do, since the base method
        // is not called.
        params = paramSet;
        Object r = paramSet.get("r_color");
        if (r != null) {
            // Channels arrive as boxed Integers on a 0..255 scale and are divided by 255, e.g. 128
            // becomes about 0.502. Any other boxed type throws ClassCastException, and an absent
            // key keeps the current value.
            red = (((Integer) r) / 255.0f);
        }

        Object g = paramSet.get("g_color");
        if (g != null) {
            green = (((Integer) g) / 255.0f);
        }

        Object b = paramSet.get("b_color");
        if (b != null) {
            blue = (((Integer) b) / 255.0f);
        }

        Object a = paramSet.get("a_color");
        if (a != null) {
            alpha = (((Integer) a) / 255.0f);
        }

        Object f = paramSet.get("grayScale");
        if (f != null) {
            // grayScale must be a boxed Float and is passed on unscaled.
            grayScale = (Float) f;
        }
    }
}
