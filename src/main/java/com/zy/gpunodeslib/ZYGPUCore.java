package com.zy.gpunodeslib;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The GPU thread of the node library: owns an EGL14 (GLES 2) context on a 1x1 pbuffer and runs
 * queued events on it in order. A consume event replaces a consume event still pending (only the
 * newest frame is worth drawing); a once event goes ahead of the queue.
 */
public class ZYGPUCore extends Thread implements ZYGPURender {
    public interface ZYGLRenderer {
        void surfaceDidUpdated(Object view);
    }

    /** An encoder's input surface drawn from this core's context: bind, stamp, submit. */
    public interface EglRecordSurface {
        Surface getSurface();

        void setPresentationTime(long nsecs);

        void makeCurrent();

        boolean swapBuffers();
    }

    private final LinkedBlockingDeque<Runnable> events = new LinkedBlockingDeque<>();
    private volatile boolean running = true;
    private volatile boolean paused;
    private Runnable pendingConsume;
    private final Set<CountDownLatch> waiting = new HashSet<>();
    private boolean finished;
    private ZYGLRenderer glRenderer;
    private ZYGPUDisplay gpuDisplay;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;
    private EGLConfig config;
    private EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;

    public ZYGPUCore() {
        super("ZYGPUCore");
    }

    @Override
    public void run() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        config = configs[0];
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        makeCurrent();
        while (running) {
            try {
                Runnable event = events.take();
                synchronized (this) {
                    if (event == pendingConsume) pendingConsume = null;
                }
                event.run();
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (windowSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, windowSurface);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        synchronized (this) {
            finished = true;
            for (CountDownLatch latch : waiting) latch.countDown();
            waiting.clear();
        }
    }

    private synchronized void release(CountDownLatch latch) {
        waiting.remove(latch);
        latch.countDown();
    }

    public void makeCurrent() {
        EGLSurface target = target();
        EGL14.eglMakeCurrent(display, target, target, context);
    }

    public void swapBuffers() {
        EGL14.eglSwapBuffers(display, target());
    }

    // The display's window once one is set, else the pbuffer.
    private EGLSurface target() {
        return windowSurface != EGL14.EGL_NO_SURFACE ? windowSurface : surface;
    }

    /**
     * Draws into the display's window (a Surface, SurfaceHolder or SurfaceTexture) from now on; null
     * lets the window go and draws into the pbuffer again.
     */
    public void setSurface(final Object window) {
        addGPUEvent(() -> {
            if (windowSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglMakeCurrent(display, surface, surface, context);
                EGL14.eglDestroySurface(display, windowSurface);
                windowSurface = EGL14.EGL_NO_SURFACE;
            }
            if (window != null) {
                windowSurface = EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
                makeCurrent();
            }
        });
    }

    public void addGPUEvent(Runnable runnable) {
        if (runnable != null) events.offer(runnable);
    }

    public synchronized void addGPUConsumeEvent(Runnable runnable) {
        if (runnable == null) return;
        if (pendingConsume != null) events.remove(pendingConsume);
        pendingConsume = runnable;
        events.offer(runnable);
    }

    public void addGPUOnceEvent(Runnable runnable) {
        if (runnable != null) events.offerFirst(runnable);
    }

    /** Runs the event on the GPU thread and returns once it has run (inline when called from it). */
    @Override
    public void waitGPUEvent(Runnable runnable) {
        if (runnable == null) return;
        if (Thread.currentThread() == this || !isAlive()) {
            runnable.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        boolean queued;
        synchronized (this) {
            queued = !finished;
            if (queued) {
                waiting.add(done);
                events.offer(() -> {
                    try {
                        runnable.run();
                    } finally {
                        release(done);
                    }
                });
            }
        }
        if (!queued) {
            runnable.run();
            return;
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void waitPendingEvents() {
        waitGPUEvent(() -> { });
    }

    /** The display this core draws into now. */
    public void setDisplayView(ZYGPUDisplay display) {
        gpuDisplay = display;
    }

    public ZYGPUDisplay getGPUDisplay() {
        return gpuDisplay;
    }

    public void setGLRenderer(ZYGLRenderer renderer) {
        glRenderer = renderer;
    }

    /** Asks the renderer to draw again on the GPU thread, unless paused. */
    public void requestRender() {
        if (!paused && glRenderer != null) addGPUConsumeEvent(() -> glRenderer.surfaceDidUpdated(this));
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        running = false;
        interrupt();
    }
}
