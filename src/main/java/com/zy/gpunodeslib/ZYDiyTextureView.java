/*
 * Shows GPU framebuffers and textures in a transparent TextureView by wrapping its SurfaceTexture
 * in a Surface and a ZYRecordSurface, then queuing native draw calls on the GL event queue through
 * ZYUtils. init installs an internal SurfaceTextureListener that recreates or releases both
 * surfaces, tracks the reported size and then forwards each callback to the caller's listener. The
 * displayFramebuffer overloads read the mode, colour and a timestamp on the calling thread, set
 * the output size, then queue the draw and, depending on the overload, release the framebuffer.
 * onMeasure shrinks the view to the ratio given to setAspectRatio.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class ZYDiyTextureView extends TextureView {
    /**
     * Caller's listener. The overridden setSurfaceTextureListener stores it here so it never
     * replaces the internal listener, and each internal callback forwards to it when non-null.
     */
    private SurfaceTextureListener mTopSurfaceTextureListener = null;

    /**
     * Surface wrapping the current SurfaceTexture and the render target built on it. Both are
     * rebuilt on each available callback and nulled on destroy or release; a null record surface
     * turns drawing and clearing into no-ops.
     */
    private Surface mSurface = null;
    private ZYRecordSurface mRecordSurface = null;
    /**
     * Size from the last available or size-changed callback; while either is zero, the content
     * getters and the display methods fall back to getWidth/getHeight.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Ratio from setAspectRatio; a zero in either term makes onMeasure keep the measure-spec size.
     */
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    /**
     * When false, display calls drop their frames. It is cleared when the surface texture is
     * destroyed, and only setDisplay sets it again.
     */
    private boolean mCanDisplay = true;
    /**
     * Background colour passed to the native draw by the overloads that take no explicit colour.
     */
    private int bgColor = 0;

    // 内容填充规则
    public int contentMode = 0;

    /**
     * Set by setAspectRatio when a relayout is requested, cleared once the available or
     * size-changed callback arrives.
     */
    private boolean bChangingAspect = false;

    private int changeHoldCount = 0;

    public ZYDiyTextureView(Context context) {
        super(context);
        init();
    }

    public ZYDiyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZYDiyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZYDiyTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared setup for every constructor: prepares the GPU environment and installs the internal
     * listener before any frame can be queued.
     */
    private void init() {
        //设置透明
        setOpaque(false);

        ZYUtils.CreateGPUEnviroment();

        // Uses super because this class's setSurfaceTextureListener only stores the caller's
        // listener.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Releases what a previous surface texture left behind, so a repeated available
                // callback does not leak the old Surface or record surface.
                if(mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }

                if(mRecordSurface != null) {
                    mRecordSurface.release();
                    mRecordSurface = null;
                }

                mSurface = new Surface(surface);
                mWidth = width;
                mHeight = height;
                // Built with a null render; its output size starts at the size the callback
                // reported.
                mRecordSurface = ZYRecordSurface.recordSurfaceWithRenderAndSurface(null, mSurface);
                if(mRecordSurface != null) {
                    mRecordSurface.setOutputSize(width, height);
                }

                if(mTopSurfaceTextureListener != null) {
                    mTopSurfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
                }

                bChangingAspect = false;
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The Surface is released without the lock, but the record surface is released
                // under the view's monitor. That is the same lock the single-argument
                // displayFramebuffer runnable holds while drawing, so the surface cannot be freed
                // in the middle of that draw.
                if(mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }

                synchronized (ZYDiyTextureView.this) {
                    if(mRecordSurface != null) {
                        mRecordSurface.release();
                        mRecordSurface = null;
                    }
                }

                mCanDisplay = false;

                // The outer listener's answer decides who releases the SurfaceTexture. Without
                // one, true is returned so the view releases it.
                if(mTopSurfaceTextureListener != null) {
                    // Returns the outer listener's answer unchanged, so that listener takes
                    // responsibility for the SurfaceTexture.
                    return mTopSurfaceTextureListener.onSurfaceTextureDestroyed(surface);
                }

                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Updates the size used by the next display call; the record surface output size
                // is set again per frame, not here.
                mWidth = width;
                mHeight = height;
                if(mTopSurfaceTextureListener != null) {
                    mTopSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
                }

                bChangingAspect = false;

                ResourcesUtils.pprintln("ZYDiyTextureView", "---SSHOLD size changed (" + width + "x" + height + ") timestamp:" + System.currentTimeMillis());
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if(mTopSurfaceTextureListener != null) {
                    mTopSurfaceTextureListener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }
    
    //--- common
    private static native void nativeDiyTextureViewDisplayFramebuffer(ZYRecordSurface recordSurface, long framebuffer, float time);

    /**
     * The time argument is in seconds, the callers' nanoTime divided by 1e9.
     */
    private static native void nativeDiyTextureViewDisplayFramebufferWithContentMode(ZYRecordSurface recordSurface, long framebuffer, int contentMode, int bgColor, float time);

    private static native void nativeDiyTextureViewClearColor(ZYRecordSurface recordSurface, int color, float time);

    //--- instance
    public void clearWithColor(final int color) {
        // Checked twice. The outer test avoids queuing when there is no target, and the inner one
        // covers the surface being destroyed before the runnable reaches the GL thread.
        if (mRecordSurface != null) {
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecordSurface != null) {
                        nativeDiyTextureViewClearColor(mRecordSurface, color, System.nanoTime());
                    }
                }
            });
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        release();
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Falls back to the laid-out height until a surface callback has reported a size.
     */
    public int getContentHeight() {
        if(mHeight == 0) {
            return getHeight();
        }

        return mHeight;
    }

    public int getContentMode() {
        return contentMode;
    }

    public int getContentWidth() {
        if(mWidth == 0) {
            return getWidth();
        }

        return mWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

    /**
     * Releases the record surface under the view's monitor, like the destroyed callback, so it
     * cannot race the locked draw runnable.
     */
    public void release() {
        if(mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        synchronized (this) {
            if(mRecordSurface != null) {
                mRecordSurface.release();
                mRecordSurface = null;
            }
        }
    }

    /**
     * Skips relayout when the current size already matches within 2 px. Example: current 1080x607
     * and request 16x9 give 1.777*607 = 1079.1, a difference of 0.9 < 2, so it returns. Passing a
     * zero term clears the ratio, and onMeasure then uses the full spec.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        int curWidth = getWidth();
        int curHeight = getHeight();
        if(curWidth == width && curHeight == height) {
            return;
        }

        if(height > 0 && curHeight > 0) {
            float ratio = (float) width / height;
            if (Math.abs(ratio * curHeight - curWidth) < 2) {
                return;
            }
        }

        bChangingAspect = true;
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        mTopSurfaceTextureListener = listener;
    }

    public void setDisplay(boolean canDisplay) {
        this.mCanDisplay = canDisplay;
    }

    /**
     * Takes ownership of the framebuffer and releases it on every non-null path. It is released at
     * once when there is no target, no GPU core or display is off; otherwise it is released on the
     * GL thread after drawing. Only this overload draws under the view's monitor.
     */
    public void displayFramebuffer(final ZYFramebuffer framebuffer) {
        if(mRecordSurface != null && framebuffer != null && ZYUtils.gpuCore != null) {
            if(!mCanDisplay) {
                framebuffer.release();
                return;
            }

            // The timestamp is taken at submit time on the calling thread, not when the GL thread
            // draws.
            final long time = System.nanoTime();
            if(mWidth == 0 || mHeight == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
            }

            // Mode and colour are copied now, so a later setContentMode or setBgColor does not
            // alter a frame that is already queued.
            final int _mode = contentMode;
            final int _color = bgColor;
            // The output size is pushed on the calling thread before the draw is queued, using the
            // fallback size when the callbacks have not reported one.
            mRecordSurface.setOutputSize(mWidth, mHeight);
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZYDiyTextureView.this) {
                        ZYRecordSurface recordSurface = mRecordSurface;
                        if(recordSurface != null) {
                            nativeDiyTextureViewDisplayFramebufferWithContentMode(recordSurface, framebuffer.getNativeFramebuffer(), _mode, _color, time / 1E09F);
                        }
                    }

                    framebuffer.release();
                }
            });
        }
        else {
            if(framebuffer != null) {
                framebuffer.release();
            }
        }
    }

    /**
     * bReleaseCallImmediately decides ownership. When true, this call releases the framebuffer on
     * every path; when false, the caller keeps it and must release it. The record surface is read
     * without the view's lock.
     */
    public void displayFramebuffer(final ZYFramebuffer framebuffer, boolean bReleaseCallImmediately) {
        if(mRecordSurface != null && framebuffer != null && ZYUtils.gpuCore != null) {
            changeHoldCount = 0;
            if(!mCanDisplay) {
                if(bReleaseCallImmediately) {
                    framebuffer.release();
                }
                return;
            }

            final long time = System.nanoTime();
            if(mWidth == 0 || mHeight == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
            }

            mRecordSurface.setOutputSize(mWidth, mHeight);
            final int _mode = contentMode;
            final int _color = bgColor;
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecordSurface != null) {
                        nativeDiyTextureViewDisplayFramebufferWithContentMode(mRecordSurface, framebuffer.getNativeFramebuffer(), _mode, _color, time / 1E09F);
                    }

                    if(bReleaseCallImmediately) {
                        framebuffer.release();
                    }
                }
            });
        }
        else {
            if(framebuffer != null && bReleaseCallImmediately) {
                framebuffer.release();
            }
        }
    }

    /**
     * Same ownership rule as the boolean overload, but the mode and colour come from the arguments
     * rather than the view's fields.
     */
    public void displayFramebuffer(final ZYFramebuffer framebuffer, boolean bReleaseCallImmediately, final int mode, final int color) {
        if(mRecordSurface != null && framebuffer != null && ZYUtils.gpuCore != null) {
            changeHoldCount = 0;
            if(!mCanDisplay) {
                if(bReleaseCallImmediately) {
                    framebuffer.release();
                }
                return;
            }

            final long time = System.nanoTime();
            if(mWidth == 0 || mHeight == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
            }

            mRecordSurface.setOutputSize(mWidth, mHeight);
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecordSurface != null) {
                        nativeDiyTextureViewDisplayFramebufferWithContentMode(mRecordSurface, framebuffer.getNativeFramebuffer(), mode, color, time / 1E09F);
                    }

                    if(bReleaseCallImmediately) {
                        framebuffer.release();
                    }
                }
            });
        }
        else {
            if(framebuffer != null && bReleaseCallImmediately) {
                framebuffer.release();
            }
        }
    }

    /**
     * Always releases the framebuffer, like the single-argument overload, but draws with the mode
     * and colour passed in.
     */
    public void displayFramebuffer(final ZYFramebuffer framebuffer, int mode, int color) {
        if(mRecordSurface != null && framebuffer != null && ZYUtils.gpuCore != null) {
            changeHoldCount = 0;
            if(!mCanDisplay) {
                framebuffer.release();
                return;
            }

            final long time = System.nanoTime();
            if(mWidth == 0 || mHeight == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
            }

            mRecordSurface.setOutputSize(mWidth, mHeight);
            final int _mode = mode;
            final int _color = color;
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecordSurface != null) {
                        nativeDiyTextureViewDisplayFramebufferWithContentMode(mRecordSurface, framebuffer.getNativeFramebuffer(), _mode, _color, time / 1E09F);
                    }

                    framebuffer.release();
                }
            });
        }
        else {
            if(framebuffer != null) {
                framebuffer.release();
            }
        }
    }

    /**
     * Wraps the texture in a ZYFramebuffer, passing bDeleteTexture, and hands it to
     * displayFramebuffer, which releases it. When the texture cannot be shown, it is deleted
     * directly on the calling thread if bDeleteTexture is set; texture id 0 is never deleted.
     */
    public void displayTexture(int textureID, int width, int height, boolean bDeleteTexture) {
        if(mRecordSurface != null && textureID != 0 && ZYUtils.gpuCore != null) {
            ZYFramebuffer fb = new ZYFramebuffer(textureID, width, height, false, bDeleteTexture);
            displayFramebuffer(fb);
        }
        else {
            if(textureID != 0 && bDeleteTexture) {
                GLES20.glDeleteTextures(1, new int[]{textureID}, 0);
            }
        }
    }

    /**
     * Same as the four-argument displayTexture, but draws with the given mode and colour.
     */
    public void displayTexture(int textureID, int width, int height, boolean bDeleteTexture, int mode, int color) {
        if(mRecordSurface != null && textureID != 0 && ZYUtils.gpuCore != null) {
            ZYFramebuffer fb = new ZYFramebuffer(textureID, width, height, false, bDeleteTexture);
            displayFramebuffer(fb, mode, color);
        }
        else {
            if(textureID != 0 && bDeleteTexture) {
                GLES20.glDeleteTextures(1, new int[]{textureID}, 0);
            }
        }
    }

}
