/*
 * Click listener that switches MainActivity's action panel between VISIBLE and GONE on each tap.
 */
package unnamed;

import android.view.View;

import com.soldanex.blurcamera.R;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

/**
 * Shows or hides the panel of the four action icons.
 */
public class MenuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View panel = activity.findViewById(R.id.actionPanel);
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE; GONE also frees the
        // panel's layout space.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
