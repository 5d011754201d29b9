/*
 * Finishes the activity once the ad it listens to is closed, so leaving the screen waits for that
 * ad.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class BackPressAdListener extends AdListener {

    public final MainActivity activity;

    public BackPressAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.initInterstitialAd();
        activity.finish();
    }
}
