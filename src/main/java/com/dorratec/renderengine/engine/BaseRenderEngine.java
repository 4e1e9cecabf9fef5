/*
 * Provides shared engine state and defaults for render engines: an effect list, a callback, a
 * render mode, and orientation detection from the accelerometer. initialize must run first,
 * because it creates the effect list and registers the sensor listener; stop unregisters that
 * listener. Accelerometer readings are reduced to one of 0, 90, 180 or 270 and passed to the
 * subclass through onOrientationChanged. Frame upload, pixel upload and texture creation return -1
 * unless a subclass overrides them.
 */
package com.dorratec.renderengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dorratec.renderengine.bean.TextureFormat;

import java.util.LinkedList;
import java.util.List;

import render.EffectInterface;

import engine.EngineListener;

/**
 * OpenGL引擎通用功能封装
 */
public abstract class BaseRenderEngine implements IRenderEngine {

    public Context context;
    public List<EffectInterface> effects;
    public EngineListener callback;
    public RenderMode renderMode = RenderMode.RENDER_SELECT_EFFECT;
    public SensorManager sensorManager;
    public Sensor orientationSensor;

    /**
     * Defaults to -1; setForcedOrientation stores a new value, but nothing in this class reads it.
     */
    public int forcedOrientation = -1;  // 强制设置方向

    /**
     * Returned by getDeviceOrientation; the sensor listener never writes it, so it stays 0 unless
     * a subclass updates it.
     */
    public int deviceOrientation = 0;
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    float[] values = event.values;
                    float accX = values[0], accY = values[1], accZ = values[2];
                    float absX = Math.abs(accX), absY = Math.abs(accY);
                    // Readings of 3 or less on both X and Y, as with a device lying flat, are
                    // ignored, so the last reported orientation stands.
                    if (absX > 3 || absY > 3) {
                        // The stronger axis wins: x = 9.5, y = 1.2 gives 0, while x = -0.5, y =
                        // -9.0 takes the else branch and gives 270.
                        if (absX > absY) {
                            onOrientationChanged(accX > 0 ? 0 : 180);
                        } else {
                            onOrientationChanged(accY > 0 ? 90 : 270);
                        }
                    }

                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    abstract public void onOrientationChanged(int orientation);

    @Override
    public void setForcedOrientation(int orientation) {
        forcedOrientation = orientation;
    }

    @Override
    public EffectInterface findEffect(int id) {
        // Throws NullPointerException until initialize has created the list; null entries are
        // skipped, the first effect with a matching id is returned, and null means no match.
        for (EffectInterface e : effects) {
            if ((e != null) && (id == e.getId())) return e;
        }
        return null;
    }

    @Override
    public List<EffectInterface> getEffects() {
        return effects;
    }

    @Override
    public int uploadFrame(byte[] data, TextureFormat textureFormat, int dataStride, boolean flip, int dataRotation, int outSize) {
        return -1;
    }

    @Override
    public int uploadPixels(byte[] data, TextureFormat textureFormat, int width, int height) {
        return -1;
    }

    @Override
    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    @Override
    public int createTexture(int textureId, int width, int height) {
        return -1;
    }

    @Override
    public boolean clearEffects() {
        effects.clear();
        return false;
    }

    @Override
    public boolean removeEffect(EffectInterface effect) {
        effects.remove(effect);
        return false;
    }

    @Override
    public boolean initialize(Context context) {
        // Each call replaces the list, so effects added before a second initialize are dropped.
        effects = new LinkedList<EffectInterface>();

        // Keeping the application context means the engine does not hold on to the Context that
        // was passed in.
        this.context = context.getApplicationContext();
        startOrientationListening(this.context);
        return true;
    }

    @Override
    public boolean addEffect(EffectInterface effect) {
        if (effect != null) effects.add(effect);
        return false;
    }

    @Override
    public boolean stop() {
        stopOrientationListening();
        return true;
    }

    @Override
    public void setCallback(EngineListener callback) {
        this.callback = callback;
    }

    public final void startOrientationListening(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // SENSOR_DELAY_NORMAL keeps the update rate low, which is enough for coarse orientation
        // changes.
        sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public final void stopOrientationListening() {
        // The null check lets stop be called before initialize without throwing.
        if (sensorManager != null) sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public void setRenderMode(RenderMode mode) {
        this.renderMode = mode;
    }
}
