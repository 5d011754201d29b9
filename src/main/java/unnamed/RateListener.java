/*
 * Rate choice of MainActivity's rate dialog; the click goes to the activity's openRateIntent, and
 * the dialog and button index are unused.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class RateListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openRateIntent();
    }
}
