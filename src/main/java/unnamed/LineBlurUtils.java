package unnamed;

import android.graphics.Bitmap;

/**
 * Radial line blur: each pixel is the mean of ten samples on the line towards the centre point,
 * strength times its distance from it apart, so the centre stays sharp and the edges streak.
 */
public class LineBlurUtils {

    public static Bitmap blur(Bitmap bitmap, int cx, int cy, float strength) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), samples = 10;
        int[] in = ImageFilter.pixelsOf(bitmap);
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < samples; i++) {
                    int sx = Math.min(Math.max(Math.round(x + (cx - x) * strength * i), 0), w - 1);
                    int sy = Math.min(Math.max(Math.round(y + (cy - y) * strength * i), 0), h - 1);
                    int c = in[sy * w + sx];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                }
                out[y * w + x] = (a / samples) << 24 | (r / samples) << 16 | (g / samples) << 8 | b / samples;
            }
        }
        return ImageFilter.bitmapOf(out, w, h);
    }
}
