/*
 * Effect of type 105 that draws through a LutFilter built from the app resources in setup.
 * Rendering needs setup, the enabled flag and a loaded LUT texture. setBitmap replaces the LUT,
 * and setParams passes the ParamSet priority and slot on as a size. draw is the non-flipped form
 * of drawToTexture.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;

import gpu.filter.LutFilter;
import camera.params.ParamSet;
import render.EffectBase;
import render.EffectInterface;

/**
 * 组合lut效果器
 */
public class LutBundleEffect extends EffectBase implements EffectInterface {
    public LutFilter lutProcessor;

    @Override
    public int getType() {
        return 105;
    }

    @Override
    public String getDescription() {
        return "various lut effects, include green / time / twlight / lemon / dawn / autumn / feast / black_white / light / lush / elapse";
    }

    @Override
    public void setup(Context context) {
        lutProcessor = new LutFilter(context.getResources());
        lutProcessor.init();
    }

    @Override
    public void release() {
        if (lutProcessor != null) {
            lutProcessor.destroy();
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int draw(int outputFormat, int screenWidth, int screenHeight) {
        return drawToTexture(outputFormat, screenWidth, screenHeight, false);
    }

    @Override
    public int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip) {
        if (lutProcessor != null && enabled) {
            // The size is updated whenever the filter exists and the effect is enabled, even when
            // there is no LUT texture yet and -1 is returned.
            lutProcessor.setSize(screenWidth, screenHeight, screenIsFlip);
            if (lutProcessor.hasTexture()) {
                return lutProcessor.renderToTexture(outputFormat);
            }
        }
        return -1;
    }

    @Override
    public void setParams(ParamSet paramSet) {
        super.setParams(paramSet);
        // setSize is applied only once setup has created lutProcessor. Params given earlier are
        // stored but not passed on until setParams runs again.
        if (params != null && lutProcessor != null) {
            lutProcessor.setSize(params.priority, params.slot);
        }
    }

    @Override
    public void setBitmap(Bitmap newLutBitmap) {
        // Bitmaps given before setup are dropped, not stored.
        if (lutProcessor != null) {
            lutProcessor.setLutBitmap(newLutBitmap);
        }
    }
}
