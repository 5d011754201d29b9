/*
 * Dismisses the dialog passed to onClick; the which argument is ignored, so any button bound to
 * this listener just closes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanex.blurcamera.LandingActivity;

/**
 * Cancel of the update dialog: closes it.
 */
public class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;

    public UpdateCancelClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
