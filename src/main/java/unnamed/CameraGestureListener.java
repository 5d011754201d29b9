package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.CameraView;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MainActivity activity;

    public CameraGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap moves the focus line to the tapped height: the inverse of OverlayView's mapping
        // of offsetY onto the viewport.
        activity.centerYBar.setProgress((int) ((e.getY() - CameraView.viewportY) * 1000f / CameraView.viewportHeight));
        activity.updateUi();
        return true;
    }
}
