package unnamed;

import com.facebook.ads.Ad;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Opens the shape-blur screen once the Facebook interstitial shown for it is dismissed.
 */
public class ShapeBlurAdListener extends InterstitialLogListener {
    public final LandingActivity activity;

    public ShapeBlurAdListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new interstitial is requested for the next tap, then the screen opens.
        LandingActivity.invokeLoadInterstitialAd(activity);
        activity.startShapeBlur();
    }
}
