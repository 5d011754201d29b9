package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last stroke of the point-focus eraser.
 * The view work runs on the UI thread, then the wait dialog is dismissed.
 */
public class UndoRunnable implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public UndoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.eraserView.undo();
                activity.eraserView.invalidate();
            }
        });
        dialog.dismiss();
    }
}
