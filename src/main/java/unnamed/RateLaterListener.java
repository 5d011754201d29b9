/*
 * Later choice of MainActivity's rate dialog: it only dismisses the dialog and writes no
 * preference here.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class RateLaterListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateLaterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ask again later: ratetime is already stamped
        dialog.dismiss();
    }
}
