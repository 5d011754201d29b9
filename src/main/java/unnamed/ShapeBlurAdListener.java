package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Opens the shape-blur screen once the Facebook interstitial shown for it is dismissed.
 */
public class ShapeBlurAdListener implements InterstitialAdListener {
    public final LandingActivity activity;

    public ShapeBlurAdListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.w("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new interstitial is requested for the next tap, then the screen opens.
        LandingActivity.invokeLoadInterstitialAd(activity);
        activity.startShapeBlur();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.w("msg", "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.w("msg", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.w("msg", "Interstitial ad impression logged!");
    }
}
