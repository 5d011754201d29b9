package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * The framework's runtime-permission calls on an activity. Below M permissions are granted at
 * install, so there is nothing to ask.
 */
public class ActivityPermissions {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
