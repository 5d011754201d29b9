package unnamed;

import android.view.View;

import com.soldanex.blurcamera.LandingActivity;

/**
 * The second camera image: opens the camera screen, camera permission first.
 */
public class SecondImageClickListener implements View.OnClickListener {
    public final LandingActivity activity;

    public SecondImageClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LandingActivity.invokeOpenMainActivity(activity);
    }
}
