package unnamed;

import com.soldanex.blurcamera.R;
import com.soldanex.blureffects.DrawerCutBlurView;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Passes the freestyle cut's undo and redo state to the buttons and texts with suffix 2, as
 * EffectsActivity.EraserUndoListener does for the eraser.
 */
public class CutBlurUndoListener implements DrawerCutBlurView.UndoRedoListener {
    public final EffectsActivity activity;

    public CutBlurUndoListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUndoStateChanged(boolean enabled, int count) {
        activity.updateUndoRedoState(activity.undoText2, count, activity.undoButton2, R.drawable.undo, enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled, int count) {
        activity.updateUndoRedoState(activity.redoText2, count, activity.redoButton2, R.drawable.redo, enabled);
    }
}
