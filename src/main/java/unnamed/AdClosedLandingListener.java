/*
 * Sends the user back to LandingActivity when an ad closes, after asking FinishedWork to request a
 * new Google interstitial.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.FinishedWork;
import com.soldanex.blurcamera.LandingActivity;

public class AdClosedLandingListener extends AdListener{
    public final FinishedWork work;

    public AdClosedLandingListener(FinishedWork work) {
        this.work = work;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        FinishedWork.requestGoogleInterstitial(work);
        Intent intent = new Intent(work, LandingActivity.class);
        // CLEAR_TOP finishes activities stacked above an existing LandingActivity instead of
        // adding another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        work.startActivity(intent);
    }
}
