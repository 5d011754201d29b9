/*
 * Reacts to an interstitial ad being closed by requesting the next one, then sharing the image.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.soldanex.blurcamera.FinishedWork;

public class InterstitialAdHandler extends InterstitialLogListener {
    public final FinishedWork finishedWork;

    public InterstitialAdHandler(FinishedWork finishedWork) {
        this.finishedWork = finishedWork;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Asks for the next ad before sharing, then passes "all" as the share target.
        FinishedWork.requestFacebookInterstitial(finishedWork);
        finishedWork.shareImage("all");
        Log.w("msg", "Interstitial ad dismissed.");
    }
}
