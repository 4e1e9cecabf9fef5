/*
 * Recolors each pixel of the input texture through a lookup-table texture, then blends the result
 * with the original by intensity. setLutBitmap uploads the table bitmap to a texture. setSize
 * gives the number of tiles across and down the table. bindVertexData sends intensity, the table
 * texture on unit 1 and the tile grid to the shader each draw. initProgram must run first so the
 * uniform locations it stores are valid, and onDestroy releases the table texture.
 */
package gpu.filter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import gl.BaseFilter;
import gl.GpuFilter;

import glutil.BitmapTextures;

/**
 * ============================================================================
 *
 * @description 查找表滤镜
 * ============================================================================
 */

public class LutFilter extends BaseFilter {

    /**
     * Transforms the vertex by uVertexMatrix and the texture coordinate by uTextureMatrix;
     * inputTextureCoordinate2 and textureCoordinate2 are declared but never written here.
     */
    public static final String VERTEX_SHADER = "" +
            "attribute vec4 aVertexCo;\n" +
            "attribute vec2 aTextureCo;\n" +
            "uniform mat4 uVertexMatrix;\n" +
            "uniform mat4 uTextureMatrix;\n" +
            "\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            "\n" +
            "varying vec2 vTextureCo;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = uVertexMatrix*aVertexCo;\n" +
            "    vTextureCo = (uTextureMatrix * vec4(aTextureCo,0,1)).xy;\n" +
            "}\n";
    /**
     * Blue picks a tile and red and green pick a spot inside it, with a half-texel inset at each
     * tile edge. With an 8x8 grid there are 64 tiles, so blue 0.5 gives blueColor 31.5, which
     * falls between tiles 31 and 32. Tile 31 sits at row floor(31/8)=3, column 31-24=7. The two
     * samples are mixed by fract(31.5)=0.5, and intensity then blends that with the original,
     * keeping the original alpha.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 vTextureCo;\n" +
            "varying highp vec2 textureCoordinate2; // TODO: This is not used\n" +
            "\n" +
            "uniform sampler2D uTexture;\n" +
            "uniform sampler2D maskTexture; // lookup texture\n" +
            "\n" +
            "uniform lowp float intensity;\n" +
            "uniform highp vec2 quadDimension;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 textureColor = texture2D(uTexture, vTextureCo);\n" +
            "\n" +
            "    highp float dimension = quadDimension.x*quadDimension.y;\n" +
            "    highp float blueColor = textureColor.b * (dimension-1.0);\n" +
            "\n" +
            "    highp vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / quadDimension.x);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * quadDimension.x);\n" +
            "\n" +
            "    highp vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / quadDimension.x);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * quadDimension.x);\n" +
            "\n" +
            "    highp vec2 texPos1;\n" +
            "    texPos1.x = (quad1.x * (1.0 / quadDimension.x)) + 0.5/(quadDimension.x*dimension) + (((1.0 / quadDimension.x) - 1.0/(quadDimension.x*dimension)) * textureColor.r);\n" +
            "    texPos1.y = (quad1.y * (1.0 / quadDimension.y)) + 0.5/(quadDimension.y*dimension) + (((1.0 / quadDimension.y) - 1.0/(quadDimension.y*dimension)) * textureColor.g);\n" +
            "\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * (1.0 / quadDimension.x)) + 0.5/(quadDimension.x*dimension) + (((1.0 / quadDimension.x) - 1.0/(quadDimension.x*dimension)) * textureColor.r);\n" +
            "    texPos2.y = (quad2.y * (1.0 / quadDimension.y)) + 0.5/(quadDimension.y*dimension) + (((1.0 / quadDimension.y) - 1.0/(quadDimension.y*dimension)) * textureColor.g);\n" +
            "\n" +
            "    lowp vec4 newColor1 = texture2D(maskTexture, texPos1);\n" +
            "    lowp vec4 newColor2 = texture2D(maskTexture, texPos2);\n" +
            "\n" +
            "    lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
            "   // gl_FragColor = texture2D(uTexture, vTextureCo);\n" +
            " }\n" +
            "\n" +
            "\n";


    public int maskLocation;
    public int intensityLocation;
    public int quadDimensionLocation;

    /**
     * hasTexture stays false until a bitmap upload returns a positive id.
     */
    public int textureId = -1;

    public String lutPath;
    public float intensity;
    public int width2;
    public int height2;

    /**
     * Reused on each draw to hold the grid before it is uploaded, so no array is allocated per
     * frame.
     */
    public final float[] quadDimensions;

    public LutFilter(Resources res) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        setTag("LutFilter");
        this.resources = res;
        this.intensity = 1f;
        this.quadDimensions = new float[2];
    }

    /**
     * 查找表的方格维度，传给着色器的 quadDimension
     */
    public void setSize(int w, int h) {
        // Only stored here; the shader sees them in bindVertexData, and only when both are
        // positive.
        this.width2 = w;
        this.height2 = h;

    }

    public void setLutBitmap(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        final int texture = BitmapTextures.loadTexture(bmp);
        // The old texture is deleted only once a new upload succeeds, so a failed upload keeps the
        // previous table.
        if (texture > 0) {
            deleteTexture();
            textureId = texture;
        }
        // The bitmap is recycled whether or not the upload worked, so callers must not use it
        // afterwards.
        bmp.recycle();
    }

    public void setLutPath(String lut) {
        this.lutPath = lut;
    }

    @Override
    public GpuFilter clone() throws CloneNotSupportedException {
        // The copy gets the path and grid size but not the intensity (it starts at 1) or the
        // texture, so a bitmap must be set on it again.
        final LutFilter clone = new LutFilter(resources);
        clone.lutPath = lutPath;
        clone.width2 = width2;
        clone.height2 = height2;
        return clone;
    }

    @Override
    public void bindVertexData() {
        super.bindVertexData();
        GLES20.glUniform1f(intensityLocation, intensity);
        if (textureId != 0) {
            // The table goes on unit 1, and maskTexture is pointed at that unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(maskLocation, 1);
        }
        // When no grid has been set, the quadDimension uniform is not written during this call.
        if (width2 > 0 && height2 > 0) {
            quadDimensions[0] = width2;
            quadDimensions[1] = height2;
            GLES20.glUniform2fv(quadDimensionLocation, 1, quadDimensions, 0);
        }
    }

    @Override
    public void initProgram() {
        // The base setup must run first so that program holds the linked program the lookups below
        // read from.
        super.initProgram();
        maskLocation = GLES20.glGetUniformLocation(program, "maskTexture");
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
        quadDimensionLocation = GLES20.glGetUniformLocation(program, "quadDimension");
    }

    @Override
    public void onDestroy() {
        deleteTexture();
    }

    /**
     * textureId is reset to 0 so later calls, such as from onDestroy, don't delete the texture
     * twice.
     */
    public final void deleteTexture() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    public boolean hasTexture() {
        return textureId > 0;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

}
