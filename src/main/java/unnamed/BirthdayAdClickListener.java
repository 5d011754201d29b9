package unnamed;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Birthday promo image: opens the developer's store page, as "more apps" does.
 */
public class BirthdayAdClickListener extends MoreAddClickListener {
    public BirthdayAdClickListener(LandingActivity activity) {
        super(activity);
    }
}
