package unnamed;

import android.graphics.Bitmap;

/**
 * Box blur: the mean of a square of radius level / 10 around each pixel.
 */
public class BoxFilter extends ImageFilter {

    @Override
    public Bitmap apply(Bitmap source) {
        int[] pixels = pixelsOf(source);
        BlurUtils.boxBlur(pixels, source.getWidth(), source.getHeight(), Math.max(1, level / 10));
        return bitmapOf(pixels, source.getWidth(), source.getHeight());
    }
}
