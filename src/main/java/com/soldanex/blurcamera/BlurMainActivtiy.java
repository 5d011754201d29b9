package com.soldanex.blurcamera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Start blur: the sharp photo in a TouchImageView over its blurred copy; strokes bring the blur
 * in. The size bar sets the brush ratio, and BrushView previews the brush while the bar is held.
 */
public class BlurMainActivtiy extends PhotoBlurActivity implements SeekBar.OnSeekBarChangeListener {
    public TouchImageView touchImageView;
    public BrushView brushView;
    public SeekBar sizeBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_main);
        touchImageView = (TouchImageView) findViewById(R.id.touch_image);
        brushView = (BrushView) findViewById(R.id.brush_view);
        sizeBar = (SeekBar) findViewById(R.id.size_bar);
        sizeBar.setOnSeekBarChangeListener(this);
        onProgressChanged(sizeBar, sizeBar.getProgress(), false);
    }

    @Override
    public void showPhoto(Bitmap photo, Bitmap blurred) {
        ((ImageView) findViewById(R.id.blurred_image)).setImageBitmap(blurred);
        touchImageView.setImageBitmap(photo);
    }

    // Progress 0..99 gives a ratio of 0.01..1, so the brush never shrinks to nothing.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        touchImageView.shapeRadiusRatio = (progress + 1) / 100f;
        brushView.setShapeRadiusRatio(touchImageView.shapeRadiusRatio);
        brushView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        brushView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        brushView.setVisibility(View.GONE);
    }
}
