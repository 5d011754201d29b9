package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last stroke of the point-focus eraser.
 */
public class UndoRunnable extends UndoRedoStep {
    public UndoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.eraserView.undo();
        activity.eraserView.invalidate();
    }
}
