package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last step of the freestyle cut.
 * The view work runs on the UI thread, then the wait dialog is dismissed.
 */
public class UndoRunnable2 implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public UndoRunnable2(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.cutBlurView.undo();
                activity.cutBlurView.invalidate();
            }
        });
        dialog.dismiss();
    }
}
