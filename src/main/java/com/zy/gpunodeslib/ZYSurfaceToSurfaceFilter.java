/*
 * Feeds frames written into an input Surface through a native filter chain and out to another
 * Surface. The input is a SurfaceTexture on a GL texture created on the GL thread. A
 * frame-available callback queues updateFrameAtTime on that thread, which latches the image, reads
 * its transform and passes texture, size, matrix and timestamp to the native link filter, which
 * renders to the target given by setOutputSurface. Filter changes are queued to the GL thread, and
 * release tears down the link and output there while freeing the input surface on the calling
 * thread.
 */
package com.zy.gpunodeslib;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

public class ZYSurfaceToSurfaceFilter {
    /**
     * Native link filter handle; 0 until the GL setup in initInputSurface has run and again after
     * release, and addFilter and setFilter queue nothing while it is 0.
     */
    private long _filterLink = 0;
    private int[] textureID = new int[1];
    private SurfaceTexture mInputTexture = null;
    private Surface mInputSurface = null;
    /**
     * Gates frame updates: the callback queues an update only while this is false, and
     * newFrameAtTime updates only when it is already true.
     */
    private boolean mFrameAvailable = false;
    private float[] mInputTransformMatrix = new float[16];
    private int mInputWidth = 0;
    private int mInputHeight = 0;
    private String mFilterName = null;
    private ZYRecordSurface mOutputSurface = null;

    private static native void nativeSurfaceToSurfaceFitlerInputTexture(long node, int textureID, int textureWidth, int textureHeight, float[] transformMatrix, double timeStamp);

    public ZYSurfaceToSurfaceFilter() {
        initInputSurface();
    }

    public ZYSurfaceToSurfaceFilter(String filterName) {
        initInputSurface();
        setFilter(filterName);
    }

    public ZYSurfaceToSurfaceFilter(String filterName, Surface output) {
        initInputSurface();
        setFilter(filterName);
        setOutputSurface(output);
    }

    /**
     * Texture, SurfaceTexture and link filter are created inside a GL event with the shared GPU
     * context made current when one exists, since generating a texture needs a current GL context.
     */
    private void initInputSurface() {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                if(ZYUtils.gpuCore != null) {
                    ZYUtils.gpuCore.makeCurrent();
                }

                ZYNativeLib.ZYGenTexture(textureID, 1);
                mInputTexture = new SurfaceTexture(textureID[0]);
                mInputSurface = new Surface(mInputTexture);

                mInputTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        if(mFrameAvailable == false) {
                            // SurfaceTexture timestamps are in nanoseconds; dividing by 1,000,000
                            // gives milliseconds, so 33,000,000 ns becomes 33.0.
                            long timestamp = surfaceTexture.getTimestamp();
                            ZYUtils.queueGLEvent(new Runnable() {
                                @Override
                                public void run() {
                                    updateFrameAtTime(timestamp/1000000.0);
                                }
                            });

                            mFrameAvailable = true;
                        }
                    }
                });
                _filterLink = ZYGPUFilter.nativeCreateLinkFilter();
            }
        });
    }

    private void updateFrameAtTime(double timestamp) {
        // If updateTexImage throws, the frame is dropped and nothing is sent to the native filter.
        if(mInputSurface != null) {
            ResourcesUtils.pprintln("ZYSurfaceToSurfacFilter", " update frame at time " + timestamp);
            try {
                mInputTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            ZYUtils.glMakeCurrent();
            mInputTexture.getTransformMatrix(mInputTransformMatrix);
            // Width and height come from setInputSize and stay 0 until it is called.
            nativeSurfaceToSurfaceFitlerInputTexture(_filterLink, textureID[0], mInputWidth, mInputHeight, mInputTransformMatrix, timestamp);
            ZYUtils.glMakeCurrent();
        }
    }

    /**
     * A null output is ignored. This overload only wraps and attaches the surface, while the sized
     * overload also sets the output size and calls startRecord before attaching.
     */
    public void setOutputSurface(Surface output) {
        if(output != null) {
            mOutputSurface = ZYRecordSurface.recordSurfaceWithRenderAndSurface(null, output);
            ZYGPUFilter.nativeFilterSetSurfaceTarget(_filterLink, mOutputSurface);
        }
    }
    public void setOutputSurface(Surface output, int outputWidth, int outputHeight) {
        if(output != null) {
            mOutputSurface = ZYRecordSurface.recordSurfaceWithRenderAndSurface(null, output);
            mOutputSurface.setOutputSize(outputWidth, outputHeight);
            mOutputSurface.startRecord();
            ZYGPUFilter.nativeFilterSetSurfaceTarget(_filterLink, mOutputSurface);
        }
    }

    /**
     * Queued to the GL thread only while the link exists; with _filterLink at 0 the title is
     * dropped.
     */
    public void addFilter(final String title) {
        if(_filterLink != 0) {
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYGPUFilter.nativeLinkFilterAddFilter(_filterLink, title);
                }
            });
        }
    }

    /**
     * Builds a new input surface if release has cleared the old one.
     */
    public Surface getInputSurface() {
        if(mInputSurface == null) {
            initInputSurface();
        }
        return mInputSurface;
    }

    /**
     * Runs on the GL thread: it updates with the caller's timestamp only if a frame was already
     * flagged, and then flags one.
     */
    public void newFrameAtTime(final double timestamp) {
        ZYUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                if(mFrameAvailable == true) {
                    updateFrameAtTime(timestamp);
                }
                mFrameAvailable = true;
            }
        });
    }

    /**
     * _filterLink is cleared before the queued teardown runs, so later filter setters queue
     * nothing while the captured handle is still released on the GL thread.
     */
    public void release() {
        final long filter = _filterLink;
        _filterLink = 0;
        ZYUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYGPUFilter.nativeFilterReleaseSurfaceTarget(filter);
                ZYNativeLib.ZYRelease(filter);
                if(mOutputSurface != null) {
                    mOutputSurface.release();
                    mOutputSurface = null;
                }
            }
        });

        // The input surface and SurfaceTexture are released at once on the calling thread; the
        // texture is deleted on the GL queue.
        if(mInputSurface != null) {
            mInputSurface.release();
            mInputTexture.release();
            // The texture name is copied because textureID[0] is reset to 0 below, before the
            // queued deletion runs.
            final int[] texture = new int[]{textureID[0]};
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    if(ZYUtils.gpuCore != null) {
                        ZYUtils.gpuCore.makeCurrent();
                    }
                    GLES20.glDeleteTextures(1, texture, 0);
                }
            });

            mInputSurface = null;
            mInputTexture = null;
            textureID[0] = 0;
        }
    }

    public void setFilter(final String title) {
        mFilterName = title;
        if(_filterLink != 0) {
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYGPUFilter.nativeLinkFilterSetFilter(_filterLink, title);
                }
            });
        }
    }

    /**
     * Sets the size sent to the native filter and, when the SurfaceTexture exists, its default
     * buffer size; the buffer size is not applied to a texture created afterwards.
     */
    public void setInputSize(int width, int height) {
        mInputWidth = width;
        mInputHeight = height;
        if(mInputTexture != null) {
            mInputTexture.setDefaultBufferSize(width, height);
        }
    }
}
