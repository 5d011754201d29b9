/*
 * Handles the confirm button of an effects dialog. When the key is "saveCheck", it only cancels
 * the activity's shake animation. Otherwise, for every checked box among cut, circle, ract,
 * pfocus, pblur and blurtype, it stores "yes" under that name in the activity's preference editor.
 * Unchecked boxes write nothing, so an earlier "yes" stays in place. The dialog is dismissed in
 * every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.soldanex.blureffects.EffectsActivity;

public class EffectsDialogClickListener implements View.OnClickListener {
    public final EffectsActivity activity;
    public final String key;
    public final CheckBox cutCheck;
    public final CheckBox circleCheck;
    public final CheckBox ractCheck;
    public final CheckBox pfocusCheck;
    public final CheckBox pblurCheck;
    public final CheckBox blurtypeCheck;
    public final Dialog dialog;

    public EffectsDialogClickListener(EffectsActivity activity, String key, CheckBox cutCheck, CheckBox circleCheck, CheckBox ractCheck, CheckBox pfocusCheck, CheckBox pblurCheck, CheckBox blurtypeCheck, Dialog dialog) {
        this.activity = activity;
        this.key = key;
        this.cutCheck = cutCheck;
        this.circleCheck = circleCheck;
        this.ractCheck = ractCheck;
        this.pfocusCheck = pfocusCheck;
        this.pblurCheck = pblurCheck;
        this.blurtypeCheck = blurtypeCheck;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The key is compared as a literal, so a null key throws NullPointerException here.
        if (key.equals("saveCheck")) {
            activity.shakeAnimation.cancel();
        } else {
            // Each checked box commits on its own. With three boxes checked there are three puts
            // and three commits.
            if(cutCheck.isChecked()) {
                activity.prefsEditor.putString("cut", "yes");
                activity.prefsEditor.commit();
            }
            if(circleCheck.isChecked()) {
                activity.prefsEditor.putString("circle", "yes");
                activity.prefsEditor.commit();
            }
            if(ractCheck.isChecked()) {
                activity.prefsEditor.putString("ract", "yes");
                activity.prefsEditor.commit();
            }
            if(pfocusCheck.isChecked()) {
                activity.prefsEditor.putString("pfocus", "yes");
                activity.prefsEditor.commit();
            }
            if(pblurCheck.isChecked()) {
                activity.prefsEditor.putString("pblur", "yes");
                activity.prefsEditor.commit();
            }
            if(blurtypeCheck.isChecked()) {
                activity.prefsEditor.putString("blurtype", "yes");
                activity.prefsEditor.commit();
            }
        }
        // This runs on both branches, so the dialog closes whether or not anything was saved.
        dialog.dismiss();
    }
}
