package com.zy.gpunodeslib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the gpunodes_native effect and scope calls of ZYImageProcessTool, which are not
 * in the tree. Its callers index the effect's answer (texture id, width, height), so it answers
 * the input texture at its own size: the frame passes through unchanged. The scopes (histogram,
 * parade, vector) draw nothing. Tests read what was asked: the effects' filter names, and for each
 * frame whether it came as an OES texture with its matrix.
 */
@Implements(ZYImageProcessTool.class)
public class ShadowZYImageProcessTool {
    public static final List<String> filters = new CopyOnWriteArrayList<>();
    public static final List<Boolean> oesFrames = new CopyOnWriteArrayList<>();

    @Implementation
    protected static int[] textureApplyEffectToTexture(long processEnviroment, int tex, boolean isOes,
                                                       int width, int height, float[] transform,
                                                       int rotationType, float scale, String filterName,
                                                       String[] key, long[] value) {
        filters.add(filterName);
        oesFrames.add(isOes && transform != null);
        return new int[]{tex, width, height};
    }

    @Implementation
    protected static int[] textureToHistogramTexture(long processEnvironment, int tex, boolean isOes,
                                                     int width, int height, float[] transform,
                                                     int rotationType, float keepRatio, int maxSize,
                                                     int type, int[] specColors, int[] clipThresholds,
                                                     boolean disableRenderRate) {
        oesFrames.add(isOes && transform != null);
        return null;
    }

    @Implementation
    protected static int[] textureToParadeScopeTexture(long processEnviroment, int tex, boolean isOes,
                                                       int width, int height, float[] transform,
                                                       int rotationType, float scale, int maxSize,
                                                       int type, int[] specColors) {
        oesFrames.add(isOes && transform != null);
        return null;
    }

    @Implementation
    protected static int[] textureToVectorScopeTextureWithIconName(long processEnvironment, int tex,
                                                                   boolean isOes, int width, int height,
                                                                   float[] transform, int rotationType,
                                                                   float keepRatio, int maxSize, int type,
                                                                   String maskIconName) {
        oesFrames.add(isOes && transform != null);
        return null;
    }
}
