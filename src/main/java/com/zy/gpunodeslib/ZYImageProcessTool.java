/*
 * Wraps a native GPU image-processing library behind static Java methods. Callers create a long
 * environment handle, pass it with a texture id or a native framebuffer handle, and get back new
 * texture data, framebuffer handles or Bitmaps. Each Pair<String, ZYValue> vararg list is turned
 * into parallel key and long-value arrays through autoFetch before it reaches a native method. The
 * *Process helpers wrap one native render between environmentSaveStates and
 * environmentRestoreStates. String constants and the annotation groups name the effects and their
 * parameter keys, and all GPU state lives behind the native handles.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.util.Pair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All methods are static and the class keeps no mutable fields, so one environment handle from
 * createProcessEnviroment can be threaded through any sequence of calls here.
 */
public class ZYImageProcessTool {
    /**
     * Used only as the log tag for the timing lines printed by applyFilter and
     * applyFilterSaveState.
     */
    private static final String TAG = "ZYImageProcessTool";

    /**
     * Source-retention marker, so these ints exist only as compile-time constants. Values 0 to 7
     * are what getRotationMode returns and what the rotationType parameters of the native calls
     * receive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RotationMode {
        int RotationNone = 0;
        int RotationLeft = 1;
        int RotationRight = 2;
        int RotationVerticalFlip = 3;     //上下翻转
        int RotationHorizontalFlip = 4;   //水平翻转
        int RotationVerticalFlipAndRight = 5;   //先上下翻转再顺时针旋转90
        int RotationHorizontalFlipAndRight = 6; //先水平翻转再顺时针旋转90
        int Rotation180Degree = 7;//旋转180度
    }

    /**
     * Delegates entirely to ZYNativeLib; the mapping from one mode to its vertically flipped
     * counterpart is computed there, not in Java.
     */
    public static int rotationModeByVerticalFlip(int mode) {
        return ZYNativeLib.rotationModeByVerticalFlip(mode);
    }

    /**
     * 将视频旋转值转换为RotationMode,未知值返回RotationNone
     */
    public static int getRotationMode(int videoRotation) {
        // Each case returns a constant whose value equals the input, so for 1 through 7 the result
        // is the argument unchanged. Any other value, including 0, negatives or a degree value
        // such as 90, falls to RotationNone (0).
        switch (videoRotation) {
            case 1:
                return RotationMode.RotationLeft;
            case 2:
                return RotationMode.RotationRight;
            case 3:
                return RotationMode.RotationVerticalFlip;
            case 4:
                return RotationMode.RotationHorizontalFlip;
            case 5:
                return RotationMode.RotationVerticalFlipAndRight;
            case 6:
                return RotationMode.RotationHorizontalFlipAndRight;
            case 7:
                return RotationMode.Rotation180Degree;
        }
        return RotationMode.RotationNone;

    }

    //创建环境

    /**
     * 创建process环境
     */
    public static native long createProcessEnviroment();

    /**
     * 释放process环境
     */
    public static native void releaseProcessEnviroment(long processEnviroment);

    /**
     * 将当前所有gpu设备状态保存下来
     * 使用场景为多次渲染又不想每次都重新设置gpu状态而采用的做法
     * 多次渲染时,先调用环境saveStates,接着进入渲染,每次渲染前不用重新去绑定gpu，
     * 渲染结束调用环境restoreStated来恢复gpu状态
     */
    public static native void environmentSaveStates(long processEnviroment);

    /**
     * 将当前所有gpu设备恢复到之前保存的状态
     * 使用场景为多次渲染又不想每次都重新设置gpu状态而采用的做法
     * 多次渲染时,先调用环境saveStates,接着进入渲染,每次渲染前不用重新去绑定gpu，
     * 渲染结束调用环境restoreStated来恢复gpu状态
     */
    public static native void environmentRestoreStates(long processEnviroment);

    /**
     * 释放纹理
     */
    public static native void releaseTexture(int tex);

    //创建framebuffer

    /**
     * @param isOes             tex是否是oes纹理
     * @param width             纹理的真实width
     * @param height            纹理的真实height
     * @param transform         oes纹理的transform matrix,非oes纹理不用传输
     * @param rotationType      旋转类型
     * @param scale             开始时缩放值
     * @return 返回生成的framebuffer对象
     */
    public static native long textureToFramebuffer(long processEnviroment, int tex, boolean isOes, int width, int height,
                                                   float[] transform, int rotationType, float scale);

    /**
     * Takes the same texture inputs as textureToFramebuffer but has no isOes flag, and returns an
     * int array from native instead of a framebuffer handle.
     */
    public static native int[] convertOesTexture(long processEnviroment, int tex, int width, int height,
                                                 float[] transform, int rotationType, float scale);

    //framebuffer操作

    public static native long framebufferRotationWithMode(long processEnviroment, long framebuffer, int rotationType);

    /**
     * Returns a native framebuffer handle as a long, computed from the given framebuffer and
     * scale.
     */
    public static native long framebufferScale(long processEnviroment, long framebuffer, float scale);

    /**
     * Does rotation and scaling in one native call, taking the rotationType argument of
     * framebufferRotationWithMode and the scale argument of framebufferScale.
     */
    public static native long framebufferRotationAndScale(long processEnviroment, long framebuffer, int rotationType, float scale);

