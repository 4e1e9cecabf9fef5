package gl;

/**
 * Pass-through filter: copies a 2D texture into its framebuffer.
 */
public class ImageProcessor extends BaseFilter {
    public ImageProcessor() {
        super(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
        setTag("ImageProcessor");
    }
}
