package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.soldanex.blurcamera.FinishedWork;

/**
 * Logs the share screen's Facebook banner events.
 */
public class FacebookBannerListener implements AdListener {
    public final FinishedWork finishedWork;

    public FacebookBannerListener(FinishedWork finishedWork) {
        this.finishedWork = finishedWork;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.w("msg", "Banner ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.w("msg", "Banner ad loaded.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.w("msg", "Banner ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.w("msg", "Banner ad impression logged!");
    }
}