    /**
     * The argument order here is framebuffer first, then environment, unlike most methods in this
     * class. With no params, keys and values stay null, which the native side accepts. Two pairs
     * such as (factor, a) and (useGrayColor, b) become keys [factor, useGrayColor] and values
     * [a.autoFetch(), b.autoFetch()].
     */
    public static int[] framebufferApplyEffect(long framebuffer, long processEnviroment,
                                               String effectName, Pair<String, ZYValue>... params) {
        String keys[] = null;
        long values[] = null;
        // A null or zero-length varargs array leaves both arrays null rather than empty, so native
        // sees the no-parameter case as null.
        if (params != null && params.length > 0) {
            keys = new String[params.length];
            values = new long[params.length];
            int i = 0;
            for (Pair<String, ZYValue> param : params) {
                keys[i] = param.first;
                // autoFetch turns each ZYValue into the long that native reads; a Pair with a null
                // second element throws a NullPointerException here, before any native call.
                values[i] = param.second.autoFetch();
                i++;
            }
        }
        // The returned int array comes straight from native; per the textureApply* docs, textures
        // in such results must be released by the caller.
        return framebufferApplyEffectToTexture(framebuffer, processEnviroment, effectName, keys, values);
    }

    /**
     * Same flattening as framebufferApplyEffect, but the effect is a long filter handle, such as
     * one returned by createFilterWithName, instead of an effect name looked up on the native
     * side.
     */
    public static int[] framebufferApplyFilter(long framebuffer, long processEnviroment,
                                               long filter, Pair<String, ZYValue>... params) {
        String keys[] = null;
        long values[] = null;
        if (params != null && params.length > 0) {
            keys = new String[params.length];
            values = new long[params.length];
            int i = 0;
            for (Pair<String, ZYValue> param : params) {
                keys[i] = param.first;
                values[i] = param.second.autoFetch();
                i++;
            }
        }
        return framebufferApplyFilterToTexture(framebuffer, processEnviroment, filter, keys, values);
    }

    /**
     * 输出结果为纹理结果
     *
     * @param keys              参数的名称，如果没有可以为null
     * @param values            和keys对应的参数值，如果没有可以为null
     */
    private static native int[] framebufferApplyEffectToTexture(long framebuffer, long processEnviroment,
                                                                String effectName, String keys[], long values[]);

    /**
     * Native counterpart of framebufferApplyFilter; keys and values are parallel arrays of equal
     * length, or both null.
     */
    private static native int[] framebufferApplyFilterToTexture(long framebuffer, long processEnviroment,
                                                                long filter, String keys[], long values[]);

    /**
     * regenerateTexId is passed straight through to native, which decides how the framebuffer's
     * texture id is handled on release.
     */
    public static native void releaseFramebuffer(long framebuffer, boolean regenerateTexId);

    //framebuffer到波形bitmap
    public static native Bitmap framebufferToVectorScopeBitmap(long processEnviroment,
                                                               long framebuffer, int maxWidth, int maxHeight, int specColors[]);

    /**
     * Needs no environment handle: it unwraps the ZYFramebuffer with getNativeFramebuffer and
     * delegates to ZYNativeLib. A null framebuffer throws before native is reached.
     */
    public static Bitmap framebufferToOscilloscopeBitmapWithComponentAndColors(ZYFramebuffer framebuffer,
                                                                               int componentSize, int type, int specColors[]) {
        return ZYNativeLib.framebufferToScopeBitmapWithComponentAndColors(framebuffer.getNativeFramebuffer(),
                componentSize, type, specColors);
    }

    /**
     * Takes the same texture description as textureToFramebuffer (OES flag, size, transform,
     * rotation, scale) plus the scope size, wave type and accent colours, and returns texture data
     * directly.
     */
    public static native int[] textureToVectorScopeTexture(long processEnviroment,
                                                           int tex, boolean isOes, int width, int height,
                                                           float[] transform, int rotationType, float scale,
                                                           int maxSize, int type,
                                                           int specColors[]);

    /**
     * Bitmap form of the parade scope for an existing framebuffer; maxWidth and maxHeight bound
     * the output size.
     */
    public static native Bitmap framebufferToParadeScopeBitmap(long processEnviroment,
                                                               long framebuffer, int maxWidth, int maxHeight, int specColors[]);

    /**
     * Texture-returning twin of framebufferToVectorScopeBitmap with identical inputs.
     */
    public static native int[] framebufferToVectorScopeTexture(long processEnviroment,
                                                               long framebuffer, int maxWidth, int maxHeight, int specColors[]);

    /**
     * Texture-returning twin of framebufferToParadeScopeBitmap with identical inputs.
     */
    public static native int[] framebufferToParadeScopeTexture(long processEnviroment,
                                                               long framebuffer, int maxWidth, int maxHeight, int specColors[]);

    /**
     * Parade scope computed straight from a texture, so the caller does not need to build a
     * framebuffer first.
     */
    public static native Bitmap textureToParadeScopeBitmap(long processEnviroment,
                                                           int tex, boolean isOes, int width, int height,
                                                           float[] transform, int rotationType, float scale,
                                                           int maxSize, int type, int specColors[]);

