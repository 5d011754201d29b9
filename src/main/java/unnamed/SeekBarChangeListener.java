/*
 * Refreshes the camera screen on every seek bar progress change by calling MainActivity.updateUi,
 * whether the change came from a finger or from setProgress in code; starting and stopping a drag
 * do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public SeekBarChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateUi();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
