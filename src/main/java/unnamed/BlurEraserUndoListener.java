package unnamed;

import com.soldanex.blurcamera.R;
import com.soldanex.blureffects.DrawerBlurEraserView;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Passes the point-blur eraser's undo and redo state to the buttons and texts with suffix 1, as
 * EffectsActivity.EraserUndoListener does for the eraser.
 */
public class BlurEraserUndoListener implements DrawerBlurEraserView.UndoRedoListener {
    public final EffectsActivity activity;

    public BlurEraserUndoListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUndoStateChanged(boolean enabled, int count) {
        activity.updateUndoRedoState(activity.undoText1, count, activity.undoButton1, R.drawable.undo, enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled, int count) {
        activity.updateUndoRedoState(activity.redoText1, count, activity.redoButton1, R.drawable.redo, enabled);
    }
}
