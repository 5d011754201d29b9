package unnamed;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Shape promo image: opens the developer's store page, as "more apps" does.
 */
public class ShapeAdClickListener extends MoreAddClickListener {
    public ShapeAdClickListener(LandingActivity activity) {
        super(activity);
    }
}
