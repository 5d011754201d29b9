package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Opens the shape-blur screen once the AdMob interstitial shown for it is closed.
 */
public class ShapeBlurAdMobListener extends AdListener {
    public final LandingActivity activity;

    public ShapeBlurAdMobListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new interstitial is requested for the next tap, then the tap's action goes on.
        activity.loadAdMobInterstitialAd();
        activity.startShapeBlur();
    }
}
