package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.soldanex.blurcamera.LandingActivity;

import java.io.File;

/**
 * Carries out the item picked in the "Add Photo!" dialog, by its label.
 */
public class AddPhotoItemListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;
    public final CharSequence[] items;

    public AddPhotoItemListener(LandingActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = items[which].toString();
        if (item.equals("Choose from Gallery")) {
            activity.openGallery();
        } else if (item.equals("Take Photo")) {
            // Without the camera permission this tap only asks for it.
            if (activity.hasCameraPermission()) {
                activity.openCamera();
            } else {
                activity.requestCameraPermission();
            }
        } else if (item.equals("Check Save Image")) {
            // The saved images are in the "Blur Image" folder of external storage.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Blur Image")), "image/*");
            activity.startActivity(intent);
        } else if (item.equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
