/*
 * Samples the camera's external OES texture with a fragment shader that copies each texel
 * unchanged, so SurfaceTexture frames can go through the same BaseFilter program setup as other
 * filters; this class only changes the shader and how the input texture is bound.
 */
package gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Pass-through filter for the camera's external (OES) texture into a 2D framebuffer texture.
 */
public class CameraProcessor extends BaseFilter {
    public static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 vTextureCo;\nuniform samplerExternalOES uTexture;\n"
            + "void main() {\n    gl_FragColor = texture2D( uTexture, vTextureCo);\n}";

    public CameraProcessor() {
        super(DEFAULT_VERTEX_SHADER, OES_FRAGMENT_SHADER);
        setTag("CameraProcessor");
    }

    @Override
    public void bindTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // External images must be bound to GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D, to match
        // the samplerExternalOES uniform, which then gets texture unit 0, the unit activated just
        // above.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 0);
    }
}
