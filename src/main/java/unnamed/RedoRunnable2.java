package unnamed;

import android.app.ProgressDialog;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Redoes the next step of the freestyle cut.
 */
public class RedoRunnable2 extends UndoRedoStep {
    public RedoRunnable2(EffectsActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void step() {
        activity.cutBlurView.redo();
        activity.cutBlurView.invalidate();
    }
}
