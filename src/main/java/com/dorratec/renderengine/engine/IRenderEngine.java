/*
 * Engine contract grouped by role: lifecycle (initialize, stop), configuration (listener, render
 * mode, orientation), an effect list searchable by id, and uploads of frames or raw pixels into
 * textures, each upload returning an int.
 */
package com.dorratec.renderengine.engine;

import android.content.Context;

import com.dorratec.renderengine.bean.TextureFormat;

import java.util.List;

import engine.EngineListener;
import render.EffectInterface;

/**
 * A render engine hosting effects on the preview's GL thread.
 */
public interface IRenderEngine {
    boolean initialize(Context context);

    boolean stop();

    void setCallback(EngineListener callback);

    void setRenderMode(RenderMode mode);

    /**
     * In FaceUnityEngine a non-negative forced orientation replaces the sensor's; a negative one
     * lets the sensor's through.
     */
    void setForcedOrientation(int orientation);

    int getDeviceOrientation();

    boolean addEffect(EffectInterface effect);

    boolean removeEffect(EffectInterface effect);

    boolean clearEffects();

    EffectInterface findEffect(int id);

    List<EffectInterface> getEffects();

    int uploadFrame(byte[] data, TextureFormat textureFormat, int dataStride, boolean flip, int dataRotation, int outSize);

    int uploadPixels(byte[] data, TextureFormat textureFormat, int width, int height);

    int createTexture(int textureId, int width, int height);
}
