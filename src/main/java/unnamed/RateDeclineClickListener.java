package unnamed;

import android.content.DialogInterface;

import com.soldanex.blurcamera.LandingActivity;

/**
 * "No, thanks" of the rate dialog: leaves the home screen.
 */
public class RateDeclineClickListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;

    public RateDeclineClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