    /**
     * Texture-returning version of textureToParadeScopeBitmap; histogramProcess and
     * paradeScopeProcess show the save/restore wrapping used for such direct texture calls.
     */
    public static native int[] textureToParadeScopeTexture(long processEnviroment,
                                                           int tex, boolean isOes, int width, int height,
                                                           float[] transform, int rotationType, float scale,
                                                           int maxSize, int type, int specColors[]);

    /**
     * Bitmap form of the vector scope computed straight from a texture.
     */
    public static native Bitmap textureToVectorScopeBitmap(long processEnviroment,
                                                           int tex, boolean isOes, int width, int height,
                                                           float[] transform, int rotationType, float scale,
                                                           int maxSize, int type, int specColors[]);

    /**
     * Beyond the common texture inputs, clipThresholds and disableRenderRate are passed unchanged
     * to native to control the histogram output.
     */
    public static native Bitmap textureToHistogramBitmap(long processEnviroment,
                                                         int tex, boolean isOes, int width, int height,
                                                         float[] transform, int rotationType, float scale,
                                                         int maxSize, int type, int specColors[],
                                                         int clipThresholds[], boolean disableRenderRate);

    /**
     * Called by histogramProcess between the environment save and restore.
     */
    public static native int[] textureToHistogramTexture(long processEnviroment,
                                                         int tex, boolean isOes, int width, int height,
                                                         float[] transform, int rotationType, float scale,
                                                         int maxSize, int type, int specColors[],
                                                         int clipThresholds[], boolean disableRenderRate);

    /**
     * Integer codes for the type parameter of the scope and histogram calls; codes 0 to 9 are
     * passed through as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WaveType {
        int Gray = 0;
        int Red = 1;
        int Green = 2;
        int Blue = 3;
        int RGB = 4;
        int RGBGray = 5;
        int RGBPacked = 6;
        int RGBGrayPacked = 7;
        int RGBHoriz = 8;
        int RGBGrayHoriz = 9;
    }

    /**
     * Slot indexes into the resource arrays built for vector scopes; Ruler + 1 = 7 is the array
     * length used in every such loop below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VectorOscilloscopeSpecColor {
        int Red = 0;
        int Green = 1;
        int Blue = 2;
        int Cyan = 3;
        int Magenta = 4;
        int Yellow = 5;
        int Ruler = 6;
    }

    /**
     * Target size for vectorAspectScaleForSize, applied to the shorter image side.
     */
    public static final int kVectorProcessSize = 400;
    /**
     * Target size for paradeAspectScaleForSize, applied to the width only.
     */
    public static final int kParadeProcessSize = 400;
    /**
     * Target size for histogramAspectScaleForSize and, through it, aspectProcessScaleForSize.
     */
    public static final int kHistogramProcessSize = 600;

