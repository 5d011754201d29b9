package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.soldanex.blurcamera.FinishedWork;

/**
 * Logs ad events. Sharing continues only after a dismissal.
 */
public class InterstitialAdHandler implements InterstitialAdListener{
    public final FinishedWork finishedWork;

    public InterstitialAdHandler(FinishedWork finishedWork) {
        this.finishedWork = finishedWork;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.w("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After dismissal, a new interstitial is requested, then every share target is offered.
        FinishedWork.requestFacebookInterstitial(finishedWork);
        finishedWork.shareImage("all");
        Log.w("msg", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A failed load only logs. Nothing is shared on this path.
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
