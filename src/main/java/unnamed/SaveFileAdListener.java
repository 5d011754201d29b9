package unnamed;

import com.google.android.gms.ads.AdListener;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

import java.io.File;

public class SaveFileAdListener extends AdListener {

    public final MainActivity activity;
    public final File file;

    public SaveFileAdListener(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onAdClosed() {
        activity.initInterstitialAd();
        // The new ad is still loading, so this adds the media store entry.
        activity.addToMediaStore(file);
    }
}
