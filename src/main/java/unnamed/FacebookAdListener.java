package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Banner listener of EffectsActivity; it only logs.
 */
public class FacebookAdListener implements AdListener {
    public final EffectsActivity activity;

    public FacebookAdListener(EffectsActivity activity) {
        this.activity = activity;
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
