package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Update of the update dialog: opens this app's store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;

    public UpdateClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
