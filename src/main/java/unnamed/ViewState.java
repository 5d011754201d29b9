package unnamed;

import android.graphics.Bitmap;

/**
 * State shared by the camera screen's classes.
 */
public class ViewState {

    // last captured frame, written to a file by MainActivity.saveImage
    public static Bitmap outputBitmap;

    // display size, the centre of the circle in circle mode
    public static int screenWidth;
    public static int screenHeight;

    // true: the range is a circle around the screen centre, false: horizontal lines
    public static boolean circleMode = false;
}
