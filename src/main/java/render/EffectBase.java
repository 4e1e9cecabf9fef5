package render;

import android.content.Context;
import android.graphics.Bitmap;

import camera.params.ParamSet;

/**
 * Common state of the effects (enabled flag, parameters, output size) and the defaults of the
 * EffectInterface members an effect does not use: nothing to set up, no output (-1).
 */
public abstract class EffectBase implements EffectInterface {
    public boolean enabled;
    public ParamSet params;
    public Context context;
    public int outputWidth;
    public int outputHeight;

    /** The id an engine finds the effect by is its type. */
    @Override
    public int getId() {
        return getType();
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
    public void setParams(ParamSet paramSet) {
        this.params = paramSet;
    }

    @Override
    public void setup(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight,
                              float[] transMatrix, int outputFormat, float ratio) {
        return -1;
    }

    @Override
    public int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip) {
        return -1;
    }

    @Override
    public int draw(int outputFormat, int screenWidth, int screenHeight) {
        return drawToTexture(outputFormat, screenWidth, screenHeight, false);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
    }
}
