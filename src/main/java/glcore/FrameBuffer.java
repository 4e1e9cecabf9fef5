/*
 * Keeps one offscreen GLES20 framebuffer with a linear-filtered RGBA texture as colour attachment
 * 0, so one pass can draw into it and a later pass can read the result through getTexture().
 * bind() creates both objects lazily, rebuilds them when the requested size changes, and leaves
 * the framebuffer bound. unbind() restores the default framebuffer. release() deletes both names
 * and zeroes them, so the next bind starts fresh. Every call needs the GL context that created the
 * objects to be current.
 */
package glcore;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with one RGBA colour texture, created on first bind and recreated when
 * the size changes.
 */
public class FrameBuffer {
    private final int[] frameBuffer = new int[1];
    private final int[] texture = new int[1];
    private int width, height;

    /** Binds the framebuffer at this size; returns 0, or the framebuffer status when incomplete. */
    public int bind(int width, int height) {
        // A zero name means nothing exists yet, so the first call always allocates; bind(1280,
        // 720) after bind(1920, 1080) deletes the old pair and allocates a 1280x720 texture.
        if (frameBuffer[0] == 0 || width != this.width || height != this.height) {
            // release() runs first so the old framebuffer and texture names are deleted before new
            // ones are generated in their slots.
            release();
            this.width = width;
            this.height = height;
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            // Null data allocates the storage with undefined contents; drawing into the
            // framebuffer fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, texture[0], 0);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        }
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // 0 means complete; any other value is the status GL reported.
        return status == GLES20.GL_FRAMEBUFFER_COMPLETE ? 0 : status;
    }

    public int getTexture() {
        return texture[0];
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        if (frameBuffer[0] != 0) GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        if (texture[0] != 0) GLES20.glDeleteTextures(1, texture, 0);
        frameBuffer[0] = 0;
        texture[0] = 0;
    }
}
