/*
 * Two static pass-throughs that read and set a view's elevation by calling View directly.
 */
package unnamed;

import android.view.View;

/**
 * A view's elevation (API 21+).
 */
public class ViewCompatUtils {
    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
