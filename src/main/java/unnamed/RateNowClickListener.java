/*
 * Rate Now of the rate dialog: builds the web store address from the app's own package name and
 * opens it with a view intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Rate Now of the rate dialog: opens this app's store page.
 */
public class RateNowClickListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;

    public RateNowClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the https address is used, unlike RateClickListener, which first tries the market
        // scheme; whichever app handles the link opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
