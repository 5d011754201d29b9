package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * CPU blur and the logo merge used when saving.
 */
public class BlurUtils {

    /**
     * Scales the source by scale, runs three box passes of the given radius (close to a gaussian)
     * and scales back, so the result is a new ARGB_8888 bitmap of the source's size.
     */
    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius * scale / 3));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, w, h, r);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * The image with the logo strip added below it: the logo is scaled to the image's width and
     * the result is that much taller than the image.
     */
    public static Bitmap mergeBitmaps(Bitmap image, Bitmap logo) {
        int w = image.getWidth();
        int logoHeight = logo.getHeight() * w / logo.getWidth();
        Bitmap merged = Bitmap.createBitmap(w, image.getHeight() + logoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(image, 0f, 0f, null);
        canvas.drawBitmap(logo, null, new Rect(0, image.getHeight(), w, image.getHeight() + logoHeight), null);
        return merged;
    }

    /**
     * One horizontal then one vertical sliding-window mean of radius r, in place on ARGB pixels.
     */
    static void boxBlur(int[] pixels, int w, int h, int r) {
        int[] tmp = new int[pixels.length];
        slide(pixels, tmp, h, w, w, 1, r);
        slide(tmp, pixels, w, h, 1, w, r);
    }

    // Averages every line (lines of len pixels, lineStep apart, pixelStep between pixels) over a
    // window of 2r+1 pixels clamped at the ends.
    private static void slide(int[] in, int[] out, int lines, int len, int lineStep, int pixelStep, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[base + Math.min(Math.max(i, 0), len - 1) * pixelStep];
                a += c >>> 24; red += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * pixelStep] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
                int add = in[base + Math.min(i + r + 1, len - 1) * pixelStep];
                int sub = in[base + Math.max(i - r, 0) * pixelStep];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 255) - ((sub >> 16) & 255);
                g += ((add >> 8) & 255) - ((sub >> 8) & 255);
                b += (add & 255) - (sub & 255);
            }
        }
    }
}
