package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class SeekTouchListener implements View.OnTouchListener {

    public final MainActivity activity;
    // shared with SeekGestureListener
    public final boolean[] dragging;
    public final GestureDetector detector;

    public SeekTouchListener(MainActivity activity, boolean[] dragging, GestureDetector detector) {
        this.activity = activity;
        this.dragging = dragging;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // The bar gets the touch only once it is dragged, so a tap or double tap does not make it
        // jump to the finger.
        return !dragging[0];
    }
}
