package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next stroke of the point-blur eraser.
 * The view work runs on the UI thread, then the wait dialog is dismissed.
 */
public class RedoRunnable1 implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public RedoRunnable1(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.blurEraserView.redo();
                activity.blurEraserView.invalidate();
            }
        });
        dialog.dismiss();
    }
}
