/*
 * An UndoRedoStep whose step acts on the activity's eraserView, built with the activity and a
 * progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next stroke of the point-focus eraser.
 */
public class EraserRedoRunnable extends UndoRedoStep {
    public EraserRedoRunnable(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.eraserView.redo();
        // invalidate schedules a redraw so the redone stroke appears on screen.
        activity.eraserView.invalidate();
    }
}
