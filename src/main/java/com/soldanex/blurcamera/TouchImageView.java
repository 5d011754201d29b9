package com.soldanex.blurcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.soldanex.blureffects.DrawerBlurEraserView;

/**
 * The sharp photo shown over its blurred copy. Finger strokes clear it (DrawerBlurEraserView's
 * undoable strokes), letting the blur through along them, with a round brush of radius
 * shapeRadiusRatio * baseSize / 2.
 */
public class TouchImageView extends DrawerBlurEraserView {
    /** Shorter side of the shown photo in px; BrushView previews the brush from it. */
    public static int baseSize;
    public float shapeRadiusRatio;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        baseSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // brushSize is the stroke width in dp; the stroke is the brush's diameter in px.
        brushSize = Math.round(shapeRadiusRatio * baseSize / getResources().getDisplayMetrics().density);
        return super.onTouchEvent(event);
    }
}
