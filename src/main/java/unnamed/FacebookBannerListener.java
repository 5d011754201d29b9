package unnamed;

import com.soldanex.blurcamera.FinishedWork;

/**
 * Logs the share screen's Facebook banner events.
 */
public class FacebookBannerListener extends BannerAdListener {
    public FacebookBannerListener(FinishedWork activity) {
        super(activity);
    }
}
