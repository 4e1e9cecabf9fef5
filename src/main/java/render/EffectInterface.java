package render;

import android.content.Context;
import android.graphics.Bitmap;

import camera.params.ParamSet;

/**
 * A GPU effect hosted by a render engine: set up on the GL thread, configured by a ParamSet, and
 * applied to a texture. The type is the effect's id (e.g. zebra 116, focus peaking 110).
 */
public interface EffectInterface {
    int getId();

    int getType();

    String getDescription();

    boolean isAvailable();

    void setEnabled(boolean enabled);

    void setParams(ParamSet paramSet);

    void setup(Context context);

    void release();

    int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight,
                       float[] transMatrix, int outputFormat, float ratio);

    int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip);

    int draw(int outputFormat, int screenWidth, int screenHeight);

    void setBitmap(Bitmap bitmap);
}
