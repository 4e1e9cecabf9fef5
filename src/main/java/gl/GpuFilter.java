/*
 * Lifecycle of a GL texture filter: init, size, draw or render to texture, destroy.
 */
package gl;

public interface GpuFilter {

    void destroy();

    void init();

    void draw(int texture);

    void setSize(int width, int height, boolean ncessaryfbo);

    int renderToTexture(int texture);

    void setOutputSize(int width, int height);
}
