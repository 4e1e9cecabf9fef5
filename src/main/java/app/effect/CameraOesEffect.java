/*
 * Effect of type 101 that draws through a CameraProcessor, which setup creates and initialises and
 * release destroys. drawToTexture renders only when outputFormat is positive and setup has run,
 * and otherwise returns -1.
 */
package app.effect;

import android.content.Context;

import gl.CameraProcessor;
import logging.Logger2;
import render.EffectBase;
import render.EffectInterface;

/**
 * 绘制相机的纹理。
 */
public class CameraOesEffect extends EffectBase implements EffectInterface {
    // 相机的处理类。
    public CameraProcessor processor;

    @Override
    public int getType() {
        return 101;
    }

    @Override
    public String getDescription() {
        return "original effect , no any effect.";
    }

    @Override
    public void setup(Context context) {
        processor = new CameraProcessor();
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
     * Enabling has no effect here, because drawToTexture consults no enabled flag.
     */
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public int drawToTexture(int outputFormat, int screenWidth, int screenHeight, boolean screenIsFlip) {
        if (outputFormat > 0) {
            if (processor != null) {
                processor.setSize(screenWidth, screenHeight, screenIsFlip);
                return processor.renderToTexture(outputFormat);
            }
        } else {
            // A non-positive outputFormat is only logged, and then -1 is returned, as for a
            // missing processor.
            Logger2.log("CameraOesEffect, drawToTexture , textureId:"+outputFormat);
        }
        return -1;
    }
}
