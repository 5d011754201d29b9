/*
 * Observes a chooser's data set and refreshes the chooser view's appearance whenever that data
 * changes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v7.widget.ActivityChooserView;

public class ChooserDataObserver extends DataSetObserver {
    public final ActivityChooserView chooserView;

    public ChooserDataObserver(ActivityChooserView activityChooserView) {
        this.chooserView = activityChooserView;
    }

    @Override
    public void onChanged() {
        // The base notification runs first, then the view redraws from the changed data.
        super.onChanged();
        this.chooserView.updateAppearance();
    }
}
