/*
 * Waits for a Facebook interstitial shown from the crop screen and, only once the user dismisses
 * it, resumes the CropActivity held by the click listener that created it. All other callbacks do
 * nothing.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.soldanex.blureffects.CropActivity;

public class CropInterstitialListener implements InterstitialAdListener {

    public final CropActivity.DoneClickListener host;

    public CropInterstitialListener(CropActivity.DoneClickListener host) {
        this.host = host;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        CropActivity.handleInterstitialDismissed(host.cropActivity);
        CropActivity.continueAfterInterstitial(host.cropActivity);
    }

    /**
     * A failed ad load does not resume the crop flow here.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
