/*
 * Makes a clip's input texture and a SurfaceTexture and Surface around it on the GPU thread,
 * waiting for them before the constructor returns, and tells the clip's native node which texture
 * to read. Each frame a decoder writes queues an updateTexImage on the GPU thread and asks the
 * editor to render. release and the queued update both lock this object, so a frame that arrives
 * after release finds the texture null and is skipped.
 */
package com.zy.gpunodeslib;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * The surface a decoder writes a clip's frames into: a SurfaceTexture on an external texture made
 * on the editor's GPU thread, handed to the projection as the clip's input.
 */
public class ZYVideoSurface {
    private final ZYVideoEditor editor;
    private final ZYVideo video;
    /**
     * A one-element array because ZYGenTexture fills in the generated texture name through it.
     */
    private final int[] texture = new int[1];
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public ZYVideoSurface(ZYGPUView view, ZYVideo video) {
        this(view.getEditor(), video);
    }

    public ZYVideoSurface(ZYVideoEditor editor, ZYVideo video) {
        this.editor = editor;
        this.video = video;
        editor.waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.ZYGenTexture(texture, 1);
                surfaceTexture = new SurfaceTexture(texture[0]);
                surface = new Surface(surfaceTexture);
                ZYNativeLib.videoSetInputTexture(ZYVideoSurface.this.video.node, texture[0]);
            }
        });
        // If the editor was already destroyed, the event did not run, the fields stay null and no
        // frame listener is set.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    ZYVideoSurface.this.editor.addGPUEvent(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (ZYVideoSurface.this) {
                                if (surfaceTexture != null) surfaceTexture.updateTexImage();
                            }
                        }
                    });
                    // The render is requested right after the update is queued, so the new frame
                    // is drawn.
                    ZYVideoSurface.this.editor.requestRender();
                }
            });
        }
    }

    public ZYVideo getVideo() {
        return video;
    }

    public Surface getSurface() {
        return surface;
    }

    public synchronized void release() {
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        // Nulling both fields makes a second release, and any frame update still queued, do
        // nothing.
        surface = null;
        surfaceTexture = null;
    }
}
