/*
 * An UndoRedoStep whose step acts on the activity's cutBlurView, built with the activity and a
 * progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last step of the freestyle cut.
 */
public class CutBlurUndoRunnable extends UndoRedoStep {
    public CutBlurUndoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.cutBlurView.undo();
        // invalidate schedules a redraw so the undone state appears on screen.
        activity.cutBlurView.invalidate();
    }
}
