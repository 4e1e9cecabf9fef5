/*
 * Runs a single-texture OpenGL ES 2.0 pass over a full-screen quad, either to the current target
 * with draw or into an owned FrameBuffer with renderToTexture, which returns that buffer's texture
 * id. init must run on the GL thread before drawing, because it builds the program and caches the
 * attribute and uniform locations that every draw uses. Both draw paths share one sequence: clear,
 * use the program, upload the matrices and vertex pointers, bind the texture to unit 0, draw the
 * strip, then unbind. Subclasses add uniforms by overriding initProgram and bindVertexData and
 * calling super first, and get size and teardown hooks.
 */
package gl;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import glutil.BitmapTextures;
import glcore.FrameBuffer;
import glcore.GlUtils;
import logging.Logger2;
import glcore.ShaderLoader;

public abstract class BaseFilter implements GpuFilter, Cloneable {
    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 vTextureCo;\n" +
                    "uniform sampler2D uTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D( uTexture, vTextureCo);\n" +
                    "}";
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec4 aVertexCo;\n" +
                    "attribute vec2 aTextureCo;\n" +
                    "\n" +
                    "uniform mat4 uVertexMatrix;\n" +
                    "uniform mat4 uTextureMatrix;\n" +
                    "\n" +
                    "varying vec2 vTextureCo;\n" +
                    "\n" +
                    "void main(){\n" +
                    "    gl_Position = uVertexMatrix*aVertexCo;\n" +
                    "    vTextureCo = (uTextureMatrix * vec4(aTextureCo,0,1)).xy;\n" +
                    "}";
    /**
     * Strip order is bottom-left, bottom-right, top-left, top-right, which yields two triangles
     * covering clip space from -1 to 1 on both axes.
     */
    public static final float QUAD_VERTICES[] = { //顶点坐标 世界坐标系  屏幕是两个三角形的非交叉方形boderLines  端点成直线  持久连线， strip
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Each pair belongs to the vertex at the same index, so the bottom-left vertex (-1,-1) samples
     * (0,1), which puts v=0 at the top of the image.
     */
    public static final float TEXTURE_COORDS[] = { //前面坐标  图片坐标系
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    public int program;
    public int positionHandle;
    public int textureCoordHandle;
    public int vertexMatrixHandle;
    public int textureMatrixHandle;
    public int textureHandle;

    public Resources resources;
    public String vertexShaderAsset;
    public String fragmentShaderAsset;
    public String vertexShader;
    public String fragmentShader;

    public int width;
    public int height;
    public int outputWidth;
    public int outputHeight;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    public float[] vertexMatrix = GlUtils.identityMatrix(); // 画面矩阵
    public float[] textureMatrix = GlUtils.identityMatrix();

    public FrameBuffer frameBuffer;
    /**
     * Filled by renderToTexture before it changes the viewport, and used to restore the caller's
     * viewport afterwards.
     */
    public int[] savedViewport = new int[4]; //保存四样信息 x , y ,  width , height

    public String tag;

    public BaseFilter(String vertexShader, String fragShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragShader;
        initBuffers();
    }

    public BaseFilter(Resources resources, String vertexShaderAsset, String fragmentShaderAsset) {
        this.resources = resources;
        this.vertexShaderAsset = vertexShaderAsset;
        this.fragmentShaderAsset = fragmentShaderAsset;
        initBuffers();
    }

    /**
     * Both constructors call this, so every filter owns a FrameBuffer and the quad's float buffers
     * before any GL call is made.
     */
    private void initBuffers() {
        frameBuffer = new FrameBuffer();
        vertexBuffer = BitmapTextures.createFloatBuffer(QUAD_VERTICES);
        textureBuffer = BitmapTextures.createFloatBuffer(TEXTURE_COORDS);
    }

    @Override
    public final void destroy() {
        onDestroy();
        frameBuffer.release(); //释放缓冲区
        GLES20.glDeleteProgram(program);
        resources = null;
    }

    @Override
    public final void init() {
        initProgram();
    }

    @Override
    public final void draw(int textureId) {  // 绘画到surface上
        clearScreen();
        useProgram();
        bindVertexData();
        bindTexture(textureId);
        drawQuad();
    }

    @Override
    public final void setSize(int width, int height, boolean set2Default) {
        this.width = width;
        this.height = height;
        onSizeChanged(width, height);
        if (frameBuffer != null && set2Default) { //设置为默认的
            frameBuffer.release();
        }
    }

    @Override
    public int renderToTexture(int textureId) {  // 渲染到别的缓冲区
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);  //保存四样信息到数组里  x , y ,  width , height
        GLES20.glViewport(0, 0, width, height);  //坐标原点定在左下方 设置后变先全屏
        int error = frameBuffer.bind(width, height);  //全屏绑定
        if (error != 0) {
            Logger2.log(getTag() + " bindFrameBuffer  error: 0x" + Integer.toHexString(error));
        }
        clearScreen();
        useProgram();
        // The vertex matrix is flipped vertically only while bindVertexData uploads it, then
        // flipped again, so the field is unchanged for later draw calls.
        GlUtils.flip(vertexMatrix, false, true);
        bindVertexData();
        GlUtils.flip(vertexMatrix, false, true);
        bindTexture(textureId);
        drawQuad();

        int frameBufferTexture = frameBuffer.getTexture();  //包含纹理
        frameBuffer.unbind();
        GLES20.glViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
        return frameBufferTexture;
    }

    @Override
    public final void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        onOutputSizeChanged(width, height);
    }

