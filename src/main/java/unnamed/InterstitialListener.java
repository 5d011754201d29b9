package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Set on the interstitial shown by done. Saving continues only after a dismissal.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final EffectsActivity activity;

    public InterstitialListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.w("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new interstitial is requested, then the edited image is saved.
        activity.initInterstitialAd();
        activity.saveEditedImage();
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
