package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Lover promo image: opens the developer's store page.
 */
public class LoverAdClickListener implements View.OnClickListener {
    public final LandingActivity activity;

    public LoverAdClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is stored on the activity as it is used.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LandingActivity.setStoredValue(activity,
                "https://play.google.com/store/apps/developer?id=example_developer"))));
    }
}
