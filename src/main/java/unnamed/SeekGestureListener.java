/*
 * Gesture half of a seek bar's touch handling: SeekTouchListener feeds a GestureDetector that
 * calls these methods, and they record in the shared one-element array whether the current gesture
 * has become a drag, which decides whether the bar gets the touch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MainActivity activity;
    public final SeekBar seekBar;
    public final int initialProgress;
    // shared with SeekTouchListener: true once the finger moves the bar
    public final boolean[] dragging;

    public SeekGestureListener(MainActivity activity, SeekBar seekBar, int initialProgress, boolean[] dragging) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.initialProgress = initialProgress;
        this.dragging = dragging;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each gesture starts as not a drag, so an earlier drag does not carry over to a tap.
        dragging[0] = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        dragging[0] = true;
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // back to the starting value
        seekBar.setProgress(initialProgress);
        // updateUi is called here too, so the screen follows the reset value.
        activity.updateUi();
        return true;
    }
}
