package com.zy.gpunodeslib;

import java.nio.ByteBuffer;

/**
 * Sample access in the planes of a YUV image.
 */
public class YuvPlaneUtils {
    /** The luma byte at row, column of a Y plane with the given row stride. */
    public static byte lumaAt(int row, int rowStride, int column, ByteBuffer yPlane) {
        return yPlane.get(row * rowStride + column);
    }
}
