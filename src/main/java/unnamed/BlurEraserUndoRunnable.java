/*
 * Only the step body lives here; the activity and dialog go to UndoRedoStep, as in the matching
 * redo step.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Undoes the last stroke of the point-blur eraser.
 */
public class BlurEraserUndoRunnable extends UndoRedoStep {
    public BlurEraserUndoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.blurEraserView.undo();
        // Asks for a redraw so the removed stroke disappears.
        activity.blurEraserView.invalidate();
    }
}
