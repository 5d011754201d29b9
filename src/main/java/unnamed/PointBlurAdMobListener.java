package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Shows the "Add Photo!" dialog once the AdMob interstitial shown for point blur is closed.
 */
public class PointBlurAdMobListener extends AdListener {
    public final LandingActivity activity;

    public PointBlurAdMobListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new interstitial is requested for the next tap, then the tap's action goes on.
        activity.loadAdMobInterstitialAd();
        LandingActivity.invokeShowAddPhotoDialog(activity);
    }
}
