// Stand-in for the push SDK's location internals (obfuscated name hu): records what it was given.
package unnamed;

public class hu {
    public static kt.f lastResult;
    public static Boolean synced;

    public static void a(kt.f result) {
        lastResult = result;
    }

    public static void c(boolean synced) {
        hu.synced = synced;
    }
}
