package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the alert-dialog builder the screens use: the framework AlertDialog.Builder.
 */
public class StyledAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