    //波形图bitmap代理方法
    public static ZYFramebuffer framebufferToVectorScope(ZYFramebuffer framebuffer, int maxWidth,
                                                         int maxHeight, ZYGPUResPacked res) {
        // Builds a fixed seven-slot array of native handles. Slots past res.getResCount(), or
        // whose framebuffer is null, stay 0. With a null or empty res the array stays null. For a
        // res of three entries with the middle one null, the result is [h0, 0, h2, 0, 0, 0, 0].
        long nativeRes[] = null;
        if (res != null && res.getResCount() > 0) {
            nativeRes = new long[VectorOscilloscopeSpecColor.Ruler + 1];
            for (int i = 0; i < VectorOscilloscopeSpecColor.Ruler + 1; i++) {
                nativeRes[i] = 0;
                // Keeps getFramebufferWithIndex from being asked for indexes past the count when
                // res holds fewer than seven entries.
                if (i < res.getResCount()) {
                    ZYFramebuffer framebuffer1 = res.getFramebufferWithIndex(i);
                    if (framebuffer1 != null) {
                        nativeRes[i] = framebuffer1.getNativeFramebuffer();
                    }
                }
            }
        }
        // The native result is wrapped in a new ZYFramebuffer; the input framebuffer and the res
        // framebuffers are only read through their handles.
        long nativeFramebuffer = framebufferToVectorScopeFramebuffer(framebuffer.getNativeFramebuffer(), maxWidth, maxHeight, nativeRes);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Builds the same seven-slot handle array, then delegates to ZYNativeLib with a scale and an
     * output size instead of maximum bounds.
     */
    public static Bitmap framebufferToVectorOscilloscopeBitmapCorrectWithRes(ZYFramebuffer framebuffer, float scale,
                                                                             int width, int height, ZYGPUResPacked res) {
        long nativeRes[] = null;
        if (res != null && res.getResCount() > 0) {
            nativeRes = new long[VectorOscilloscopeSpecColor.Ruler + 1];
            for (int i = 0; i < VectorOscilloscopeSpecColor.Ruler + 1; i++) {
                nativeRes[i] = 0;
                // There is no i < getResCount() guard here, unlike the sibling loops, so
                // getFramebufferWithIndex is called for every index 0 through 6 whatever the
                // count.
                ZYFramebuffer framebuffer1 = res.getFramebufferWithIndex(i);
                if (framebuffer1 != null) {
                    nativeRes[i] = framebuffer1.getNativeFramebuffer();
                }
            }
        }
        return ZYNativeLib.framebufferToVectorScopeBitmapCorrectWithRes(framebuffer.getNativeFramebuffer(), scale, width, height, nativeRes);
    }

    /**
     * Native side of framebufferToVectorScope; specFramebuffers is either null or exactly seven
     * handles, with 0 for empty slots.
     */
    private static native long framebufferToVectorScopeFramebuffer(long framebuffer, int maxWidth, int maxHeight,
                                                                   long specFramebuffers[]);

    /**
     * Vector scope from a raw int RGBA array; widthStep is passed with width and height so native
     * can read the row layout.
     */
    private static native long imageToVectorScopeFramebuffer(int[] rgba, int width, int height, int type, int widthStep,
                                                             long[] resFramebuffers);

    /**
     * Parade-scope counterpart of imageToVectorScopeFramebuffer; the int[] here is passed by
     * rgbaToParadeScopeFramebuffer as its accent colours.
     */
    private static native long imageToParadeScopeFramebuffer(int[] rgba, int width, int height, int type, int widthStep,
                                                             int[] thresholds);

    /**
     * Receives specColors and clipThresholds from rgbaToHistogramFramebuffer in the params and
     * thresholds positions, in that call's argument order.
     */
    private static native long imageToHistogramFramebuffer(int[] rgba, int width, int height, int type, int widthStep,
                                                           int[] thresholds, int[] params, boolean disableRenderRate);

    /**
     * Same seven-slot resource array as framebufferToVectorScope, but the source is a ZYImage read
     * through getNativeImage instead of a framebuffer.
     */
    public static ZYFramebuffer zyimageToVectorScope(ZYImage image, int type,
                                                     int widthStep, ZYGPUResPacked res) {
        long nativeRes[] = null;
        if (res != null && res.getResCount() > 0) {
            nativeRes = new long[VectorOscilloscopeSpecColor.Ruler + 1];
            for (int i = 0; i < VectorOscilloscopeSpecColor.Ruler + 1; i++) {
                nativeRes[i] = 0;
                if (i < res.getResCount()) {
                    ZYFramebuffer framebuffer1 = res.getFramebufferWithIndex(i);
                    if (framebuffer1 != null) {
                        nativeRes[i] = framebuffer1.getNativeFramebuffer();
                    }
                }
            }
        }

        // The image's native pointer is passed, not pixel data, so no RGBA array is copied through
        // JNI for this path.
        long nativeFramebuffer = nativeImageToVectorScopeFramebuffer(image.getNativeImage(), type, widthStep, nativeRes);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Thin wrapper: unwraps the image, lets native build the parade scope and wraps the returned
     * handle.
     */
    public static ZYFramebuffer zyimageToParadeScope(ZYImage image, int type,
                                                     int widthStep, int[] accentColors) {
        long nativeFramebuffer = nativeImageToParadeScopeFramebuffer(image.getNativeImage(), type, widthStep, accentColors);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Thin wrapper passing accent colours, clip thresholds and the render-rate flag through to
     * native unchanged.
     */
    public static ZYFramebuffer zyimageToHistogram(ZYImage image, int type,
                                                   int widthStep, int[] accentColors,
                                                   int clipThresholds[], boolean disableRenderRate) {
        long nativeFramebuffer = nativeImageToHistogramFramebuffer(image.getNativeImage(), type, widthStep, accentColors, clipThresholds, disableRenderRate);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Native side of zyimageToVectorScope; resFramebuffers follows the seven-slot layout or is
     * null.
     */
    private static native long nativeImageToVectorScopeFramebuffer(long image, int type, int widthStep, long[] resFramebuffers);

    private static native long nativeImageToParadeScopeFramebuffer(long image, int type, int widthStep, int[] accentColors);

    private static native long nativeImageToHistogramFramebuffer(long image, int type, int widthStep,
                                                                 int[] accentColors, int[] clipThresholds,
                                                                 boolean disableRenderRate);

    /**
     * Same resource-array build as the other vector-scope wrappers, then native reads the given
     * RGBA pixels with the given width, height and widthStep.
     */
    public static ZYFramebuffer rgbaToVectorScopeFramebuffer(int rgba[], int width, int height, int type, int widthStep, ZYGPUResPacked res) {
        long nativeRes[] = null;
        if (res != null && res.getResCount() > 0) {
            nativeRes = new long[VectorOscilloscopeSpecColor.Ruler + 1];
            for (int i = 0; i < VectorOscilloscopeSpecColor.Ruler + 1; i++) {
                nativeRes[i] = 0;
                if (i < res.getResCount()) {
                    ZYFramebuffer framebuffer1 = res.getFramebufferWithIndex(i);
                    if (framebuffer1 != null) {
                        nativeRes[i] = framebuffer1.getNativeFramebuffer();
                    }
                }
            }
        }
        long nativeFramebuffer = imageToVectorScopeFramebuffer(rgba, width, height, type, widthStep, nativeRes);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Bitmap-returning twin of rgbaToVectorScopeFramebuffer; the native bitmap is returned as is,
     * with no ZYFramebuffer wrapper.
     */
    public static Bitmap rgbaToVectorScopeBitmap(int rgba[], int width, int height, int type, int widthStep, ZYGPUResPacked res) {
        long nativeRes[] = null;
        if (res != null && res.getResCount() > 0) {
            nativeRes = new long[VectorOscilloscopeSpecColor.Ruler + 1];
            for (int i = 0; i < VectorOscilloscopeSpecColor.Ruler + 1; i++) {
                nativeRes[i] = 0;
                if (i < res.getResCount()) {
                    ZYFramebuffer framebuffer1 = res.getFramebufferWithIndex(i);
                    if (framebuffer1 != null) {
                        nativeRes[i] = framebuffer1.getNativeFramebuffer();
                    }
                }
            }
        }

        return imageToVectorScopeBitmap(rgba, width, height, type, widthStep, nativeRes);
    }

    /**
     * Overload by parameters of the native framebufferToHistogramBitmap below: this one takes a
     * ZYFramebuffer and no environment handle, and delegates to ZYNativeLib instead.
     */
    public static Bitmap framebufferToHistogramBitmap(ZYFramebuffer framebuffer, int width, int clipStep,
                                                      int specColors[], int clipThresholds[]) {
        return ZYNativeLib.framebufferToHistogramBitmap(framebuffer.getNativeFramebuffer(),
                width, clipStep, specColors, clipThresholds);
    }

    /**
     * Pure pass-through to the private native imageToHistogramBitmap.
     */
    public static Bitmap rgbaToHistogramBitmap(int rgba[], int width, int height, int type, int widthStep,
                                               int specColors[], int clipThresholds[], boolean disableRenderRate) {
        return imageToHistogramBitmap(rgba, width, height, type, widthStep, specColors, clipThresholds, disableRenderRate);
    }

    /**
     * Pure pass-through whose native handle result is wrapped in a new ZYFramebuffer.
     */
    public static ZYFramebuffer rgbaToHistogramFramebuffer(int rgba[], int width, int height, int type, int widthStep,
                                                           int specColors[], int clipThresholds[], boolean disableRenderRate) {
        long nativeFramebuffer = imageToHistogramFramebuffer(rgba, width, height, type, widthStep, specColors, clipThresholds, disableRenderRate);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Reached only through rgbaToVectorScopeBitmap, which supplies the seven-slot handle array or
     * null.
     */
    private static native Bitmap imageToVectorScopeBitmap(int rgba[], int width, int height, int type, int widthStep, long specFramebuffers[]);

    private static native Bitmap imageToParadeScopeBitmap(int rgba[], int width, int height, int type, int widthStep, int specColors[]);

    private static native Bitmap imageToHistogramBitmap(int rgba[], int width, int height, int type, int widthStep, int specColors[], int clipThresholds[], boolean disableRenderRate);

    /**
     * Pure pass-through to the private native imageToParadeScopeBitmap.
     */
    public static Bitmap rgbaToParadeScopeBitmap(int rgba[], int width, int height, int type, int widthStep, int[] accentColors) {
        return imageToParadeScopeBitmap(rgba, width, height, type, widthStep, accentColors);
    }

    /**
     * Pure pass-through whose native handle result is wrapped in a new ZYFramebuffer.
     */
    public static ZYFramebuffer rgbaToParadeScopeFramebuffer(int rgba[], int width, int height, int type, int widthStep, int[] accentColors) {
        long nativeFramebuffer = imageToParadeScopeFramebuffer(rgba, width, height, type, widthStep, accentColors);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Gives 400 divided by the shorter side; for 1920x1080 that is 400 / 1080 ≈ 0.370.
     */
    public static float vectorAspectScaleForSize(int width, int height) {
        return ZYImageProcessTool.aspectScaleForSize(kVectorProcessSize, width, height);
    }

    /**
     * Ignores height and divides 400 by width only, so 1920x1080 gives ≈ 0.208. The cast to float
     * makes a zero width give Infinity instead of throwing.
     */
    public static float paradeAspectScaleForSize(int width, int height) {
        return ZYImageProcessTool.kParadeProcessSize / (float) width;
    }

    /**
     * Gives 600 divided by the shorter side; for 1920x1080 that is 600 / 1080 ≈ 0.556.
     */
    public static float histogramAspectScaleForSize(int width, int height) {
        return ZYImageProcessTool.aspectScaleForSize(kHistogramProcessSize, width, height);
    }

    public static float aspectScaleForSize(int maxSize, int width, int height) {
        // Uses the smaller dimension, taking width when the two are equal. The float cast turns a
        // zero dimension into Infinity rather than an ArithmeticException.
        float scale = maxSize / (float) (width > height ? height : width);
        return scale;
    }

    /**
     * For positive sizes the histogram scale always wins: width is at least the shorter side, so
     * 400 / width ≤ 400 / shorter < 600 / shorter. For 1920x1080 this gives max(0.208, 0.556) ≈
     * 0.556.
     */
    public static float aspectProcessScaleForSize(int width, int height) {
        float paradeS = paradeAspectScaleForSize(width, height);
        // vectorS holds the histogram scale (600 over the shorter side), not the vector scale.
        float vectorS = histogramAspectScaleForSize(width, height);
        float s = Math.max(paradeS, vectorS);
        return s;
    }

    /**
     * Wraps textureToHistogramTexture in one save/restore pair, so the caller's GPU state is back
     * as it was once the histogram texture data is returned.
     */
    public static int[] histogramProcess(long processEnvironment,
                                         int tex, boolean isOes, int width, int height,
                                         float[] transform,
                                         int rotationType, float keepRatio,
                                         int maxSize, int type, int specColors[],
                                         int clipThresholds[], boolean disableRenderRate) {
        // Must run before the native render so that environmentRestoreStates below has a saved
        // state to return to.
        environmentSaveStates(processEnvironment);
        int[] histogram = textureToHistogramTexture(processEnvironment,
                tex, isOes, width, height,
                transform,
                rotationType, keepRatio,
                maxSize, type, specColors,
                clipThresholds, disableRenderRate);
        // Runs after the render and before returning, so the caller gets its own GPU bindings back
        // with the result.
        environmentRestoreStates(processEnvironment);
        return histogram;
    }

    /**
     * Same save, render, restore order as histogramProcess, applied to the parade-scope texture
     * call.
     */
    public static int[] paradeScopeProcess(long processEnvironment,
                                           int tex, boolean isOes, int width, int height,
                                           float[] transform,
                                           int rotationType, float keepRatio,
                                           int maxSize, int type, int specColors[]) {
        environmentSaveStates(processEnvironment);
        int[] paradeTex = textureToParadeScopeTexture(processEnvironment,
                tex, isOes, width, height,
                transform,
                rotationType, keepRatio,
                maxSize, type, specColors);
        environmentRestoreStates(processEnvironment);
        return paradeTex;
    }

    /**
     * Uses the icon-name variant, so the vector scope gets a mask resource name rather than spec
     * colours.
     */
    public static int[] vectorScopeProcess(long processEnvironment,
                                           int tex, boolean isOes, int width, int height,
                                           float[] transform,
                                           int rotationType, float keepRatio,
                                           int maxSize, int type, String maskRes) {
        // Saved state is restored right after the single native call below, as in the other
        // *Process helpers.
        environmentSaveStates(processEnvironment);
        int[] vectorTex = textureToVectorScopeTextureWithIconName(processEnvironment,
                tex, isOes, width, height,
                transform,
                rotationType, keepRatio,
                maxSize, type, maskRes);
        environmentRestoreStates(processEnvironment);
        return vectorTex;
    }

    /**
     * Takes a mask icon name in place of the specColors array of textureToVectorScopeTexture.
     */
    public static native int[] textureToVectorScopeTextureWithIconName(long processEnvironment,
                                                                       int tex, boolean isOes, int width, int height,
                                                                       float[] transform,
                                                                       int rotationType, float keepRatio,
                                                                       int maxSize, int type, String maskIconName);

    /**
     * 得到过滤器
     *
     * @param filterName        过滤器对应的shader名称
     * @param configs           配置的动态参数
     * @return 当前过滤器的ID, 由native管理, 以long返回
     */
    public static long createFilterWithName(long processEnviroment, String filterName, Pair<String, ZYValue>... configs) {
        // Parameters are flattened just as in the apply methods; with no configs, native creates
        // the filter with null keys and values.
        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }

        // The long handle is the value to pass to filterSetParams, framebufferApplyFilter,
        // textureApplyFilter and releaseFilter.
        long handle = createFilter(processEnviroment, filterName, keys, values);
        return handle;
    }

    /**
     * 参数设置
     */
    public static void filterSetParams(long filter, Pair<String, ZYValue>... configs) {

        // With no configs, both arrays reach native as null, as in the other flattening loops.
        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }
        // Overload resolution picks the private native filterSetParams(long, String[], long[]),
        // not this varargs method, because its exact parameter types match without varargs
        // expansion.
        filterSetParams(filter, keys, values);
    }

    /**
     * 实际创建过滤起方法,需要外部调用时直接调用createFilterWithName
     *
     * @param keys              可为空,表示无参数,如果有则对应形成key-value模式
     * @param values            对应keys值的value部分
     */
    private static native long createFilter(long processEnviroment, String filterName, String keys[], long values[]);

    /**
     * Native setter paired with the public varargs overload of the same name.
     */
    private static native void filterSetParams(long filter, String keys[], long values[]);

    /**
     * Effect name string for the doublemix effect; it differs from DoubleMaxEffectName
     * ("doublemax") by one letter.
     */
    public final static String DoubleMixEffectName = "doublemix";
    /**
     * 双混合参数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoubleMixParams {
        //对于doublemix用来指定混合参数值
        String factor = "factor";
    }

    /**
     * 假彩
     */
    public final static String FalseColorEffectName = "FalseColor";

    /**
     * Key strings to use as Pair.first when applying FalseColorEffectName.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FalseColorParams {
        //对于FalseColor用来控制是否使用灰度作假彩
        String useGrayColor = "useGrayColor";
        //对于FalseColor用来表示假彩的效果图
        String mapImageTexture = "mapImageTexture";
    }

    /**
     * zebrafine的参数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZebraFineParams {
        /**
         * Key strings for ZebraFineEffectName parameters.
         */
        String thresholds = "thresholds";
        String quadDimension = "quadDimension";
        //设置是否用灰度匹配而非颜色匹配
        String useGrayColor = "useGrayColor";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HighlightClippingParams {
        /**
         * Key strings for HighlightClippingEffectName parameters.
         */
        String thresholds = "thresholds";
        //对于HighlightClipping用来指定是否使用灰度
        String useGrayColor = "useGrayColor";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Lut3dParams {
        //对于lut3d用来控制强度
        String intensity = "intensity";
        /**
         * Key strings for Lut3dEffectName parameters.
         */
        String lutSize = "lutSize";
        String lutTexture = "lutTexture";
    }

    //斑马线
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZebraParams {
        /**
         * Key strings for ZebraEffectName parameters; inputImageTexture2 names a second input
         * texture.
         */
        String thresholds = "thresholds";
        String quadDimension = "quadDimension";
        String useGrayColor = "useGrayColor";

        String inputImageTexture2 = "inputImageTexture2";
    }


    /**
     * 基调
     */
    public final static String ImageCurveEffectName = "LutCurve";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageCurveParams {
        /**
         * Second-texture key used with ImageCurveEffectName ("LutCurve").
         */
        String inputImageTexture2 = "inputImageTexture2";

    }


    /**
     * shader必须支持下面的变量
     * 输入
     * uniform mat4 uTexMatrix
     * uniform mat4 uMVPMatrix
     * attribute vec4 aTextureCoord
     * attribute vec4 aPosition;
     * <p>
     * 输出
     * varying vec2 vTextureCoord
     */
    public static native String compileAddProgram(long processEnviroment, String vertexShader, String fragmentShader, String filterName);

    /**
     * Counterpart of createFilterWithName; takes the long handle that method returns.
     */
    public static native void releaseFilter(long effect);

    /**
     * Flattens configs like the other apply methods, then renders the texture through a filter
     * handle with no save/restore of environment state around it.
     */
    public static int[] textureApplyFilter(long processEnviroment,
                                           int tex, boolean isOes, int width, int height,
                                           float[] transform,
                                           int rotationType, float scale,
                                           long effect,
                                           Pair<String, ZYValue>... configs) {

        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }
        return textureApplyFilterToTexture(processEnviroment, tex, isOes, width, height, transform, rotationType, scale,
                effect, keys, values);
    }

    /**
     * Same as textureApplyFilter but names the effect with a string, such as one of the
     * *EffectName constants, instead of a filter handle.
     */
    public static int[] textureApplyEffect(long processEnviroment,
                                           int tex, boolean isOes, int width, int height,
                                           float[] transform,
                                           int rotationType, float scale,
                                           String filterName,
                                           Pair<String, ZYValue>... configs) {

        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }
        return textureApplyEffectToTexture(processEnviroment, tex, isOes, width, height, transform, rotationType, scale, filterName, keys, values);
    }

    /**
     * Same work as textureApplyEffect, plus a log line with the CPU time spent in the native call.
     */
    public static int[] applyFilter(long processEnviroment,
                                    int tex, boolean isOes, int width, int height,
                                    float[] transform,
                                    int rotationType, float scale,
                                    String filterName,
                                    Pair<String, ZYValue>... configs) {

        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }
        // Takes the start time after the parameters are flattened, so only the native render is
        // timed.
        double st = ZYNativeLib.ZYGetCPUTime();
        int[] texids = textureApplyEffectToTexture(processEnviroment, tex, isOes, width, height, transform, rotationType, scale, filterName, keys, values);
        ResourcesUtils.pprintln(TAG, "----applyFilter time=" + (ZYNativeLib.ZYGetCPUTime() - st));
        return texids;
    }

    /**
     * Like applyFilter, but brackets the render with environmentSaveStates and
     * environmentRestoreStates.
     */
    public static int[] applyFilterSaveState(long processEnviroment,
                                             int tex, boolean isOes, int width, int height,
                                             float[] transform,
                                             int rotationType, float scale,
                                             String filterName,
                                             Pair<String, ZYValue>... configs) {

        String keys[] = null;
        long values[] = null;

        if (configs != null && configs.length > 0) {
            keys = new String[configs.length];
            values = new long[configs.length];
            int i = 0;
            for (Pair<String, ZYValue> config : configs) {
                keys[i] = config.first;
                values[i] = config.second.autoFetch();
                i++;
            }
        }
        // Starts timing before the save, so the logged time includes the state save and restore as
        // well as the render.
        double st = ZYNativeLib.ZYGetCPUTime();
        environmentSaveStates(processEnviroment);
        int[] texids = textureApplyEffectToTexture(processEnviroment, tex, isOes, width, height, transform, rotationType, scale, filterName, keys, values);
        environmentRestoreStates(processEnviroment);
        ResourcesUtils.pprintln(TAG, "----applyFilter time=" + (ZYNativeLib.ZYGetCPUTime() - st));
        return texids;
    }

    /**
     * @param tex               tex输入纹理id
     * @param isOes             tex是否是oes纹理
     * @param width             纹理的真实width
     * @param height            纹理的真实height
     * @param transform         oes纹理的transform matrix ,非oes纹理不用传输
     * @param rotationType      旋转类型
     * @param scale             开始时缩放值
     * @param filter            过滤器id
     * @param keys              参数的名称，如果没有可以为null
     * @param values            和keys对应的参数值，如果没有可以为null
     * @return 注意返回值需要手动删除纹理
     */
    private static native int[] textureApplyFilterToTexture(long processEnviroment,
                                                            int tex, boolean isOes, int width, int height,
                                                            float[] transform,
                                                            int rotationType, float scale,
                                                            long filter, String keys[], long values[]);


    /**
     * @param tex               tex输入纹理id
     * @param isOes             tex是否是oes纹理
     * @param width             纹理的真实width
     * @param height            纹理的真实height
     * @param transform         oes纹理的transform matrix ,非oes纹理不用传输
     * @param rotationType      旋转类型
     * @param scale             开始时缩放值
     * @param filterName        过滤器名称
     * @param key               参数的名称，如果没有可以为null
     * @param value             和key对应的参数值，如果没有可以为null
     * @return 注意返回值需要手动删除纹理
     */
    private static native int[] textureApplyEffectToTexture(long processEnviroment,
                                                            int tex, boolean isOes, int width, int height,
                                                            float[] transform,
                                                            int rotationType, float scale,
                                                            String filterName, String key[], long value[]);

    /**
     * 斑马纹
     */
    public final static String ZebraFineEffectName = "ZebraFine";
    /**
     * Effect name strings to pass as effectName or filterName; native resolves each by its exact
     * string.
     */
    public final static String ZebraEffectName = "Zebra";
    public final static String HighlightClippingEffectName = "HighlightClipping";
    public final static String ChannelColorEffectName = "ChannelColor";
    /**
     * Spelled "doublemax", distinct from DoubleMixEffectName "doublemix".
     */
    public final static String DoubleMaxEffectName = "doublemax";
    public final static String Lut3dEffectName = "lut3d";
    //峰值聚焦
    public final static String FocusPeakingEffectName = "FocusPeaking";
    public final static String FalseColorThreshEffectName = "FalseColorThresh";
    public final static String FocusPeakingFourNearbyEffectName = "FocusPeakingFourNearby";
    public final static String SingleColorEffectName = "SingleColor";

    /**
     * Key for the colour parameter of SingleColorEffectName.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SingleColorParams {
        String color = "color";
    }

    /**
     * Key for the thresholds parameter of FalseColorThreshEffectName.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FalseColorThreshParams {
        String thresholds = "thresholds";
    }


    /**
     * Keys for the FocusPeakingEffectName parameters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusPeakingParams {
        String edgeColor = "edgeColor";
        String edgeStrength = "edgeStrength";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelColorParams {
        /**
         * Native receives the string value "rgbaAdjustment", not the field name rgbaAjustment; the
         * string must match what the shader side expects.
         */
        String rgbaAjustment = "rgbaAdjustment";
        String grayAdjust = "grayAdjust";
    }


    /////////////////////////////////Bitmap图像处理//////////////////////////////////////////////////////////
    public static ZYFramebuffer framebufferToHistogram(ZYFramebuffer framebuffer, int width, int clipStep,
                                                       int specColors[], int clipThresholds[], boolean disableRenderRate) {
        // clipStep is passed in the position that the native declaration below names height.
        long nativeFramebuffer = framebufferToHistogramFramebuffer(framebuffer.getNativeFramebuffer(),
                width, clipStep, specColors, clipThresholds, disableRenderRate);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Native side of framebufferToHistogram; needs no environment handle.
     */
    private static native long framebufferToHistogramFramebuffer(long framebuffer, int width, int height,
                                                                 int accentColors[],
                                                                 int clipThresholds[], boolean disableRenderRate);

    /**
     * Texture-returning histogram from a framebuffer, using an environment handle.
     */
    public static native int[] framebufferToHistogramTexture(long processEnviroment,
                                                             long framebuffer, int width, int height, int accentColors[],
                                                             int clipThresholds[], boolean disableRenderRate);

    /**
     * Same inputs as framebufferToHistogramTexture, but returns a Bitmap.
     */
    public static native Bitmap framebufferToHistogramBitmap(long processEnviroment,
                                                             long framebuffer, int width, int height, int accentColors[],
                                                             int clipThresholds[], boolean disableRenderRate);
    ////////////////////////////////ParadeScope///////////////////////////////////////////////////////////////////////

    public static ZYFramebuffer framebufferToParadeScope(ZYFramebuffer framebuffer, int width, int height, int[] colors) {
        // Thin wrapper: unwraps the framebuffer, passes size and colours to native and wraps the
        // new handle.
        long nativeFramebuffer = framebufferToParadeScopeFramebuffer(framebuffer.getNativeFramebuffer(), width, height, colors);
        return new ZYFramebuffer(nativeFramebuffer);
    }

    /**
     * Native side of framebufferToParadeScope.
     */
    private static native long framebufferToParadeScopeFramebuffer(long framebuffer, int width, int height, int[] colors);

    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 环境调试输出
     */
    public static native void processEnviromentDebugSetFramebufferReaderSavePerformance(long processEnviroment, boolean performance);

    /**
     * 环境调试输出
     * 不将非oes图片的内容复制到依赖纹理
     * 用于测量纯粹滤镜性能
     */
    public static native void processEnviromentDebugSetUnCopyNotOesTexture(long processEnviroment, boolean unCopyNotOesTexture);

    /**
     * 输出固定内容，用于效果对比
     */
    public static native void processEnviromentDebugSetFixOutput(long processEnviroment, boolean performance);
////////////////////////////////////////////////////////////////////////////////////////////////////////
}
