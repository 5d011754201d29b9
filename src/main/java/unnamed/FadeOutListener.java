/*
 * Listens to a fade-out animation for MainActivity and hides the activity's overlayView once it
 * ends; start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class FadeOutListener implements Animation.AnimationListener {

    public final MainActivity activity;

    public FadeOutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * INVISIBLE keeps the overlay's layout space, unlike GONE, so hiding it does not move other
     * views.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // faded out: hide the overlay until the next touch
        activity.overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
