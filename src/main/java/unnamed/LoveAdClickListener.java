package unnamed;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Love promo image: opens the developer's store page, as "more apps" does.
 */
public class LoveAdClickListener extends MoreAddClickListener {
    public LoveAdClickListener(LandingActivity activity) {
        super(activity);
    }
}
