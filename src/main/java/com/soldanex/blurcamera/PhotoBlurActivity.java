package com.soldanex.blurcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BlurUtils;
import unnamed.ScreenUtils;

/**
 * Common part of the start-blur and shape-blur screens: asks for a photo, fits it to the screen
 * and hands it with a blurred copy to showPhoto; Save writes what photo_layout shows as a JPEG into
 * "Blur Image" and opens FinishedWork. Subclasses set the content view (with photo_layout, a
 * RelativeLayout sized here to the photo, and a save button) in onCreate after super.
 */
public abstract class PhotoBlurActivity extends Activity implements View.OnClickListener {
    public RelativeLayout photoLayout;
    /** Drawn over the photo on screen but left out of the saved image; may be null. */
    public View overlayView;

    public abstract void showPhoto(Bitmap photo, Bitmap blurred);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
        // Fitted as EffectsActivity does: the screen less 111 dp for the bar below the photo.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        photo = ScreenUtils.scaleToFit(photo, dm.widthPixels, dm.heightPixels - ScreenUtils.dpToPx(this, 111));
        if (photo == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Touches are read as photo pixels, so the views over it are exactly the photo's size.
        photoLayout = (RelativeLayout) findViewById(R.id.photo_layout);
        photoLayout.getLayoutParams().width = photo.getWidth();
        photoLayout.getLayoutParams().height = photo.getHeight();
        photoLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.save).setOnClickListener(this);
        showPhoto(photo, BlurUtils.blur(photo, 1.0f, 60));
    }

    /** The save button. */
    @Override
    public void onClick(View view) {
        if (overlayView != null) {
            overlayView.setVisibility(View.INVISIBLE);
        }
        Bitmap result = Bitmap.createBitmap(photoLayout.getWidth(), photoLayout.getHeight(), Bitmap.Config.ARGB_8888);
        photoLayout.draw(new Canvas(result));
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Blur Image");
        dir.mkdirs();
        File file = new File(dir, "Blur_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, FinishedWork.class);
        intent.putExtra("imageSaveLocation", file.getPath());
        startActivity(intent);
    }
}
