package com.zy.gpunodeslib;

/** Something that owns the GPU thread: runs an event there and returns once it has run. */
public interface ZYGPURender {
    void waitGPUEvent(Runnable runnable);
}
