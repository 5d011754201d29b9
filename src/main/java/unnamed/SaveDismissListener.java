/*
 * When the save dialog is dismissed, opens FinishedWork and passes it the activity's pendingPath
 * as the imageSaveLocation extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanex.blurcamera.FinishedWork;
import com.soldanex.blureffects.EffectsActivity;

/**
 * Runs when the save dialog is dismissed: opens FinishedWork on the saved file.
 */
public class SaveDismissListener implements DialogInterface.OnDismissListener {
    public final EffectsActivity activity;

    public SaveDismissListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(activity, FinishedWork.class);
        // pendingPath is read when the dialog closes, not when the listener is made, so it has to
        // be set before the dismissal.
        intent.putExtra("imageSaveLocation", activity.pendingPath);
        activity.startActivity(intent);
    }
}
