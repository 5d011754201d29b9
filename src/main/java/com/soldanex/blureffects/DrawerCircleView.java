/*
 * Draws a movable focus control of a centre dot, a solid inner ring and a dashed outer ring.
 * Around the same centre it cuts a soft-edged round hole into a copy of sourceBitmap and puts the
 * result into targetImage. applyBlur does the cutting on every draw and each drag step, and the
 * gap between the two radii sets how soft the edge is. A touch-down picks one mode by its distance
 * from the centre: move the centre, resize the inner ring or resize the outer ring. Move events
 * apply that mode, and lifting starts a two-second fade of the handle paints that the next touch
 * cancels. configure must supply the source bitmap and target view before the view is first drawn.
 */
package com.soldanex.blureffects;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.ScreenUtils;

public class DrawerCircleView extends View {
    /**
     * View-sized bitmap, rebuilt on each size change.
     */
    public Bitmap blurBitmap;
    public Path path;
    /**
     * Both radii are in pixels; configure sets the gap to 30 and the move limits only accept
     * values that leave it above 30, so the outer ring stays at least 30 px beyond the inner one.
     */
    public int innerRadius;
    public int outerRadius;
    public Bitmap sourceBitmap;
    public ImageView targetImage;
    public Context context;
    public float scale;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint dashPaint;
    /**
     * Touch-down sets exactly one of the three mode flags and touch-up clears them all.
     */
    public boolean movingCenter = false;
    public boolean movingRing = false;
    public boolean resizingInner = false;
    public float centerX = 0.0F;
    public float centerY = 0.0F;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    /**
     * Upper limit for the outer ring: the larger half of the view size minus 10dp.
     */
    public int maxRadius;
    public ValueAnimator fadeAnimator;
    public float blurRadius;

