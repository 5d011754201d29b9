/*
 * Never choice of MainActivity's rate dialog: it stores ratenever as true in the preferences
 * passed in.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class RateNeverListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final SharedPreferences pref;

    public RateNeverListener(MainActivity activity, SharedPreferences pref) {
        this.activity = activity;
        this.pref = pref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes in the background, unlike commit, so the click does not wait on disk on the
        // UI thread.
        pref.edit().putBoolean("ratenever", true).apply();
    }
}
