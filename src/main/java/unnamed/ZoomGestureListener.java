package unnamed;

import android.view.ScaleGestureDetector;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener  {

    public float zoom = 1.0f;
    public final MainActivity activity;

    public ZoomGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The scale factor applies to zoom + 2. For example, zoom 1.0 with factor 1.1 gives 3.0
        // × 1.1 − 2 = 1.3. The value is clamped to 0..2, then mapped to 0..1000, so 1.3 becomes
        // 650.
        zoom = (2.0f + zoom) * detector.getScaleFactor() - 2.0f;
        if (zoom < 0.0f) {
            zoom = 0.0f;
        }
        if (zoom > 2.0f) {
            zoom = 2.0f;
        }
        activity.spreadBar.setProgress((int) (1000.0f * (zoom / 2.0f)));
        activity.updateUi();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Inverse of the mapping in onScale, so the pinch continues from the bar's current
        // position.
        zoom = activity.spreadBar.getProgress() * 2.0f / 1000.0f;
        return true;
    }

}