    public DrawerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.path = new Path();
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setDither(true);
        this.fillPaint.setColor(Color.GREEN);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(Color.GREEN);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setDither(true);
        this.dashPaint.setColor(Color.GREEN);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F}, 1.0F));
        this.dashPaint.setStyle(Paint.Style.STROKE);
        int strokeWidth = ScreenUtils.dpToPx(context, 3);
        this.strokePaint.setStrokeWidth((float) strokeWidth);
        this.dashPaint.setStrokeWidth((float) strokeWidth);
        // Before layout getWidth and getHeight return 0, so here the centre is (0, 0) and
        // maxRadius is -10dp; onSizeChanged sets the real values.
        this.centerX = (float) (this.getWidth() / 2);
        this.centerY = (float) (this.getHeight() / 2);
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;
        if (halfWidth > halfHeight) {
            this.maxRadius = halfWidth - ScreenUtils.dpToPx(context, 10);
        } else {
            this.maxRadius = halfHeight - ScreenUtils.dpToPx(context, 10);
        }

    }

    /**
     * Sets the inner ring to radius and the outer ring 30 px beyond it, and stores the source and
     * target that applyBlur needs before redrawing.
     */
    public void configure(int radius, Bitmap source, ImageView target, float unused, float scale) {
        this.innerRadius = radius;
        this.outerRadius = radius + 30;
        this.sourceBitmap = source;
        this.targetImage = target;
        this.scale = scale;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The touch-position branch needs a nonzero touch in both axes; otherwise drawing falls
        // back to the stored centre.
        if (this.movingCenter && !this.resizingInner && !this.movingRing && this.touchX != 0.0F && this.touchY != 0.0F) {
            canvas.drawCircle(this.touchX, this.touchY, (float) ScreenUtils.dpToPx(this.context, 10), this.fillPaint);
            canvas.drawCircle(this.touchX, this.touchY, (float) this.innerRadius, this.strokePaint);
            canvas.drawCircle(this.touchX, this.touchY, (float) this.outerRadius, this.dashPaint);
            // The blur follows the finger together with the rings; onTouchEvent copies the last
            // touch into centerX/centerY at the start of the next event.
            this.applyBlur(this.touchX, this.touchY);
        } else {
            // Used when idle and while resizing either ring: handles and hole follow centerX and
            // centerY.
            canvas.drawCircle(this.centerX, this.centerY, (float) ScreenUtils.dpToPx(this.context, 10), this.fillPaint);
            canvas.drawCircle(this.centerX, this.centerY, (float) this.innerRadius, this.strokePaint);
            canvas.drawCircle(this.centerX, this.centerY, (float) this.outerRadius, this.dashPaint);
            this.applyBlur(this.centerX, this.centerY);
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Each size change makes a new view-sized bitmap and re-centres the control; a 1080 x 1920
        // view at density 3 gets centre (540, 960) and maxRadius 960 - 30 = 930.
        this.blurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.centerX = (float) (this.getWidth() / 2);
        this.centerY = (float) (this.getHeight() / 2);
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;
        if (halfWidth > halfHeight) {
            this.maxRadius = halfWidth - ScreenUtils.dpToPx(this.context, 10);
        } else {
            this.maxRadius = halfHeight - ScreenUtils.dpToPx(this.context, 10);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While dragging, the centre lags one event: it takes the previous touch here before the
        // new one is read, and in the meantime onDraw draws at the newest touch.
        if (this.touchX != 0.0F && this.touchY != 0.0F && this.movingCenter) {
            this.centerX = this.touchX;
            this.centerY = this.touchY;
        }

        this.touchX = event.getX();
        this.touchY = event.getY();
        double distance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fade and makes the handles fully opaque again.
                if (this.fadeAnimator != null) {
                    this.fadeAnimator.cancel();
                }

                this.strokePaint.setAlpha(255);
                this.dashPaint.setAlpha(255);
                this.fillPaint.setAlpha(255);
                float downDx = (float) event.getX() - this.centerX;
                float downDy = (float) event.getY() - this.centerY;
                // Example at density 2 (10dp = 20 px) with innerRadius 100: under 45 px grabs the
                // centre, between 80 and 120 px exclusive resizes the inner ring, and any other
                // distance, such as 150 px, resizes the outer ring.
                distance = Math.sqrt((double) (downDx * downDx + downDy * downDy));
                // This grabs the centre when the distance is under 25 + 10dp px: 35 px at density
                // 1, 55 px at density 3. The centre also snaps to the touch.
                if (!(distance >= ScreenUtils.dpToPx(this.context, 10) + 25)) {
                    this.centerX = (float) event.getX();
                    this.centerY = (float) event.getY();
                    this.movingCenter = true;
                    this.resizingInner = false;
                    this.movingRing = false;
                } else if (!(distance <= this.innerRadius - ScreenUtils.dpToPx(this.context, 10)) && !(distance >= this.innerRadius + ScreenUtils.dpToPx(this.context, 10))) {
                    // Only a touch within 10dp of the inner ring resizes it; any other touch moves
                    // the outer ring.
                    this.movingCenter = false;
                    this.resizingInner = true;
                    this.movingRing = false;
                } else {
                    this.movingCenter = false;
                    this.movingRing = true;
                    this.resizingInner = false;
                }

                return true;
            case MotionEvent.ACTION_UP:
                // Every mode ends on lift, and the handles begin fading out.
                if (this.movingCenter) {
                    this.movingCenter = false;
                }

                if (this.resizingInner) {
                    this.resizingInner = false;
                }

                if (this.movingRing) {
                    this.movingRing = false;
                }

                this.startFadeOut();
                return true;
            case MotionEvent.ACTION_MOVE:
                this.strokePaint.setAlpha(255);
                this.dashPaint.setAlpha(255);
                this.fillPaint.setAlpha(255);
                float moveDx = (float) event.getX() - this.centerX;
                float moveDy = (float) event.getY() - this.centerY;
                // Measured from the centre, which in centre mode was just moved to the previous
                // touch.
                distance = Math.sqrt((double) (moveDx * moveDx + moveDy * moveDy));
                if (this.resizingInner) {
                    // The inner ring may only take values below outerRadius - 30: with outer 200,
                    // a touch at 185 px is ignored and one at 150 px sets the inner radius to 150.
                    if (this.outerRadius - 30 > (int) distance) {
                        this.innerRadius = (int) distance;
                        this.applyBlur(this.centerX, this.centerY);
                        this.invalidate();
                    }
                } else if (!this.movingRing && this.movingCenter) {
                    this.applyBlur(this.centerX, this.centerY);
                    this.invalidate();
                } else if (this.maxRadius > (int) distance && (int) distance > this.innerRadius + 30) {
                    this.outerRadius = (int) distance;
                    this.applyBlur(this.centerX, this.centerY);
                    this.invalidate();
                }
                break;
            default:
                // Other actions, such as cancel, leave every mode flag and the fade state as they
                // are.
                return true;
        }


        return true;
    }

    /**
     * Swaps the bitmap the hole is cut from; the redraw runs applyBlur again with it.
     */
    public void setValuesOnCanvas(Bitmap source) {
        this.sourceBitmap = source;
        this.invalidate();
    }

    /**
     * Paints a circle of outerRadius, blurred by the ring gap, into a new bitmap the size of
     * sourceBitmap. It then draws the source over it with SRC_OUT, so source pixels stay only
     * where that circle is absent and fade across its blurred edge. cX and cY are used as bitmap
     * pixels without scaling from view coordinates, and the method returns sourceBitmap itself,
     * not the new bitmap.
     */
    public final Bitmap applyBlur(float cX, float cY) {
        // With the rings 30 px apart, as configure sets them, the edge blur radius is 30.
        this.blurRadius = (float) (this.outerRadius - this.innerRadius);
        Paint holePaint = new Paint();
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
        holePaint.setAntiAlias(true);// anti-alias color & shape
        Bitmap holeBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(holeBitmap);
        Path blurCircle = new Path();
        blurCircle.addCircle(cX, cY, (float) this.outerRadius, Path.Direction.CW);// path to cut out of original image
        blurCanvas.drawPath(blurCircle, holePaint);// draw a blurred circle onto holeBitmap
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));// image only where the circle is not
        holePaint.setMaskFilter(null);// no more blurring
        blurCanvas.drawBitmap(this.sourceBitmap, 0f, 0f, holePaint);// draw image onto holeBitmap
        this.targetImage.setImageBitmap(holeBitmap);// set holeBitmap to ImageView
        return this.sourceBitmap;
    }

    /**
     * Counts alpha from 255 down to 0 over 2000 ms, with AlphaUpdateListener pushing each step to
     * the handle paints; the field keeps the animator so the next touch-down can cancel it.
     */
    public final void startFadeOut() {
        this.fadeAnimator = ValueAnimator.ofInt(255, 0);
        this.fadeAnimator.setDuration(2000L);
        this.fadeAnimator.addUpdateListener(new DrawerCircleView.AlphaUpdateListener());
        this.fadeAnimator.start();
        this.fadeAnimator.addListener(new DrawerCircleView.FadeEndListener());
    }

    /**
     * Every callback is empty, so the end of the fade triggers nothing beyond its last alpha step.
     */
    class FadeEndListener implements Animator.AnimatorListener {
        public FadeEndListener() {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    /**
     * Applies the current animated alpha to all three handle paints and redraws, which also runs
     * applyBlur again on each frame.
     */
    class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public AlphaUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            DrawerCircleView.this.strokePaint.setAlpha((Integer) animator.getAnimatedValue());
            DrawerCircleView.this.dashPaint.setAlpha((Integer) animator.getAnimatedValue());
            DrawerCircleView.this.fillPaint.setAlpha((Integer) animator.getAnimatedValue());
            DrawerCircleView.this.invalidate();
        }
    }
}
