package unnamed;

import android.graphics.Bitmap;

/**
 * Pixelation: square blocks of level pixels, each filled with the colour at its centre.
 */
public class PixelFilter extends ImageFilter {

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight(), size = Math.max(1, level);
        int[] in = pixelsOf(source);
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cx = Math.min(x / size * size + size / 2, w - 1);
                int cy = Math.min(y / size * size + size / 2, h - 1);
                out[y * w + x] = in[cy * w + cx];
            }
        }
        return bitmapOf(out, w, h);
    }
}
