/*
 * Only the step body lives here; the activity and progress dialog go to UndoRedoStep.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next stroke of the point-blur eraser.
 */
public class BlurEraserRedoRunnable extends UndoRedoStep {
    public BlurEraserRedoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.blurEraserView.redo();
        // Asks for a redraw so the restored stroke shows.
        activity.blurEraserView.invalidate();
    }
}
