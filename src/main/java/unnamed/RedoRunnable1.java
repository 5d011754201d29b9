package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next stroke of the point-blur eraser.
 */
public class RedoRunnable1 extends UndoRedoStep {
    public RedoRunnable1(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.blurEraserView.redo();
        activity.blurEraserView.invalidate();
    }
}
