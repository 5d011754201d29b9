/*
 * Each callback writes one warning-level line under the tag "msg", and nothing else reacts to the
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Logs the Facebook banner events of a screen (crop; effects and share through their subclasses).
 */
public class BannerAdListener implements AdListener {
    public final Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only the error's message is logged; the failed ad is left as it is and no retry is made
        // here.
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
