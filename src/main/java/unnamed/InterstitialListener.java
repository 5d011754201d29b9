package unnamed;

import com.facebook.ads.Ad;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Set on the interstitial shown by done. Saving continues only after a dismissal.
 */
public class InterstitialListener extends InterstitialLogListener {
    public final EffectsActivity activity;

    public InterstitialListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new interstitial is requested, then the edited image is saved.
        activity.initInterstitialAd();
        activity.saveEditedImage();
    }
}
