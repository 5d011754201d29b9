package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Worker of an undo or redo button: step() runs on the UI thread, then the wait dialog is
 * dismissed.
 */
public abstract class UndoRedoStep implements Runnable {
    public final EffectsActivity activity;
    public final ProgressDialog dialog;

    public UndoRedoStep(EffectsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public abstract void step();

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                step();
            }
        });
        dialog.dismiss();
    }
}
