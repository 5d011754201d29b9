package unnamed;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * Frosted glass: each pixel takes the colour of a random neighbour up to level / 10 pixels away,
 * then a light box pass softens the grain.
 */
public class GlassFilter extends ImageFilter {

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight(), d = Math.max(1, level / 10);
        int[] in = pixelsOf(source);
        int[] out = new int[in.length];
        Random random = new Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = Math.min(Math.max(x + random.nextInt(2 * d + 1) - d, 0), w - 1);
                int sy = Math.min(Math.max(y + random.nextInt(2 * d + 1) - d, 0), h - 1);
                out[y * w + x] = in[sy * w + sx];
            }
        }
        BlurUtils.boxBlur(out, w, h, 1);
        return bitmapOf(out, w, h);
    }
}
