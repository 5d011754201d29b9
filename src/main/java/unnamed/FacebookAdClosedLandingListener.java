package unnamed;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.soldanex.blurcamera.FinishedWork;
import com.soldanex.blurcamera.LandingActivity;

/**
 * After the Facebook interstitial is dismissed: a new one is requested, then the landing screen
 * opens (as AdClosedLandingListener does for the Google one).
 */
public class FacebookAdClosedLandingListener implements InterstitialAdListener {
    public final FinishedWork work;

    public FacebookAdClosedLandingListener(FinishedWork work) {
        this.work = work;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.w("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        FinishedWork.requestFacebookInterstitial(work);
        Intent intent = new Intent(work, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        work.startActivity(intent);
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
