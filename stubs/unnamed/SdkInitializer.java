// Stand-in for the ad-network SDK's initializer: records the context it was started with.
package unnamed;

import android.content.Context;

public class SdkInitializer {
    public static Context context;

    public static void initialize(Context context) {
        SdkInitializer.context = context;
    }
}
