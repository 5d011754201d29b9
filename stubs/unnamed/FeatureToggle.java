// Stand-in for the ad-network SDK's on/off switch: records the last setting.
package unnamed;

public class FeatureToggle {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
    }
}
