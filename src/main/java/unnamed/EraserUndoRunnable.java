/*
 * An UndoRedoStep whose step acts on the activity's eraserView, built with the activity and a
 * progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last stroke of the point-focus eraser.
 */
public class EraserUndoRunnable extends UndoRedoStep {
    public EraserUndoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.eraserView.undo();
        // invalidate schedules a redraw so the removed stroke disappears from the screen.
        activity.eraserView.invalidate();
    }
}