    @Override
    public GpuFilter clone() throws CloneNotSupportedException {
        BaseFilter cloneFilter = (BaseFilter) super.clone();
        cloneFilter.resources = resources;
        cloneFilter.frameBuffer = new FrameBuffer();
        cloneFilter.vertexMatrix = vertexMatrix.clone(); //注意引用问题
        cloneFilter.textureMatrix = textureMatrix.clone();
        return cloneFilter;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onDestroy() { //可以做一些自己的销毁

    }

    public void onSizeChanged(int width, int height) {  //可以做一些自己的处理

    }

    public void onOutputSizeChanged(int width, int height) { //可以做一些自己的处理

    }

    public void bindVertexData() { //绘制时绑定信息到几个对象
        GLES20.glUniformMatrix4fv(vertexMatrixHandle, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, textureMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        // Each vertex has two floats, so the stride is 8 bytes (2 × 4-byte floats), read from the
        // buffers made in initBuffers.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
    }

    public void bindTexture(final int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Points the uTexture sampler at unit 0, which matches the glActiveTexture call above.
        GLES20.glUniform1i(textureHandle, 0);
    }

    public void clearScreen() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
        BitmapTextures.checkGlError(getTag() + "  glUseProgram");
    }

    public void initProgram() {
        // Inline shader source wins. The asset files are tried only when no program was built, and
        // a program id of 0 or less returns before any location lookup.
        if (vertexShader != null && fragmentShader != null) {
            program = BitmapTextures.createProgram(vertexShader, fragmentShader);
        }
        if (program <= 0 && resources != null && vertexShaderAsset != null && fragmentShaderAsset != null) {
            program = ShaderLoader.loadProgram(resources, vertexShaderAsset, fragmentShaderAsset);
        }
        if (program <= 0) {  //还是小于0  就认为非法  直接返回
            Logger2.log("glProgram invalid.  glProgram:" + program);
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aVertexCo");
        BitmapTextures.checkLocation(positionHandle, getTag() + " aVertexCo");

        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCo");
        BitmapTextures.checkLocation(textureCoordHandle, getTag() + " aTextureCo");

        vertexMatrixHandle = GLES20.glGetUniformLocation(program, "uVertexMatrix");
        BitmapTextures.checkLocation(vertexMatrixHandle, getTag() + " uVertexMatrix");

        textureMatrixHandle = GLES20.glGetUniformLocation(program, "uTextureMatrix");
        BitmapTextures.checkLocation(textureMatrixHandle, getTag() + " uTextureMatrix");

        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        BitmapTextures.checkLocation(textureHandle, getTag() + " uTexture");

        if (GLES20.glGetError() == GLES20.GL_NO_ERROR) {
            Logger2.log(getTag() + " base var location find sucess in shader");
        }
    }

    public void drawQuad() {
        // Four vertices drawn as a triangle strip form the two triangles of the quad. The
        // attributes, texture and program are unbound afterwards, so the next pass doesn't inherit
        // them.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
