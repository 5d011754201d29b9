package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class OpenAdListener extends AdListener {

    public final MainActivity.OpenClickListener listener;

    public OpenAdListener(MainActivity.OpenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.activity.initInterstitialAd();
        // The new ad is still loading, so the click now does its work.
        listener.onClick(null);
    }
}
