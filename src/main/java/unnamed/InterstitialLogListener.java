package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Base of the Facebook interstitial listeners that carry a tap on once the ad is dismissed: the
 * other events are only logged.
 */
public abstract class InterstitialLogListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.w("msg", "Interstitial ad displayed.");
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
