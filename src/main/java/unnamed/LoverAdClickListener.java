package unnamed;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Lover promo image: opens the developer's store page, as "more apps" does.
 */
public class LoverAdClickListener extends MoreAddClickListener {
    public LoverAdClickListener(LandingActivity activity) {
        super(activity);
    }
}
