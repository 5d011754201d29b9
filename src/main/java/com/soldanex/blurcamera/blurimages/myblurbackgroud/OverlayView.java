/*
 * Draws the blur guides over the camera view from CameraView's offsets. Each value in the range -1
 * to 1 maps to a height in the viewport. There is a full-width center line, two half-width lines
 * at the spread, and two quarter-width lines further out. In circle mode, each value becomes the
 * radius of a circle centered on the screen instead.
 */
package com.soldanex.blurcamera.blurimages.myblurbackgroud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.ViewState;

public class OverlayView extends View {
    public MainActivity activity;
    public Context context;
    public Paint paint = new Paint();

    /**
     * -1 marks it as not yet computed; the first draw sets it to 2 dp in pixels.
     */
    public float strokeWidthPx;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        strokeWidthPx = -1;
        // get mainactivity
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    public final void drawGuideLine(Canvas canvas, float value, float strokeScale) {
        if (strokeWidthPx < 0) {
            strokeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        }

        // For example, with viewportY 0, height 1000 and value -0.1: 1000 × (−0.05 + 0.5) = 450.
        float lineY = CameraView.viewportY + CameraView.viewportHeight * (value * 0.5f + 0.5f);

        paint.setStrokeWidth(strokeWidthPx * 3.0f * strokeScale);
        paint.setARGB(120, 0, 0, 0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        if (!ViewState.circleMode) {
            // draw shadow
            canvas.drawLine(
                    CameraView.viewportX, lineY,
                    CameraView.viewportX + CameraView.viewportWidth, lineY, paint);
        }

        { // draw highlight
            paint.setStrokeWidth(strokeWidthPx * strokeScale);
            paint.setARGB(255, 255, 255, 255);

            if (ViewState.circleMode) {
                // lineY is used as the radius here.
                canvas.drawCircle(ViewState.screenWidth / 2, ViewState.screenHeight / 2, lineY, paint);
            } else {

                canvas.drawLine(
                        CameraView.viewportX, lineY, CameraView.viewportX + CameraView.viewportWidth, lineY, paint);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // clear canvas
        canvas.drawARGB(0, 0, 0, 0);

        if (activity != null) {
            final float offset = activity.cameraView.offsetY;
            final float spread = activity.cameraView.offsetZ;
            final float size = activity.cameraView.offsetX;
            drawGuideLine(canvas, offset, 1.0f);

            drawGuideLine(canvas, offset - spread, 0.5f);
            drawGuideLine(canvas, offset + spread, 0.5f);

            // With size 0.125, the offset is 0.05/0.125 = 0.4 beyond the spread lines; size 0
            // gives an infinite position.
            drawGuideLine(canvas, offset - spread - 0.05f / size, 0.25f);
            drawGuideLine(canvas, offset + spread + 0.05f / size, 0.25f);
        }
    }

}
