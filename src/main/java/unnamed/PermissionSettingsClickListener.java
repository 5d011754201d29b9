package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Settings of the permission dialog: closes it and opens this app's details settings; the
 * return comes back as request 101, which checks the permissions again.
 */
public class PermissionSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionSettingsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}
