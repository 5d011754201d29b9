package unnamed;

import com.soldanex.blurcamera.R;

/**
 * Id resources the fragments use as view tag keys.
 */
public class ResourceIds {
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
}
