package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.soldanex.blureffects.EffectsActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Worker of saveEditedImage: writes mergedBitmap as a JPEG into "Blur Image" on external
 * storage, records its path in pendingPath and dismisses the wait dialog on the UI thread, which
 * runs SaveDismissListener.
 */
public class SaveRunnable implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public SaveRunnable(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Blur Image");
        directory.mkdirs();
        File file = new File(directory, "Image-" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            activity.mergedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            activity.pendingPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
