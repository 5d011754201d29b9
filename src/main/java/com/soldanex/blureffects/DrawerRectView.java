/*
 * Lets the user position, rotate and resize a band over an image, and keeps ivBlur showing that
 * image with the band cut out along blurred edges. On ACTION_DOWN the touch is hit-tested against
 * the centre handle, the whole outer band and four edge strips, and one mode flag is chosen.
 * ACTION_MOVE then moves the centre, changes angle or changes one half-height, and ACTION_UP
 * clears the flags and fades the outlines out over two seconds. onDraw draws the outlines and
 * calls createBlurMask on every pass; that paints the blurred band into a fresh bitmap and hands
 * the result to ivBlur.
 */
package com.soldanex.blureffects;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.ScreenUtils;

/**
 * Draws a rotatable band on the view and builds a blur mask from it. cx and cy are the band's
 * centre, angle is its rotation in degrees, and smallRadius and largeLoose are the half-heights of
 * the inner and outer rectangles. configureMask must run before the first draw, since onDraw
 * builds the mask from canvasBitmap and ivBlur.
 */
public class DrawerRectView extends View {

    public Context context;

    public Bitmap canvasBitmap;

    /**
     * Upper limit for largeLoose when an outer edge is dragged: the larger half-dimension of the
     * view minus dpToPx(10).
     */
    public int rotateLoose;

    public boolean showCircle = true;

    // Rotation state
   public double dragon = 0;
   public boolean rotate = false;
   /**
    * Degrees, counter-clockwise on screen because the atan2 calls flip y; rotation keeps it
    * between -180 and 180.
    */
   public double angle;
   public boolean firstDraw = true;
   /**
    * Mode flags chosen on ACTION_DOWN: movingCenter drags the centre, rotate together with
    * dragBall turns the band, and each dragging flag moves one edge; ACTION_UP clears them.
    */
   public boolean movingCenter = false;
   public boolean dragBall = false;

   public  boolean drag = false;

    public boolean drageball = false;

    public boolean draggingOuterTop = false;

    public  boolean draggingInnerTop = false;

    public double firstRotateAngle=0;

    public double startangle=0;

    public Path p ;
    public Paint  fillPaint ;
    public Paint dashPaint ;
    public Paint  strokePaint ;


    public boolean draggingInnerBottom = false;
    public  boolean draggingOuterBottom = false;

    public  float cx ;
    public  float cy;

    public float touchX;
    public float touchY;

    /**
     * Kept so the next ACTION_DOWN can cancel a fade that is still running.
     */
    public ValueAnimator fadeAnimator;


    public DrawerRectView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;


