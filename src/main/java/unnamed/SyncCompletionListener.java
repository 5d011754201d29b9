/*
 * Handles the kt sync-service completion callback: it passes any non-null result to hu, calls
 * hu.c(true) and iu.d(), then notifies the stored callback.
 */
package unnamed;

public class SyncCompletionListener implements kt.d {
    public final iu.c callback;

    public SyncCompletionListener(iu.c callback) {
        this.callback = callback;
    }

    @Override
    public void a(kt.f syncResult) {
        if (syncResult != null) {
            hu.a(syncResult);
        }
        hu.c(true);
        iu.d();
        this.callback.a();
    }

    @Override
    public kt.a getType() {
        return kt.a.SYNC_SERVICE;
    }
}
