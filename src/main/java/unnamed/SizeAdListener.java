package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class SizeAdListener extends AdListener {

    public final MainActivity.SizeClickListener listener;

    public SizeAdListener(MainActivity.SizeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.activity.initInterstitialAd();
        // The new ad is still loading, so the click now does its work.
        listener.onClick(null);
    }
}
