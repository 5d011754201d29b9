/*
 * Click listener that passes each tap to MainActivity.rotateImage and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class RotateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RotateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rotateImage();
    }
}
