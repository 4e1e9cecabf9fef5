/*
 * Effect of type 104 that draws through a ToonFilter, which setup creates and initialises and
 * release destroys.
 */
package app.effect;

import android.content.Context;

import gl.ToonFilter;
import render.EffectBase;
import render.EffectInterface;

/**
 * 香椿效果器。
 */
public class ToonEffect extends EffectBase implements EffectInterface {
    public ToonFilter processor;

    @Override
    public int getType() {
        return 104;
    }

    @Override
    public String getDescription() {
        return "toon effect. https://baike.baidu.com/item/%E9%A6%99%E6%A4%BF/1177303?fr=aladdin ";
    }

    @Override
    public void setup(Context context) {
        processor = new ToonFilter();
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
     * Enabling is ignored; the filter draws whenever setup has run.
     */
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip) {
        // Unlike CameraOesEffect and OriginalEffect, any outputFormat is passed on; only a missing
        // processor yields -1.
        if (processor != null) {
            processor.setSize(screenWidth, screenHeight, screenIsFlip);
            return processor.renderToTexture(outputFormat);
        }
        return -1;
    }
}
