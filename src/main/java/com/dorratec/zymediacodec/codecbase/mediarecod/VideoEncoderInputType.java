package com.dorratec.zymediacodec.codecbase.mediarecod;

/**
 * Where a video encoder takes its frames from: a surface drawn into, or buffers handed in; or,
 * when transcoding, a raw H.264/H.265 stream or a media file decoded first.
 */
public enum VideoEncoderInputType {
    SURFACE_INPUT,
    BUFFER_INPUT,
    RAW_DATA,
    FILE_DATA
}
