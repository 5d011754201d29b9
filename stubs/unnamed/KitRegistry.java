// Stand-in for the crash-report SDK's entry point that registers a kit: records what it was given.
package unnamed;

import android.content.Context;

public class KitRegistry {
    public static Context context;
    public static AppKit kit;

    public static void register(Context context, AppKit kit) {
        KitRegistry.context = context;
        KitRegistry.kit = kit;
    }
}
