package com.zy.gpunodeslib;

import android.content.Context;
import android.util.Size;

/** A view the renderer draws into: its surface and sizes, the projection shown, life cycle and touch lock. */
public interface ZYGPUDisplay {
    Object getSurface();

    Size getSurfaceSize();

    Size getHolderSize();

    Size getRenderSize();

    void setRenderSize(int renderWidth, int renderHeight);

    Context getViewContext();

    ZYProjection getProjection();

    void setProjection(ZYProjection projection);

    void invalidateView();

    void setNeedDisplay();

    void lockTouch();

    void unlockTouch();

    void start();

    void stop();

    void onPause();

    void onResume();

    void onDestroy();
}
