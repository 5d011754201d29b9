// Stand-in for the push SDK's location/sync internals (obfuscated name kt): records the calls
// SyncCompletionListener and TimeoutWarningTask make.
package unnamed;

import android.content.Context;

public class kt {
    public enum a { SYNC_SERVICE }

    /** A completion handler of a sync. */
    public interface d {
        void a(f result);

        a getType();
    }

    /** A sync result. */
    public static class f {
    }

    public static long fallbackWait = 30000;
    public static Context context;
    public static int failedCompletions;
    public static Context scheduledFor;

    /** Milliseconds to wait before the fallback. */
    public static long a() {
        return fallbackWait;
    }

    public static Context b() {
        return context;
    }

    /** Schedules the next update. */
    public static void b(Context context) {
        scheduledFor = context;
    }

    /** Reports a failed completion. */
    public static void e() {
        failedCompletions++;
    }
}
