/*
 * Effect of type 102 that draws the input through an ImageProcessor with no filtering; setup
 * creates the processor and release destroys it.
 */
package app.effect;

import android.content.Context;

import gl.ImageProcessor;
import render.EffectBase;
import render.EffectInterface;

/**
 * 纯原图，尚未加任何滤镜。
 */
public class OriginalEffect extends EffectBase implements EffectInterface {

    public ImageProcessor processor;

    @Override
    public int getType() {
        return 102;
    }

    @Override
    public String getDescription() {
        return "original effect , no any effect.";
    }

    @Override
    public void setup(Context context) {
        processor = new ImageProcessor();
        processor.init();
    }

    @Override
    public void release() {
        if (processor != null) {
            processor.destroy();
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Enabling is ignored; drawing depends only on outputFormat and on setup having run.
     */
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip) {
        // Renders only for a positive outputFormat after setup; otherwise returns -1 without
        // logging.
        if (outputFormat > 0 && processor != null) {
            processor.setSize(screenWidth, screenHeight, screenIsFlip);
            return processor.renderToTexture(outputFormat);
        }
        return -1;
    }
}
