package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK of the permission dialog: closes it and asks again for the three permissions (code 100).
 */
public class PermissionOkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionOkClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityPermissions.request(activity, LaunchGate.PERMISSIONS, 100);
    }
}
