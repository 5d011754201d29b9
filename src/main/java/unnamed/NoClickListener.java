package unnamed;

import android.app.Dialog;
import android.view.View;

import com.soldanex.blureffects.EffectsActivity;

/**
 * No of the leave dialog: closes it and stays in the editor.
 */
public class NoClickListener implements View.OnClickListener {
    public final EffectsActivity activity;
    public final Dialog dialog;

    public NoClickListener(EffectsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
