package unnamed;

import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

/**
 * Photo and save button: shutter sound, a white flash, then the next rendered frame is saved.
 */
public class CaptureClickListener implements View.OnClickListener, BitmapCallback {

    public final MainActivity activity;
    public final MediaActionSound sound;
    public final View flashView;

    public CaptureClickListener(MainActivity activity, MediaActionSound sound, View flashView) {
        this.activity = activity;
        this.sound = sound;
        this.flashView = flashView;
    }

    @Override
    public void onClick(View view) {
        sound.play(MediaActionSound.SHUTTER_CLICK);

        // The flash view stays invisible; it is drawn only while its animation runs.
        AlphaAnimation flash = new AlphaAnimation(1, 0);
        flash.setDuration(300);
        flashView.startAnimation(flash);

        activity.cameraView.setBitmapCallback(this);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // runs on the GL thread and the frame is recycled afterwards, so keep a copy
        ViewState.outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.saveImage();
            }
        });
    }
}
