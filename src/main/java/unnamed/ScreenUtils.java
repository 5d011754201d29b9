package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Screen helpers: dp to pixels, and fitting a bitmap into a box.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Scales the bitmap up or down so it fits inside maxW x maxH with its aspect ratio kept.
     * Returns null for a null bitmap.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxW, int maxH) {
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
