package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next stroke of the point-focus eraser.
 * The view work runs on the UI thread, then the wait dialog is dismissed.
 */
public class RedoRunnable implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public RedoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.eraserView.redo();
                activity.eraserView.invalidate();
            }
        });
        dialog.dismiss();
    }
}
