package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next step of the freestyle cut.
 * The view work runs on the UI thread, then the wait dialog is dismissed.
 */
public class RedoRunnable2 implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public RedoRunnable2(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.cutBlurView.redo();
                activity.cutBlurView.invalidate();
            }
        });
        dialog.dismiss();
    }
}
