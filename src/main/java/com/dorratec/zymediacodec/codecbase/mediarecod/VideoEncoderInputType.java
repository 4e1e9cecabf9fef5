package com.dorratec.zymediacodec.codecbase.mediarecod;

/**
 * Where a video encoder takes its frames from: a surface drawn into, or buffers handed in.
 */
public enum VideoEncoderInputType {
    SURFACE_INPUT,
    BUFFER_INPUT
}
