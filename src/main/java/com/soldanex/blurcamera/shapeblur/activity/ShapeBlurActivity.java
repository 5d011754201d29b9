package com.soldanex.blurcamera.shapeblur.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.soldanex.blurcamera.PhotoBlurActivity;
import com.soldanex.blurcamera.R;
import com.soldanex.blureffects.DrawerCircleView;

/**
 * Shape blur: the sharp photo below, its blurred copy over it with a feathered round hole that
 * DrawerCircleView keeps in step with its circle (drag the centre to move, a ring to resize).
 */
public class ShapeBlurActivity extends PhotoBlurActivity {
    public DrawerCircleView circleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);
        circleView = (DrawerCircleView) findViewById(R.id.circle_view);
        overlayView = circleView;
    }

    @Override
    public void showPhoto(Bitmap photo, Bitmap blurred) {
        ((ImageView) findViewById(R.id.sharp_image)).setImageBitmap(photo);
        // Inner radius a quarter of the shorter side; the feather (30 px) is configure's.
        circleView.configure(Math.min(photo.getWidth(), photo.getHeight()) / 4, blurred,
                (ImageView) findViewById(R.id.blurred_image), 0f, 1f);
    }
}
