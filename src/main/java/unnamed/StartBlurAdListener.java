package unnamed;

import com.facebook.ads.Ad;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Opens the start-blur screen once the Facebook interstitial shown for it is dismissed.
 */
public class StartBlurAdListener extends InterstitialLogListener {
    public final LandingActivity activity;

    public StartBlurAdListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new interstitial is requested for the next tap, then the screen opens.
        LandingActivity.invokeLoadInterstitialAd(activity);
        activity.openBlurActivity();
    }
}
