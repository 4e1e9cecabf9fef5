/*
 * Produces a cartoon effect. The vertex shader computes the eight neighbour coordinates one texel
 * step around each point. The fragment shader runs a Sobel operator on the red channel of those
 * samples, posterizes the colour to ten levels, and paints pixels black where the edge magnitude
 * reaches 0.2. The step comes from the filter size: setSize calls onSizeChanged, which sets the
 * texel width and height, and bindVertexData uploads them on every draw after that.
 */
package gl;

import android.content.res.Resources;
import android.opengl.GLES20;

public class ToonFilter extends BaseFilter {
    /**
     * Neighbour offsets are in texture units: top subtracts texelHeight and bottom adds it, while
     * left and right subtract and add texelWidth.
     */
    public static final String TOON_VERTEX_SHADER = "attribute vec4 aVertexCo;\n" + "attribute vec4 aTextureCo;\n" + "\n" + "uniform mat4 uVertexMatrix;\n" + "uniform mat4 uTextureMatrix;\n" + "\n" + "uniform highp float texelWidth;\n" + "uniform highp float texelHeight;\n" + "\n" + "varying vec2 vTextureCo;\n" + "varying vec2 leftTextureCoordinate;\n" + "varying vec2 rightTextureCoordinate;\n" + "\n" + "varying vec2 topTextureCoordinate;\n" + "varying vec2 topLeftTextureCoordinate;\n" + "varying vec2 topRightTextureCoordinate;\n" + "\n" + "varying vec2 bottomTextureCoordinate;\n" + "varying vec2 bottomLeftTextureCoordinate;\n" + "varying vec2 bottomRightTextureCoordinate;\n" + "\n" + "void main()\n" + "{\n     gl_Position = uVertexMatrix*aVertexCo;\n     vTextureCo = aTextureCo.xy;\n" + "\n     vec2 widthStep = vec2(texelWidth, 0.0);\n" + "     vec2 heightStep = vec2(0.0, texelHeight);\n" + "     vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" + "     vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" + "\n     leftTextureCoordinate = aTextureCo.xy - widthStep;\n" + "     rightTextureCoordinate = aTextureCo.xy + widthStep;\n" + "\n     topTextureCoordinate = aTextureCo.xy - heightStep;\n" + "     topLeftTextureCoordinate = aTextureCo.xy - widthHeightStep;\n" + "     topRightTextureCoordinate = aTextureCo.xy + widthNegativeHeightStep;\n" + "\n     bottomTextureCoordinate = aTextureCo.xy + heightStep;\n" + "     bottomLeftTextureCoordinate = aTextureCo.xy - widthNegativeHeightStep;\n" + "     bottomRightTextureCoordinate = aTextureCo.xy + widthHeightStep;\n" + "}";
    /**
     * h takes the bottom row minus the top row and v the right column minus the left, both with
     * 1-2-1 weights, and mag is the length of (h, v). As a posterize example, red 0.63 gives
     * floor(6.3+0.5)/10 = 0.6. thresholdTest is 1 when mag is below 0.2 and 0 otherwise, so edges
     * turn black while alpha is kept.
     */
    public static final String TOON_FRAGMENT_SHADER = "precision highp float;\n" + "\n" + "varying vec2 vTextureCo;\n" + "varying vec2 leftTextureCoordinate;\n" + "varying vec2 rightTextureCoordinate;\n" + "\n" + "varying vec2 topTextureCoordinate;\n" + "varying vec2 topLeftTextureCoordinate;\n" + "varying vec2 topRightTextureCoordinate;\n" + "\n" + "varying vec2 bottomTextureCoordinate;\n" + "varying vec2 bottomLeftTextureCoordinate;\n" + "varying vec2 bottomRightTextureCoordinate;\n" + "\n" + "uniform sampler2D uTexture;\n" + "\n" + "uniform int vChangeType;\n" + "uniform highp float intensity;\n" + "uniform float uWidth;\n" + "uniform float uHeight;\n" + "\n" + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);//灰度滤镜\n" + "const highp vec3 COOL = vec3(0.0, 0.0, 0.1);//冷色调\n" + "const highp vec3 WARM = vec3(0.1, 0.1, 0.0);//暖色调\n" + "const vec2 texSize = vec2(1920,1080);//浮雕参数\n" + "const lowp float intensityone = 1.0;\n" + "const lowp mat4 colorMatrix = mat4(0.3588, 0.7044, 0.1368, 0.0,0.2990, 0.5870, 0.1140, 0.0,0.2392, 0.4696, 0.0912, 0.0,0, 0, 0, 1.0);\n" + "const highp float threshold = 0.2;\n" + "const highp float quantizationLevels = 10.0;\n" + "const mediump mat3 convolutionMatrix = mat3(-1.0, 0.0, 1.0,-2.0, 0.0, 2.0,-1.0, 0.0, 1.0);\n" + "\n" + "const float stepcv=1.;\n" + "const mat3 GX=mat3(-1.,0., +1., -2., 0., +2., -1., 0., +1.);\n" + "const mat3 GY=mat3(-1., -2., -1., 0., 0., 0., +1., +2., +1.);\n" + "\n" + "float colorR(vec2 center,float shiftX,float shiftY){\n" + "    return texture2D(uTexture,vec2(vTextureCo.x+shiftX/uWidth,vTextureCo.y+shiftY/uHeight)).r;\n" + "}\n" + "\n" + "void main()\n" + "{\n    vec4 textureColor = texture2D(uTexture, vTextureCo);\n" + "\n    float bottomLeftIntensity = texture2D(uTexture, bottomLeftTextureCoordinate).r;\n" + "    float topRightIntensity = texture2D(uTexture, topRightTextureCoordinate).r;\n" + "    float topLeftIntensity = texture2D(uTexture, topLeftTextureCoordinate).r;\n" + "    float bottomRightIntensity = texture2D(uTexture, bottomRightTextureCoordinate).r;\n" + "    float leftIntensity = texture2D(uTexture, leftTextureCoordinate).r;\n" + "    float rightIntensity = texture2D(uTexture, rightTextureCoordinate).r;\n" + "    float bottomIntensity = texture2D(uTexture, bottomTextureCoordinate).r;\n" + "    float topIntensity = texture2D(uTexture, topTextureCoordinate).r;\n" + "    float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n" + "    float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n" + "\n" + "    float mag = length(vec2(h, v));\n" + "    vec3 posterizedImageColor = floor((textureColor.rgb * quantizationLevels) + 0.5) / quantizationLevels;\n" + "    float thresholdTest = 1.0 - step(threshold, mag);\n" + "    gl_FragColor = vec4(posterizedImageColor * thresholdTest, textureColor.a);\n" + "\n\n}";

    public int texelWidthLocation;
    public int texelHeightLocation;
    public float texelWidth;
    public float texelHeight;
    /**
     * Stays false until the first size change and is never cleared here, so from then on every
     * bindVertexData uploads the texel step.
     */
    public boolean sizeChanged;
    public boolean initialized = false;

    public ToonFilter() {
        super(TOON_VERTEX_SHADER, TOON_FRAGMENT_SHADER);
        setTag("ToonFilter");
    }

    public ToonFilter(Resources resources) {
        super(resources, "shader/toon/toon.vert", "shader/toon/toon.frag");
        setTag("ToonFilter");
    }

    @Override
    public void bindVertexData() {
        super.bindVertexData();
        if (sizeChanged) {
            GLES20.glUniform1f(texelWidthLocation, texelWidth);
            GLES20.glUniform1f(texelHeightLocation, texelHeight); //先设置数值
        }
    }

    @Override
    public void initProgram() {
        super.initProgram();
        // Looked up after the base handles; these two uniforms exist only in the toon vertex
        // shader.
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeight");
    }

    @Override
    public void onSizeChanged(int width, int height) {
        sizeChanged = true;
        setTexelSize(4.2f);  //线条多粗
    }

    public final void setTexelSize(float texelSize) {
        // Converts a step in pixels into texture units. At 1080 by 1920, 4.2/1080 ≈ 0.00389 and
        // 4.2/1920 ≈ 0.00219, so the neighbours sit about 4.2 pixels away. A width or height of 0
        // gives an infinite step.
        texelWidth = texelSize / width;
        texelHeight = texelSize / height;
    }
}
