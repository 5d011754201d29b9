// Stand-in for the crash-report SDK's kit (the kit AppAnalytics registers with KitRegistry).
package unnamed;

public class AppKit {
}
