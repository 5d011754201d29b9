package unnamed;

import android.app.Dialog;
import android.view.View;

import com.soldanex.blureffects.EffectsActivity;

/**
 * Yes of the leave dialog: closes it and leaves the editor.
 */
public class YesClickListener implements View.OnClickListener {
    public final EffectsActivity activity;
    public final Dialog dialog;

    public YesClickListener(EffectsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
