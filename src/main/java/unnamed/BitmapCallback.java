package unnamed;

import android.graphics.Bitmap;

/**
 * Receives one rendered frame from CameraView (on the GL thread).
 */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
