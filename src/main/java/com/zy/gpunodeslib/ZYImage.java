/*
 * Wraps a native image handle and caches its width and height. Each constructor builds the handle
 * from one source (a named resource bitmap, a Bitmap, raw bytes, a framebuffer or a GL texture)
 * through a static native call. The framebuffer and texture variants make that call inside
 * ZYUtils.waitGLEvent, so the fields are set on the GL thread before the constructor returns.
 * duplicate calls ZYRetain before a second wrapper takes the same handle, and release (also
 * reached from finalize) calls ZYRelease once per wrapper. A null source or a texture id of 0
 * leaves the handle and both sizes at 0.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;

/**
 * 图片素材对象
 */

public class ZYImage {
    /**
     * Native handle; 0 means no native object, either because none was created or because release
     * has run.
     */
    private long _image = 0;
    /**
     * Cached sizes. They are set once by the constructors and are not cleared by release.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    public static native long nativeCreateZYImageWithBitmap(Bitmap bitmap);
    public static native long  nativeCreateZYImageWithBytes(byte[] data,int width,int height);
    public static native long  nativeCreateZYImageWithFramebuffer(long framebuffer,int width,int height);
    public static native long  nativeCreateZYImageWithTexture(int texture,boolean oes,int nWidth,int nHeight,float[] m4,int rotation);

    public static native Bitmap nativeImageConvertToBitmap(long image);
    public static native int nativeImageGetWidth(long image);
    public static native int nativeImageGetHeight(long image);

    /**
     * 根据本地图片名称创建ZYImage对象
     *
     * @param name 图片名称
     */
    public ZYImage(final String name) {
        // With a null name nothing is created and the handle stays 0.
        if (name != null) {
            Bitmap bitmap = ResourcesUtils.getBitmap(name);
            _image = nativeCreateZYImageWithBitmap(bitmap);
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
        }
    }

    /**
     * 根据bitmap创建ZYImage对象
     *
     * @param bitmap 位图
     */
    public ZYImage(final Bitmap bitmap) {
        if (bitmap != null) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            _image = nativeCreateZYImageWithBitmap(bitmap);
        }
    }

    /**
     * 根据数据方式创建ZYImage对象
     *
     * @param data  rgba数据
     * @param nWidth  图片宽度
     * @param nHeight 图片高度
     */
    public ZYImage(final byte[] data, int nWidth, int nHeight){
        // The sizes are taken from the arguments and are not checked against data.length. For RGBA
        // at 4 bytes per pixel, a 2x2 image needs 16 bytes.
        if (data != null) {
            _image = nativeCreateZYImageWithBytes(data, nWidth, nHeight);
            mWidth = nWidth;
            mHeight = nHeight;
        }
    }

    /**
     * 根据ZYFramebuffer对象生成ZYImage对象(注意 ZYImage对象不会释放ZYFramebuffer对象，需要开发者手动处理。注意此方法会等待GL线程执行完成。)
     *
     * @param framebuffer ZYFramebuffer对象
     */
    public ZYImage(final ZYFramebuffer framebuffer) {
        if (framebuffer != null) {
            // The runnable writes this object's fields on the GL thread. Because waitGLEvent waits
            // for it, they are set by the time the constructor returns.
            ZYUtils.waitGLEvent(new Runnable() {
                @Override
                public void run() {
                    _image = nativeCreateZYImageWithFramebuffer(framebuffer.getNativeFramebuffer(), framebuffer.width(), framebuffer.height());
                    mWidth = framebuffer.width();
                    mHeight = framebuffer.height();
                }
            });
        }
    }

    /**
     * 根据ZYFramebuffer对象生成ZYImage对象(注意 ZYImage对象不会释放ZYFramebuffer对象，需要开发者手动处理。注意此方法会等待GL线程执行完成。)
     *
     * @param framebuffer ZYFramebuffer对象
     * @param width ZYImage width
     * @param height ZYImage height
     */
    public ZYImage(final ZYFramebuffer framebuffer, final int width, final int height) {
        if (framebuffer != null) {
            ZYUtils.waitGLEvent(new Runnable() {
                @Override
                public void run() {
                    // The caller's width and height are passed to native code and cached in place
                    // of the framebuffer's own size.
                    _image = nativeCreateZYImageWithFramebuffer(framebuffer.getNativeFramebuffer(), width, height);
                    mWidth = width;
                    mHeight = height;
                }
            });
        }
    }

    /**
     * 根据OpenGLES纹理id生成ZYImage对象(注意 ZYImage对象不会释放OpenGLES纹理对象，需要开发者手动处理。)
     *
     * @param texture OpenGLES纹理id
     * @param nWidth ZYImage width
     * @param nHeight ZYImage height
     * @param matrix OES纹理矩阵
     * @param rotation 旋转方向
     */
    public ZYImage(final int texture,boolean oes,final int nWidth, final int nHeight, float[] matrix,int rotation) {
        // A texture id of 0 is skipped. Otherwise the sizes are read back from the created native
        // image rather than copied from nWidth and nHeight.
        if (texture != 0) {
            ZYUtils.waitGLEvent(new Runnable() {
                @Override
                public void run() {
                    _image = nativeCreateZYImageWithTexture(texture,oes,nWidth, nHeight, matrix, rotation);
                    mWidth = nativeImageGetWidth(_image);
                    mHeight = nativeImageGetHeight(_image);
                }
            });
        }
    }

    /**
     * Wraps an existing handle without calling ZYRetain, so this wrapper's later release drops a
     * reference the caller already held.
     */
    public ZYImage(long node) {
        _image = node;
        mWidth = nativeImageGetWidth(_image);
        mHeight = nativeImageGetHeight(_image);
    }

    /**
     * 获取ZYImage的原生对象
     */
    public long getNode() {
        return _image;
    }

    /**
     * 复制ZYImage对象
     */
    public ZYImage duplicate() {
        // Retain first, because the new wrapper will call ZYRelease on its own. Without the extra
        // retain, the two wrappers would release a single reference twice.
        ZYNativeLib.ZYRetain(_image);
        ZYImage retImage = new ZYImage(_image);
        return retImage;
    }

    @Override
    public void finalize() throws Throwable {
        // Runs as a fallback only. After an explicit release, _image is 0 and this call does
        // nothing.
        release();
        super.finalize();
    }

    /**
     * 获取图片像素数据
     *
     * @return 图片位图
     */
    public Bitmap getBitmap(){
        return nativeImageConvertToBitmap(_image);
    }

    public long getNativeImage() {
        return _image;
    }

    public void release() {
        // The field is zeroed before releasing, so a second call (for example from finalize after
        // an explicit release) sees 0 and skips ZYRelease.
        long image = _image;
        _image = 0;
        if (image != 0) {
            ZYNativeLib.ZYRelease(image);
        }
    }
}
