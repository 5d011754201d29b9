package unnamed;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Logs the effects editor's Facebook banner events.
 */
public class FacebookAdListener extends BannerAdListener {
    public FacebookAdListener(EffectsActivity activity) {
        super(activity);
    }
}
