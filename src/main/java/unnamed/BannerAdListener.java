package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.soldanex.blureffects.CropActivity;

/**
 * Logs the crop screen's Facebook banner events.
 */
public class BannerAdListener implements AdListener {
    public final CropActivity cropActivity;

    public BannerAdListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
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
