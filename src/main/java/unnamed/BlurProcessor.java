package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs its filter on the CPU; the filter's level is read when a bitmap is asked for.
 */
public class BlurProcessor {
    public Context context;
    public ImageFilter filter;

    public BlurProcessor(Context context) {
        this.context = context;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** Nothing is cached between calls, so each getBitmapWithFilterApplied renders afresh. */
    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
