/*
 * Holds only a callback type with the activity's permission-result signature.
 */
package unnamed;

/**
 * Receiver of runtime-permission results.
 */
public class PermissionResults {

    public interface Callback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
