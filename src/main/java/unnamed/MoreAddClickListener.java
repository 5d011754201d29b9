package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldanex.blurcamera.LandingActivity;

/**
 * "More apps" button: opens the developer's store page.
 */
public class MoreAddClickListener implements View.OnClickListener {
    public final LandingActivity activity;

    public MoreAddClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is stored on the activity as it is used.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LandingActivity.setDeveloperPageUrl(activity,
                "https://play.google.com/store/apps/developer?id=example_developer"))));
    }
}
