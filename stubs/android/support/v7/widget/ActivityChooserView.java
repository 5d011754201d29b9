// Stand-in for the support library's android.support.v7.widget.ActivityChooserView: only its
// package-private updateAppearance(), which counts the refreshes.
package android.support.v7.widget;

public class ActivityChooserView {
    public int appearanceUpdates;

    public void updateAppearance() {
        appearanceUpdates++;
    }
}
