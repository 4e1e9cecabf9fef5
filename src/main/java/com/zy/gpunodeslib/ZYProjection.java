package com.zy.gpunodeslib;

import android.util.Size;

/**
 * A source the native renderer projects into a display (the camera editor): its native handle,
 * GPU thread, sizes and life cycle, as the display view drives it.
 */
public interface ZYProjection extends ZYGPURender {
    long getProjection();

    ZYGPUCore getRender();

    void addGPUEvent(Runnable runnable);

    void makeCurrent();

    void requestRender();

    ZYGPUDisplay getDisplay();

    void setDisplay(ZYGPUDisplay display);

    Size getDisplaySize();

    void setDisplaySize(int width, int height);

    void displayViewOnResize(int width, int height);

    Size getNativeFrameSize();

    Size getRenderSize();

    void setRenderSize(int width, int height);

    boolean renderSizeShouldChanged();

    boolean isStarting();

    boolean isDestroyed();

    boolean isAllowDataOutput();

    void uiInvalidate();

    void reflush();

    void onPause();

    void onResume();

    void onDestroy();
}