        p = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.MITER);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setColor(Color.GREEN);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeJoin(Paint.Join.MITER);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));


        // Set stroke width
        float fillWidth = ScreenUtils.dpToPx(context, 3);
        strokePaint.setStrokeWidth(fillWidth);
        fillPaint.setStrokeWidth(fillWidth);
        dashPaint.setStrokeWidth(fillWidth);

        dashPaint.setAlpha(255);
        // getWidth and getHeight are still 0 in the constructor, so cx, cy and rotateLoose get
        // their real values in onSizeChanged.
        cx = getWidth()/2;
        cy =  getHeight() / 2;

        if(getWidth()/2 > getHeight()/2){
            rotateLoose = getWidth() /2 - ScreenUtils.dpToPx(context,10);
        }else{
            rotateLoose = getHeight() /2 - ScreenUtils.dpToPx(context,10);
        }

    }

    // function to setup the animation to fade out the strokes
    public final void startFadeAnimation() {
        // Alpha runs from 255 to 0 over 2000 ms; each update sets the same alpha on all three
        // outline paints and redraws the view.
        fadeAnimator = ValueAnimator.ofInt(255, 0);
        fadeAnimator.setDuration(2000);
        fadeAnimator.addUpdateListener(new AlphaUpdateListener());
        fadeAnimator.start();
        fadeAnimator.addListener(new NoOpAnimatorListener());
    }


    // Check if the touch is on the upper or lower edge of the inner rectangle
    public final boolean CheckSmallRact(float x, float y, String smallUpRact){
        Path checkPath = new Path();
        boolean click;
        // Any string other than "CheckSmallUpRact" selects the bottom edge. The strip reaches
        // dpToPx(10) on each side of the chosen inner edge, so a touch near that edge counts.
        if (smallUpRact.equals("CheckSmallUpRact")) {
            // The strip spans x from -(diagon - width) to 2 * diagon - width, past both side
            // edges; for a 600 x 800 view diagon is 1000, and the strip runs from -400 to 1400.
            checkPath.addRect(-((int) diagon - getWidth()), cy - (float) smallRadius - ScreenUtils.dpToPx(context,10), (int) diagon + ((int) diagon - getWidth()), cy - (float) smallRadius + ScreenUtils.dpToPx(context,10), Path.Direction.CW);
        }else {
            checkPath.addRect(-((int) diagon - getWidth()), cy + (float) smallRadius - ScreenUtils.dpToPx(context,10), (int) diagon + ((int) diagon - getWidth()), cy + (float) smallRadius + ScreenUtils.dpToPx(context,10), Path.Direction.CW);
        }


        Matrix m = new Matrix();
        RectF b = new RectF();
        checkPath.computeBounds(b, true);
        // Uses the same -angle rotation as onDraw, so the hit strip lines up with what is drawn.
        // Touch points are truncated to whole pixels.
        m.postRotate(-(int) angle, cx, cy);

        checkPath.transform(m);

        RectF bounds = new RectF();
        checkPath.computeBounds(bounds, true);

        Region region = new Region();
        // Region.setPath needs a clip region; the transformed strip's own bounds, truncated to
        // whole pixels, are used as that clip.
        region.setPath(checkPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        if( region.contains((int) x, (int) y)) {
            click = true;
        } else {
            click = false;
        }
        return click;
    }


    @Override
    public void onDraw(Canvas inc) {
        // Drawing the blur effects
            if (movingCenter) {
                // Every branch rebuilds the mask and calls invalidate, so onDraw keeps scheduling
                // itself and the mask is rebuilt on each frame; firstDraw only switches from true
                // to false. angle is truncated to whole degrees, as in the outline rotation.
                createBlurMask((int) angle);
                this.invalidate();


            } else if (firstDraw) {
                createBlurMask((int)angle);
                this.invalidate();
                firstDraw = false;
            } else {
                createBlurMask((int)angle);
                this.invalidate();
            }
        // Outline of the inner rectangle while rotating
        if (dragBall) {

            inc.save();
            // angle is measured with y pointing up, while Canvas.rotate turns clockwise on
            // screen, so the angle is negated.
            inc.rotate(-(int) angle, cx, cy);

            // Same x span and half-height as the strips in CheckSmallRact, so the outline sits
            // where the edge hits are tested.
            inc.drawRect(new Rect(-((int) diagon - getWidth()), (int) (cy - smallRadius), (int) diagon + ((int) diagon - getWidth()), (int) (cy + smallRadius)), strokePaint);

            inc.restore();

            createBlurMask((int)angle);
        }

        // Outline while dragging an edge of the inner rectangle
        if (draggingInnerBottom || draggingInnerTop) {

            inc.save();
            inc.rotate(-(int) angle, cx, cy);

            inc.drawRect(new Rect(-((int) diagon - getWidth()), (int) (cy - smallRadius), (int) diagon + ((int) diagon - getWidth()), (int) (cy + smallRadius)), strokePaint);

            inc.restore();
            createBlurMask((int)angle);
        }
        // Outline while dragging an edge of the outer rectangle
        if (draggingOuterTop || draggingOuterBottom) {
            inc.save();
            inc.rotate(-(int) angle, cx, cy);

            // While an outer edge moves, the outer band is drawn solid on top of its dashed
            // outline.
            inc.drawRect(new Rect(-((int) diagon - getWidth()), (int) (cy - largeLoose), (int) diagon + ((int) diagon - getWidth()), (int) (cy + largeLoose)), strokePaint);

            inc.restore();
            createBlurMask((int)angle);
        }


        // Draw the centre handle and both rectangles
        if (showCircle) {
            // The handle circle is drawn before save, so only the rectangles are turned.
            inc.drawCircle(cx, cy, ScreenUtils.dpToPx(context, 10), fillPaint);
            inc.save();
            inc.rotate(-(int) angle, cx, cy);

            Rect rect = new Rect(-((int) diagon - getWidth()), (int) (cy - smallRadius), (int) diagon + ((int) diagon - getWidth()), (int) (cy + smallRadius));

            inc.drawRect(rect, strokePaint);


            // Draw dashed rect
            inc.drawRect(new Rect(-((int) diagon - getWidth()), (int) (cy - largeLoose), (int) diagon + ((int) diagon - getWidth()), (int) (cy + largeLoose)), dashPaint);

            inc.restore();

        }

    }


    public int smallRadius;
    public int largeLoose;
    public double diagon;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Create a new blank bitmap the size of the view
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        cx = getWidth()/2;
        cy =  getHeight() / 2;
        // Diagonal length of the view, which sets the extended x span of every band rectangle.
        diagon=Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));


        // The larger of half-width and half-height wins; a 600 x 800 view gives 400 minus
        // dpToPx(10).
        if(getWidth()/2 > getHeight()/2){
            rotateLoose = getWidth() /2 - ScreenUtils.dpToPx(context,10);
        }else{
            rotateLoose = getHeight() /2 - ScreenUtils.dpToPx(context,10);
        }


    }

    public Bitmap maskBitmap;

    public float blurRadius,blurBase;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A new touch stops any fade and restores full outline opacity.
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }

                strokePaint.setAlpha(255);
                fillPaint.setAlpha(255);
                dashPaint.setAlpha(255);

                float offsetX = touchX - cx;
                float offsetY = touchY - cy;
                // Touches closer than dpToPx(10) + 25 px to the centre grab the handle. Only the
                // coordinate across the band jumps to the finger: for 25 < |angle| < 155 the band
                // is steep and cx moves, otherwise cy does. At angle 90 a touch 10 px right of the
                // centre shifts cx by 10.
                double distance = Math.sqrt(offsetX * offsetX + offsetY * offsetY);

                // A touch on the centre handle moves the rectangle
                if (!(distance >= ScreenUtils.dpToPx(context, 10) + 25)) {
                    if (( angle  > -155  && angle < -25 )){

                        cx = touchX;

                    }else if((( angle > 25) && (angle < 155))){
                        cx = touchX;

                    }else {
                        cy = touchY;
                    }

                    movingCenter = true;
                    draggingInnerTop = false;
                    draggingInnerBottom = false;
                    draggingOuterTop = false;
                    draggingOuterBottom = false;
                } else if (CheckBigRact(touchX, touchY, "CheckBigRact")) {
                    // Otherwise a touch anywhere inside the outer band starts rotation.
                    movingCenter = false;
                    rotate = true;
                    dragBall = true;
                    draggingInnerTop = false;

                    this.invalidate();
                }
                // The edge checks below run after the choice above and each overrides it, even a
                // centre-handle grab. Where strips overlap the later check wins, so an outer edge
                // beats an inner one, and within one band the bottom beats the top.
                if  (CheckSmallRact(touchX, touchY,"CheckSmallUpRact")){
                    movingCenter = false;
                    rotate = false;
                    dragBall = false;
                    draggingInnerTop = true;
                    draggingInnerBottom = false;
                    draggingOuterTop = false;
                    draggingOuterBottom = false;

                    this.invalidate();
                }

                if (CheckSmallRact(touchX, touchY,"CheckSmallBottomRact")) {

                    movingCenter = false;
                    rotate = false;
                    dragBall = false;
                    draggingInnerTop = false;
                    draggingInnerBottom = true;
                    draggingOuterTop = false;
                    draggingOuterBottom = false;

                    this.invalidate();

                }


                if (CheckBigRact(touchX, touchY,"CheckBigUpRact")){

                    movingCenter = false;
                    rotate = false;
                    dragBall = false;
                    draggingInnerTop = false;
                    draggingInnerBottom = false;
                    draggingOuterTop = true;
                    draggingOuterBottom = false;

                    this.invalidate();
                }


                if (CheckBigRact(touchX, touchY,"CheckBigBottomRact")) {

                    movingCenter = false;
                    rotate = false;
                    dragBall = false;
                    draggingInnerTop = false;
                    draggingInnerBottom = false;
                    draggingOuterTop = false;
                    draggingOuterBottom = true;

                    this.invalidate();
                }

                // Stores the offset between the band's angle and the finger's angle, so rotation
                // continues from the current angle instead of jumping. With the band at 30° and
                // the finger at 90°, the offset is -60; moving the finger to 100° then sets angle
                // to 40°.
                dragon = angle;
                startangle = Math.atan2(cy-touchY,touchX-cx) * 180.0 / Math.PI;
                firstRotateAngle = dragon -startangle;

                break;
            case MotionEvent.ACTION_MOVE:

                strokePaint.setAlpha(255);
                fillPaint.setAlpha(255);
                dashPaint.setAlpha(255);
                // Updating the value of cx and cy to make it follow your finger
                if (movingCenter) {
                    // The centre follows the finger in both coordinates, but only inside these
                    // margins; outside them the band keeps its last position.
                    if (touchY > 25 && touchY < getHeight() - 20) {
                        if (touchX > 5 && touchX < getWidth() - 20) {
                            cx = touchX;
                            cy = touchY;
                            createBlurMask((int) angle);
                            this.invalidate();
                        }
                    }
                }

                // Rotating the rectangle around its centre
                if (rotate) {
                    // A finger straight above the centre gives 90 here, since cy - touchY flips
                    // screen y. After the offset is added, a sum of 200 is reduced to -160.
                    angle = Math.atan2(cy-touchY,touchX-cx) * 180.0 / Math.PI;
                    Log.e("angle is", angle + " ," + firstRotateAngle);
                    // Kept within -180 to 180, where the centre handle reads the band's orientation.
                    angle = Math.IEEEremainder(angle + firstRotateAngle, 360);
                    dragBall = true;
                    this.invalidate();
                }


                // Drag the upper edge of the inner rectangle
                if (draggingInnerTop) {
                    float disx = touchX - cx;
                    float disy = touchY - cy;

                    // tvalue is the finger's signed distance above the band's centre line. Adding
                    // the band angle in radians (57.2957... is degrees per radian) to the finger's
                    // screen angle gives its angle against the band, and the sine times the
                    // distance keeps the perpendicular part. At angle 0, a finger 40 px straight
                    // above the centre gives 40.
                    int tvalue = (int) (Math.sin(-(angle / 57.29577951308232 + Math.atan2(disy, disx)))
                            * Math.sqrt(disx * disx + disy * disy));


                    // Accepted values run from 15 up to 30 px less than largeLoose; smaller ones
                    // snap to 15 and larger ones leave smallRadius unchanged. With largeLoose 100,
                    // 60 is taken, 5 becomes 15 and 80 is ignored.
                    if ( tvalue >= 15 && tvalue < largeLoose-30) {
                        smallRadius = tvalue;
                        Log.e("radious nowA", "" + smallRadius);
                        this.invalidate();
                    } else if ( tvalue  < 15) {
                        Log.e("radious nowB", "" + smallRadius);
                        smallRadius = 15;
                        this.invalidate();
                    } else {
                        Log.e("radious nowC", "" + smallRadius);
                    }
                }

                // Drag the lower edge of the inner rectangle
                if (draggingInnerBottom) {

                    float disx = touchX - cx;
                    float disy = touchY - cy;

                    // Same as the top edge with the sign flipped, so this is the distance below
                    // the centre line; at angle 0 a finger 40 px below the centre gives 40.
                    int rad = (int) (Math.sin(angle / 57.29577951308232 + Math.atan2(disy, disx))
                            * Math.sqrt(disx * disx + disy * disy));


                    if ( rad >= 15 && rad < largeLoose-30) {
                        smallRadius = rad;
                        Log.e("radious nowA", "" + smallRadius);
                        this.invalidate();
                    } else if ( rad  < 15) {
                        Log.e("radious nowB", "" + smallRadius);
                        smallRadius = 15;
                        this.invalidate();
                    } else {
                        Log.e("radious nowC", "" + smallRadius);
                    }



                }


                // Drag the upper edge of the outer rectangle
                if (draggingOuterTop) {

                    float x1 = touchX - cx;
                    float y1 = touchY - cy;

                    int tvalue = (int) (Math.sin(-(angle / 57.29577951308232 + Math.atan2(y1, x1)))
                            * Math.sqrt(x1 * x1 + y1 * y1));
                    // The outer edge stays at least 30 px outside the inner one and at most
                    // rotateLoose. With smallRadius 50, a value of 60 snaps to 80, and anything
                    // above rotateLoose is ignored.
                    if (tvalue >= smallRadius + 30 && tvalue <= rotateLoose) {
                        largeLoose = tvalue;
                        this.invalidate();
                    } else if (tvalue < smallRadius + 30) {

                        largeLoose = smallRadius + 30;
                        this.invalidate();
                    }
                }

                // Drag the lower edge of the outer rectangle
                if (draggingOuterBottom) {
                    float x1 = touchX - cx;
                    float y1 = touchY - cy;

                    int tvalue = (int) (Math.sin(angle / 57.29577951308232 + Math.atan2(y1, x1))
                            * Math.sqrt(x1 * x1 + y1 * y1));
                    if(tvalue >= smallRadius + 30 && tvalue <= rotateLoose) {
                        largeLoose = tvalue;
                        this.invalidate();
                    } else if (tvalue  < smallRadius + 30){
                        largeLoose =  smallRadius + 30;
                        this.invalidate();
                    }



                }

              break;

            case MotionEvent.ACTION_UP:

                // On release the centre takes the last touch point only when it lies inside the
                // same margins as during the move.
                if (movingCenter) {
                    movingCenter = false;
                    if (touchY > 25 && touchY < getHeight() - 20) {
                        if (touchX > 5 && touchX < getWidth() - 20) {
                            movingCenter = false;
                            cx = touchX;
                            cy = touchY;
                        }
                    }
                }

                if(rotate) {
                    dragBall = false;
                    rotate = false;
                    drag = false;
                    drageball = false;
                }

                if(draggingInnerTop) {
                    draggingInnerTop = false;
                }

                if(draggingInnerBottom) {
                    draggingInnerBottom = false;
                }

                if(draggingOuterTop) {
                    draggingOuterTop = false;
                }

                if(draggingOuterBottom) {
                    draggingOuterBottom = false;
                }


                // The outlines fade after every release, whichever mode was active.
                startFadeAnimation();


                break;

        }
        return true;

    }


    /**
     * Replaces the image that the next createBlurMask cuts the band out of.
     */
    public void setValuesOnCanvas(Bitmap bitmap) {
        canvasBitmap = bitmap;
        this.invalidate();
    }


    // Check if the touch is within the outer rectangle or on one of its edges
    public final boolean CheckBigRact(float x, float y, String BigUpRact){
        Path checkPath = new Path();
        boolean click;


        // "CheckBigRact" tests the whole outer band, "CheckBigUpRact" a strip dpToPx(10) on each
        // side of its top edge, and any other string the same strip at its bottom edge.
        if (BigUpRact.equals("CheckBigRact")) {
            checkPath.addRect(-((int) diagon - getWidth()), cy - (float) largeLoose,
                    (int) diagon + ((int) diagon - getWidth()), cy + (float) largeLoose, Path.Direction.CW);

        }
        else if(BigUpRact.equals("CheckBigUpRact")){
            checkPath.addRect(-((int) diagon - getWidth()), cy - (float) largeLoose - ScreenUtils.dpToPx(context,10),
                    (int) diagon + ((int) diagon - getWidth()), cy - (float) largeLoose + ScreenUtils.dpToPx(context,10), Path.Direction.CW);


        }else {
            checkPath.addRect(-((int) diagon - getWidth()), cy + (float) largeLoose - ScreenUtils.dpToPx(context,10),
                    (int) diagon + ((int) diagon - getWidth()), cy + (float) largeLoose + ScreenUtils.dpToPx(context,10), Path.Direction.CW);
        }



        Matrix m = new Matrix();
        RectF b = new RectF();
        checkPath.computeBounds(b, true);
        m.postRotate(-(int) angle, cx, cy);

        checkPath.transform(m);

        RectF bounds = new RectF();
        checkPath.computeBounds(bounds, true);

        Region region = new Region();
        region.setPath(checkPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        if( region.contains((int) x, (int) y)) {
            click = true;
        } else {
            click = false;
        }
        return click;
    }


    class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator updatedAnimation) {
            strokePaint.setAlpha((Integer) updatedAnimation.getAnimatedValue());
            fillPaint.setAlpha((Integer) updatedAnimation.getAnimatedValue());
            dashPaint.setAlpha((Integer) updatedAnimation.getAnimatedValue());

            invalidate();
        }
    }

    /**
     * Animator listener that does nothing.
     */
    class NoOpAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationRepeat(Animator arg0) {
        }

        @Override
        public void onAnimationCancel(Animator arg0) {
        }

        @Override
        public void onAnimationStart(Animator anim) {
        }

        @Override
        public void onAnimationEnd(Animator arg0) {

        }

    }

    public ImageView ivBlur;


    /**
     * largeLoose starts dpToPx(20) above mSize, and that gap becomes the first blur radius.
     * blurStrength is overwritten by the next createBlurMask in every case; intensity matters only
     * through blurBase / 10 when the two half-heights are equal.
     */
    public void configureMask(int mSize, Bitmap canvasBitmap, ImageView ivBlur, float blurStrength, float intensity) {


        this.smallRadius =  mSize;
        this.largeLoose = ScreenUtils.dpToPx(context,20) + mSize;

        this.canvasBitmap = canvasBitmap;
        this.ivBlur= ivBlur;

        this.blurRadius = blurStrength;
        this.blurBase = intensity;

        this.invalidate();
    }


    public final Bitmap createBlurMask(int angle){

         // The gap between the outer and inner half-heights becomes the blur radius, so the edge
         // softens over the space between the two outlines; with smallRadius 40 and largeLoose 80
         // the radius is 40.
         int  movement = largeLoose - smallRadius;

            if(movement != 0){
                blurRadius = movement;
            }else{
                blurRadius = blurBase / 10;
            }



            Paint mout;



            mout = new Paint();
            mout.setStyle(Paint.Style.FILL);

            mout.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            mout.setMaskFilter(null);

            Paint mBlurPaint;
            // The paint's default colour is opaque black; only its alpha matters for the SRC_OUT
            // pass below.
            mBlurPaint = new Paint();
            mBlurPaint.setStyle(Paint.Style.FILL);
            mBlurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            mBlurPaint.setAntiAlias(true);

            // A fresh mask on each call, sized to canvasBitmap; cx, cy and diagon are view
            // coordinates used unscaled on it.
            Bitmap newMaskBitmap = Bitmap.createBitmap(canvasBitmap.getWidth(),canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // Apply the mask
            Canvas maskCanvas = new Canvas(newMaskBitmap);

            Path path = new Path();


            maskCanvas.save();

            if (angle != 0){
                maskCanvas.rotate(-angle, cx,cy);
            }

            // Only the outer band is painted, blurred, in the rotated frame; the inner half-height
            // affects the result only through the blur radius.
            path.addRect(-((int) diagon - getWidth()), cy - (float) largeLoose,
                    (int) diagon + ((int) diagon - getWidth()), cy + (float) largeLoose, Path.Direction.CW);
            maskCanvas.drawPath(path,mBlurPaint);

            maskCanvas.restore();

            // SRC_OUT keeps the source scaled by one minus the destination alpha, so canvasBitmap
            // survives outside the band, is cut away inside it, and fades across the blurred edge.
            mBlurPaint.setXfermode (new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            mBlurPaint.setMaskFilter(null);


            maskCanvas.drawBitmap(canvasBitmap,0,0,mBlurPaint);

            ivBlur.setImageBitmap(newMaskBitmap);


        // Returns the input bitmap unchanged; the new mask reaches the screen only through ivBlur.
        return canvasBitmap;
    }

}
