// Stand-in for the push SDK's sync-service internals (obfuscated name iu): records d() calls.
package unnamed;

public class iu {
    /** Callback run when a sync is complete. */
    public interface c {
        void a();
    }

    public static int stops;

    public static void d() {
        stops++;
    }
}
