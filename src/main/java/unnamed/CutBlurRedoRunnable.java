/*
 * An UndoRedoStep whose step acts on the activity's cutBlurView, built with the activity and a
 * progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next step of the freestyle cut.
 */
public class CutBlurRedoRunnable extends UndoRedoStep {
    public CutBlurRedoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.cutBlurView.redo();
        // invalidate schedules a redraw so the redone state appears on screen.
        activity.cutBlurView.invalidate();
    }
}
