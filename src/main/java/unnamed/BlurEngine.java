package unnamed;

/**
 * Sets the strength of a filter before it is rendered.
 */
public class BlurEngine {
    public ImageFilter filter;

    public BlurEngine(ImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int level) {
        this.filter.level = level;
    }
}
