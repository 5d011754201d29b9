package unnamed;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.soldanex.blurcamera.LandingActivity;

/**
 * Fills the home screen's ad card when its native ad has loaded, and shows the card with the
 * "more apps" button that heads it.
 */
public class NativeAdLoadListener implements NativeAdListener {
    public final LandingActivity activity;

    public NativeAdLoadListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.w("msg", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = LandingActivity.getNativeAd(activity);
        // Only the activity's current ad is shown; a report from an older one is ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        LandingActivity.invokePopulateNativeAd(activity, nativeAd);
        LandingActivity.getCardView(activity).setVisibility(View.VISIBLE);
        LandingActivity.getMoreAddButton(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
