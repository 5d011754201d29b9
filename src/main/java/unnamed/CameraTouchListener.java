/*
 * Feeds each touch on the camera view to the pinch detector, then the gesture detector, then the
 * activity's fade handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class CameraTouchListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector detector;

    public CameraTouchListener(MainActivity activity, ScaleGestureDetector scaleDetector, GestureDetector detector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        detector.onTouchEvent(event);
        activity.handleCameraTouchFade(event);
        // Returning true claims the whole gesture, so the later move and up events keep arriving
        // here.
        return true;
    }
}
