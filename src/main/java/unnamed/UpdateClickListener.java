package unnamed;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Update of the update dialog: opens this app's store page, as Rate Now does.
 */
public class UpdateClickListener extends RateNowClickListener {
    public UpdateClickListener(LandingActivity activity) {
        super(activity);
    }
}
