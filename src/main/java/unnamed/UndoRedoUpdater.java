package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Posted by EffectsActivity.updateUndoRedoState: enables or disables an undo/redo button, sets
 * its background and shows the count in its text view.
 */
public class UndoRedoUpdater implements Runnable {
    public final EffectsActivity activity;
    public final Button button;
    public final int drawableRes;
    public final boolean enabled;
    public final TextView textView;
    public final int value;

    public UndoRedoUpdater(EffectsActivity activity, Button button, int drawableRes, boolean enabled, TextView textView, int value) {
        this.activity = activity;
        this.button = button;
        this.drawableRes = drawableRes;
        this.enabled = enabled;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public void run() {
        button.setEnabled(enabled);
        button.setBackgroundResource(drawableRes);
        textView.setText(String.valueOf(value));
    }
}
