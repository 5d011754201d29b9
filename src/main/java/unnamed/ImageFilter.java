package unnamed;

import android.graphics.Bitmap;

/**
 * A CPU filter with one strength level, set through BlurEngine.adjust and run by BlurProcessor.
 */
public abstract class ImageFilter {
    public int level;

    /** Returns a new bitmap of the source's size with the filter applied. */
    public abstract Bitmap apply(Bitmap source);

    public static int[] pixelsOf(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return pixels;
    }

    public static Bitmap bitmapOf(int[] pixels, int w, int h) {
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
