package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.soldanex.blurcamera.FinishedWork;
import com.soldanex.blurcamera.LandingActivity;

/**
 * After the Facebook interstitial is dismissed: a new one is requested, then the landing screen
 * opens (as AdClosedLandingListener does for the Google one).
 */
public class FacebookAdClosedLandingListener extends InterstitialLogListener {
    public final FinishedWork work;

    public FacebookAdClosedLandingListener(FinishedWork work) {
        this.work = work;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        FinishedWork.requestFacebookInterstitial(work);
        Intent intent = new Intent(work, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        work.startActivity(intent);
    }
}
