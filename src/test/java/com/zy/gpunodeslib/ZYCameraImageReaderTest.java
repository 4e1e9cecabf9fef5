/*
 * Converts tiny hand-built frames with ZYCameraImageReader: a 2x2 YUV 4:2:0 frame to RGBA ints,
 * and RGBA ints to an I420 byte array. The pixel colours are picked so each expected byte can be
 * checked by hand.
 */
package com.zy.gpunodeslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZYCameraImageReaderTest {
    /**
     * Opaque ARGB ints as the converter returns them.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    private final ZYCameraImageReader reader =
            new ZYCameraImageReader(ZYCameraImageReader.CameraImageSource.Camera, 2, 2, null);

    /** A 2x2 frame, left column black and right column white, neutral chroma. */
    private int[] toRgba(int rotation) {
        // Y is row-major, so each row is black then white; chroma 128 is neutral, so the colour
        // comes from Y alone.
        ByteBuffer y = ByteBuffer.wrap(new byte[]{0, (byte) 255, 0, (byte) 255});
        ByteBuffer u = ByteBuffer.wrap(new byte[]{(byte) 128, (byte) 128});
        ByteBuffer v = ByteBuffer.wrap(new byte[]{(byte) 128, (byte) 128});
        return reader.convert420ToRGBA8888(y, u, v, 2, 2, 2, 1, 2, 2, rotation);
    }

    @Test
    public void cameraFramesConvertToRgba() {
        // Rotation 0 keeps the layout: each row stays black then white.
        assertArrayEquals(new int[]{BLACK, WHITE, BLACK, WHITE}, toRgba(0));
    }

    @Test
    public void rgbaConvertsToI420Planes() {
        // The top row is white and the bottom row black.
        IntBuffer rgba = IntBuffer.wrap(new int[]{WHITE, WHITE, BLACK, BLACK});
        byte[] yuv = reader.convertRGBA2YUVI420(rgba, 2, 2).array();
        // I420 for 2x2 is four Y bytes plus one U and one V byte: 2*2*3/2 = 6.
        assertEquals(6, yuv.length);
        // yuv[0] is the top-left Y and yuv[3] the bottom-right Y; yuv[4] and yuv[5] are U and V,
        // both neutral for grey-free black and white.
        assertEquals(255, yuv[0] & 0xFF);
        assertEquals(0, yuv[3] & 0xFF);
        assertEquals(128, yuv[4] & 0xFF);
        assertEquals(128, yuv[5] & 0xFF);
    }
}
