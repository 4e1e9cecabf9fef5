/*
 * Wraps a native framebuffer handle so Java code can build one from a bitmap, byte data, a raw
 * pointer, an image, a texture or a size, then draw into it and read pixels back. Most
 * constructors, and every draw, bitmap-read and crop method, put their native call in a Runnable
 * passed to ZYUtils.waitGLEvent. The read and crop methods take the result from a field right
 * after that call returns. The handle in _framebuffer is the state they all share: 0 means none,
 * release clears it and hands the free to queueGLEvent, and finalize calls release.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

public class ZYFramebuffer {

    /**
     * Native framebuffer handle. 0 means no handle: release returns at once when it sees 0, and
     * discard sets 0 without freeing anything.
     */
    private long _framebuffer = 0;
    /**
     * Size is cached when the wrapper is built, taken from the arguments or the bitmap, or queried
     * from native code in the image and raw-handle constructors; width() and height() return it
     * with no native call.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Hand-off slots: the runnables in readBitmap, getBitmap and cropAtRect store their result
     * here, and the caller copies and resets it once waitGLEvent returns.
     */
    private Bitmap tmpBitmap = null;
    private long tmpFramebuffer = 0;

    public static native Bitmap nativeReadTexture(int textureName, int width, int height, float[] rect, boolean flip, int option);

    public static native long nativeCreateFramebuffer(int width, int height);

    public static native long nativeCreateFramebufferWithOesTexture(int textureName, int width, int height, float[] matrix, int option);

    public static native long nativeCreateFramebufferWithTexture(int textureName, int width, int height, boolean origin, boolean flip);

    public static native long nativeCreateFramebufferWithNativeImage(long nativeImage);

    public static native long nativeCreateFramebufferWithData(byte[] data, int width, int height, boolean onlyAlpha);

    public static native long nativeCreateFramebufferWithPtr(long data, int width, int height, boolean onlyAlpha);

    public static native long nativeCreateFramebufferWithBitmap(Bitmap bitmap);

    public static native long nativeCreateFramebufferWithBitmapExtend(Bitmap bitmap, boolean extendRepeat);

    public static native void nativeReleaseFramebuffer(long framebuffer);

    public static native void nativeReleaseFramebufferWithTexture(long framebuffer, boolean releaseTexture);

    public static native int nativeFramebufferGetTextureName(long framebuffer);

    public static native int nativeFramebufferGetWidth(long framebuffer);

    public static native int nativeFramebufferGetHeight(long framebuffer);

    /**
     * rect is either null or four floats in the order x, y, width, height, as readBitmap builds
     * it.
     */
    public static native Bitmap nativeFramebufferReadBitmap(long framebuffer, float[] rect);

    public static native void nativeFramebufferDrawPoints(long framebuffer, float[] points, float pointSize, int color);

    public static native void nativeFramebufferDrawLines(long framebuffer, float[] points, float lineSize, int color, boolean strip);

    public static native void nativeFramebufferDrawCircles(long framebuffer, float[] points, float radius, float lineSize, int color);

    /**
     * point is a two-float x, y array, built from a PointF by the Java draw methods.
     */
    public static native void nativeFramebufferDrawFramebufferAtPoint(long framebuffer, long source, float[] point);

    public static native void nativeFramebufferDrawFramebufferWithMaskAtPoint(long framebuffer, long source, long mask, float[] point, boolean clear);

    public static native void nativeFramebufferDrawFramebufferInCenter(long framebuffer, long source, float[] offset, float centerOffsetOfRatio, boolean clear);

    public static native void nativeFramebufferDrawFramebufferPatchInCenter(long framebuffer, long source, float[] srcRect, float[] offset, float centerOffsetOfRatio, boolean clear);

    /**
     * Unlike the other center draws, this takes centerOffsetOfRatio before the handles;
     * drawFramebufferInCenterWithMask keeps the same order in its own parameters.
     */
    public static native void nativeFramebufferDrawFramebufferInCenterWithMask(long framebuffer, float centerOffsetOfRatio, long source, long mask, float[] offset, boolean clear);

    public static native void nativeFramebufferDrawFramebufferWithVertices(long framebuffer, long source, float[] coordinates, float[] positions, float centerOffsetOfRatio, boolean clear, boolean smooth);

    public static native void nativeFramebufferDrawFramebufferWithMatrix3(long framebuffer, long source, float[] matrix);

    public static native long nativeFramebufferCropAtRect(long framebuffer, float[] rect);

    /**
     * The size is read from the bitmap on the calling thread; only the native creation runs inside
     * waitGLEvent.
     */
    public ZYFramebuffer(Bitmap bitmap) {
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _framebuffer = nativeCreateFramebufferWithBitmap(bitmap);
            }
        });
    }

    public ZYFramebuffer(Bitmap bitmap, boolean extendRepeat) {
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _framebuffer = nativeCreateFramebufferWithBitmapExtend(bitmap, extendRepeat);
            }
        });
    }

    public ZYFramebuffer(byte[] rgbaData, final int width, final int height, final boolean onlyAlpha) {
        mWidth = width;
        mHeight = height;
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _framebuffer = nativeCreateFramebufferWithData(rgbaData, width, height, onlyAlpha);
            }
        });
    }

    public ZYFramebuffer(final long rgbaPtr, int width, int height, boolean onlyAlpha) {
        mWidth = width;
        mHeight = height;
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _framebuffer = nativeCreateFramebufferWithPtr(rgbaPtr, width, height, onlyAlpha);
            }
        });
    }

    /**
     * A null image skips creation, which leaves the handle at 0 and both sizes at 0. Otherwise the
     * size is read back from the new native framebuffer inside the runnable.
     */
    public ZYFramebuffer(final ZYImage image) {
        if (image != null) {
            ZYUtils.waitGLEvent(new Runnable() {
                @Override
                public void run() {
                    _framebuffer = nativeCreateFramebufferWithNativeImage(image.getNativeImage());
                    mWidth = nativeFramebufferGetWidth(_framebuffer);
                    mHeight = nativeFramebufferGetHeight(_framebuffer);
                }
            });
        }
    }

    public ZYFramebuffer(int width, int height) {
        mWidth = width;
        mHeight = height;
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _framebuffer = nativeCreateFramebuffer(width, height);
            }
        });
    }

    /**
     * Adopts an existing handle as is and queries its size directly, not through waitGLEvent.
     * duplicate and cropAtRect build their results this way, and this wrapper's release will later
     * free the handle.
     */
    public ZYFramebuffer(long framebufferPtr) {
        _framebuffer = framebufferPtr;
        mWidth = nativeFramebufferGetWidth(_framebuffer);
        mHeight = nativeFramebufferGetHeight(_framebuffer);
    }

    /**
     * Unlike the other creating constructors, this calls native creation directly on the calling
     * thread, and the size comes from the arguments.
     */
    public ZYFramebuffer(int textureName, int width, int height, boolean origin, boolean flip) {
        _framebuffer = nativeCreateFramebufferWithTexture(textureName, width, height, origin, flip);
        mWidth = width;
        mHeight = height;
    }

    /**
     * Drops the handle without freeing it, so a later release or finalize returns at the zero
     * check and frees nothing.
     */
    public void discard() {
        _framebuffer = 0;
    }

    /**
     * Calls ZYRetain on the handle before wrapping it a second time, because each of the two
     * wrappers will later queue nativeReleaseFramebuffer on that same handle.
     */
    public ZYFramebuffer duplicate() {
        ZYNativeLib.ZYRetain(_framebuffer);
        return new ZYFramebuffer(_framebuffer);
    }

    public long getNativeFramebuffer() {
        return _framebuffer;
    }

    /**
     * Calls native code directly on the calling thread, not through waitGLEvent.
     */
    public int getTextureName() {
        return nativeFramebufferGetTextureName(_framebuffer);
    }

    public int width() { return mWidth;}
    public int height() { return mHeight;}

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // release only queues the native free, so no native framebuffer call runs on the finalizer
        // thread here.
        release();
    }

    public void release() {
        // Copies the handle and zeroes the field before queueing. A second release, or a later
        // finalize, then returns at the check, so this wrapper frees the handle only once.
        final long handler = _framebuffer;
        if (handler == 0) return;
        _framebuffer = 0;
        // Unlike every other native call in this class, the free goes through queueGLEvent rather
        // than waitGLEvent.
        ZYUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                nativeReleaseFramebuffer(handler);
            }
        });
    }

    public Bitmap readBitmap(final RectF rect) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // A null rect is passed through as null. Otherwise right and bottom become width
                // and height; for example, RectF(10, 20, 110, 70) becomes [10, 20, 100, 50].
                float[] cropRect = null;
                if (rect != null) {
                    cropRect = new float[4];
                    cropRect[0] = rect.left;
                    cropRect[1] = rect.top;
                    cropRect[2] = rect.right - rect.left;
                    cropRect[3] = rect.bottom - rect.top;
                }
                tmpBitmap = nativeFramebufferReadBitmap(_framebuffer, cropRect);
            }
        });
        // The field is read only after waitGLEvent returns, then cleared so the wrapper keeps no
        // reference to the bitmap.
        Bitmap result = tmpBitmap;
        tmpBitmap = null;
        return result;
    }
    public Bitmap getBitmap() {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // Reads the whole framebuffer through ZYNativeLib instead of through
                // nativeFramebufferReadBitmap with a null rect.
                tmpBitmap = ZYNativeLib.ZYFramebufferReadBitmap(_framebuffer);
            }
        });
        Bitmap result = tmpBitmap;
        tmpBitmap = null;
        return result;
    }

    public void drawPoints(final float[] points, final float pointSize, final int color) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // points goes to native code unchanged. Like the other draw methods, this one uses
                // the handle as it is when the runnable runs.
                nativeFramebufferDrawPoints(_framebuffer, points, pointSize, color);
            }
        });
    }
    public void drawLines(final float[] points, final float lineSize, final int color, final boolean strip) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // strip is passed straight through; the Java side does not check the length of
                // points.
                nativeFramebufferDrawLines(_framebuffer, points, lineSize, color, strip);
            }
        });
    }
    public void drawCircles(final float[] points, final float radius, final float lineSize, final int color) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                nativeFramebufferDrawCircles(_framebuffer, points, radius, lineSize, color);
            }
        });
    }
    public void drawFramebufferAtPoint(final ZYFramebuffer source, final PointF point) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // The PointF is unpacked inside the runnable, so point and source must be
                // non-null; there is no null check.
                float[] fpoint = new float[2];
                fpoint[0] = point.x;
                fpoint[1] = point.y;
                nativeFramebufferDrawFramebufferAtPoint(_framebuffer, source.getNativeFramebuffer(), fpoint);
            }
        });
    }
    public void drawFramebufferWithMaskAtPoint(final ZYFramebuffer source, final ZYFramebuffer mask, final PointF offset, final boolean clear) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // Offset is packed as x, y; mask and source handles are read from their wrappers
                // when the runnable runs.
                float[] fopffset = new float[2];
                fopffset[0] = offset.x;
                fopffset[1] = offset.y;
                nativeFramebufferDrawFramebufferWithMaskAtPoint(_framebuffer, source.getNativeFramebuffer(), mask.getNativeFramebuffer(), fopffset, clear);
            }
        });
    }
    /**
     * This overload draws the whole source; the next one draws only the srcRect patch of it.
     */
    public void drawFramebufferInCenter(final ZYFramebuffer source, final PointF offset, final float centerOffset, final boolean clear) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                float[] fopffset = new float[2];
                fopffset[0] = offset.x;
                fopffset[1] = offset.y;
                nativeFramebufferDrawFramebufferInCenter(_framebuffer, source.getNativeFramebuffer(), fopffset, centerOffset, clear);
            }
        });
    }
    public void drawFramebufferInCenter(final ZYFramebuffer source, final RectF srcRect, final PointF offset, final float centerOffset, final boolean clear) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                float[] fopffset = new float[2];
                fopffset[0] = offset.x;
                fopffset[1] = offset.y;
                float[] crop = new float[4];
                crop[0] = srcRect.left;
                crop[1] = srcRect.top;
                // srcRect is converted to x, y, width, height as in readBitmap; for example,
                // RectF(5, 5, 25, 15) gives [5, 5, 20, 10].
                crop[2] = srcRect.right - srcRect.left;
                crop[3] = srcRect.bottom - srcRect.top;
                nativeFramebufferDrawFramebufferPatchInCenter(_framebuffer, source.getNativeFramebuffer(), crop, fopffset, centerOffset, clear);
            }
        });
    }
    public void drawFramebufferInCenterWithMask(final float centerOffsetOfRatio, final ZYFramebuffer source, final ZYFramebuffer mask, final PointF offset, final boolean clear) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                float[] fopffset = new float[2];
                fopffset[0] = offset.x;
                fopffset[1] = offset.y;
                // Arguments are forwarded in the native method's order, with centerOffsetOfRatio
                // ahead of the two handles.
                nativeFramebufferDrawFramebufferInCenterWithMask(_framebuffer, centerOffsetOfRatio,
                        source.getNativeFramebuffer(), mask.getNativeFramebuffer(), fopffset, clear);
            }
        });
    }
    public void drawFramebufferWithVertices(final ZYFramebuffer source, final float[] coordinates, final float[] positions,
                                            final float centerOffsetOfRatio, final boolean clear, final boolean smooth) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // coordinates and positions pass to native code unchanged, along with the clear
                // and smooth flags.
                nativeFramebufferDrawFramebufferWithVertices(_framebuffer, source.getNativeFramebuffer(), coordinates, positions,
                        centerOffsetOfRatio, clear, smooth);
            }
        });
    }
    public void drawFramebufferWithMatrix3(final ZYFramebuffer source, final float[] matrix) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                // matrix passes through as given, with no size check on the Java side.
                nativeFramebufferDrawFramebufferWithMatrix3(_framebuffer, source.getNativeFramebuffer(), matrix);
            }
        });
    }
    /**
     * The crop runs in the runnable and leaves its new handle in tmpFramebuffer. That handle is
     * then wrapped by the raw-handle constructor, which queries its size on the calling thread,
     * and the returned wrapper's release frees it.
     */
    public ZYFramebuffer cropAtRect(final RectF rect) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                float[] crop = new float[4];
                crop[0] = rect.left;
                crop[1] = rect.top;
                // rect must be non-null. For example, RectF(0, 0, 64, 32) is sent as [0, 0, 64,
                // 32].
                crop[2] = rect.right - rect.left;
                crop[3] = rect.bottom - rect.top;
                tmpFramebuffer = nativeFramebufferCropAtRect(_framebuffer, crop);
            }
        });
        long result = tmpFramebuffer;
        tmpFramebuffer = 0;
        return new ZYFramebuffer(result);
    }
}
