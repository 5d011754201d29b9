package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a blur screen start only when the camera and storage permissions are held. The missing
 * ones are asked for with request code 100, which LandingActivity.onRequestPermissionsResult
 * handles.
 */
public class LaunchGate {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean allows(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextPermissions.check(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityPermissions.request(activity, missing.toArray(new String[0]), 100);
        return false;
    }
}
