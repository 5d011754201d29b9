/*
 * Sleeps kt.a() milliseconds, then logs a GoogleApiClient timeout warning and calls kt.e() and
 * kt.b(kt.b()); an interruption silently skips all three.
 */
package unnamed;

public final class TimeoutWarningTask implements Runnable {
    @Override
    public void run() {
        try {
            Thread.sleep(kt.a());
            Tt.a(Tt.h.WARN, "Location permission exists but GoogleApiClient timed out. Maybe " +
                    "related to mismatch google-play aar versions.");
            kt.e();
            kt.b(kt.b());
        } catch (InterruptedException e) { /* no op */}
    }
}
