package unnamed;

import android.view.View;

/**
 * Tells the user that the camera could not be opened. Posted to the UI thread.
 */
public class CameraErrorNotifier implements Runnable {

    public final View view;
    public final Throwable error;

    public CameraErrorNotifier(View view, Throwable error) {
        this.view = view;
        this.error = error;
    }

    @Override
    public void run() {
        ToastUtil.show(view.getContext(), "Camera error: " + error.getMessage());
    }
}
