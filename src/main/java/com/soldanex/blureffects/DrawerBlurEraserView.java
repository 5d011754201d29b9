/*
 * Erases parts of a bitmap by drawing round strokes with the CLEAR transfer mode into a mask
 * bitmap, which is the image the view actually shows. setImageBitmap keeps a copy of the source
 * and rebuilds the mask from it. Touches build a stroke in bitmap pixels, and on lift it is stored
 * with its brush width at currentIndex + 1 in parallel history lists. currentIndex marks the last
 * applied stroke, and undo or redo resets the mask from the kept copy and replays the strokes up
 * to the new index. Each history change reports undo and redo state to the optional
 * UndoRedoListener.
 */
package com.soldanex.blureffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.ScreenUtils;

public class DrawerBlurEraserView extends ImageView {
    /**
     * Stroke history in bitmap pixels; paths, strokeWidths and historySizes keep the same length,
     * since each lift adds to all three and trimHistory removes from all three.
     */
    public ArrayList<Path> paths;
    /**
     * Index of the last applied stroke, -1 when none is applied; entries after it are redo steps
     * until a new stroke trims them.
     */
    public int currentIndex;
    public int eraserSize;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public DrawerBlurEraserView.UndoRedoListener undoRedoListener;
    public Bitmap originalBitmap;
    public float ratio;
    public Context context;
    public Path currentPath;
    public ImageView targetView;
    public Bitmap overlayBitmap;
    public Paint strokePaint;
    /**
     * Brush size in dp for each stored stroke, converted to pixels on each replay, so changing the
     * brush later does not alter old strokes.
     */
    public ArrayList<Integer> strokeWidths;
    /**
     * Each entry is the applied count at the time it was appended; only the list's length feeds
     * the redo counts.
     */
    public ArrayList<Integer> historySizes;
    /**
     * Brush diameter in dp: it sets the width of the next stroke and the outline circle, whose
     * radius is half of it by integer division (5 gives 2 dp).
     */
    public int brushSize = 5;
    public int eventX;
    public int eventY;
    public int touchX;
    public int touchY;
    public boolean firstTouch;
    public boolean touching;
    public Paint erasePaint;
    public Path strokePath;
    public int moveX;
    public int moveY;

    public DrawerBlurEraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeWidths = new ArrayList();
        this.brushSize = 5;
        this.paths = new ArrayList();
        this.currentIndex = -1;
        this.currentPath = new Path();
        this.touchX = 0;
        this.touchY = 0;
        this.firstTouch = true;
        this.touching = false;
        this.eraserSize = 5;
        this.historySizes = new ArrayList();
        this.moveX = 0;
        this.moveY = 0;
        this.strokePath = new Path();
        this.eventX = 0;
        this.eventY = 0;
        this.context = context;
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(Color.GREEN);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // One-dp green outline for the brush circle drawn in onDraw.
        this.strokePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), 1));
        this.erasePaint = new Paint();
        // CLEAR makes every pixel under the stroke fully transparent whatever the paint's colour,
        // so the colour and alpha set here do not change the result.
        this.erasePaint.setAlpha(0);
        this.erasePaint.setColor(Color.TRANSPARENT);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), this.brushSize));
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Setting the index to -1 first makes trimHistory drop every stored stroke and report undo as
     * disabled with a count of 0.
     */
    public void clearHistory() {
        this.currentIndex = -1;
        this.trimHistory();
    }

    // Drops every stroke after the current index and refreshes the undo/redo state
    public final void trimHistory() {
        int size = this.paths.size();
        Log.i("testings", " Curindx " + this.currentIndex + " Size " + size);

        // Removes the entry at currentIndex + 1 until nothing lies beyond it, re-reading the size
        // each time: with 5 strokes and currentIndex 1, index 2 is removed three times, leaving 2.
        for (int firstRemoved = this.currentIndex + 1; size > firstRemoved; size = this.paths.size()) {
            this.paths.remove(firstRemoved);
            this.strokeWidths.remove(firstRemoved);
            this.historySizes.remove(firstRemoved);
        }

        if (this.undoRedoListener != null) {
            // Undo is enabled while at least one stroke is applied, with currentIndex + 1 as the
            // count; after trimming, the redo count is always 0.
            this.undoRedoListener.onUndoStateChanged(this.currentIndex >= 0, this.currentIndex + 1);
            this.undoRedoListener.onRedoStateChanged(false, this.historySizes.size() - (this.currentIndex + 1));
        }

    }

    /**
     * Does nothing when no stroke lies after currentIndex. Otherwise it resets the mask and
     * replays strokes 0 through currentIndex + 1: with 3 strokes and currentIndex 0 it replays
     * strokes 0 and 1, leaves the index at 1 and reports one redo step left.
     */
    public void redo() {
        Log.e("redoChange", this.paths.size() + "");
        if (this.currentIndex + 1 < this.paths.size()) {
            // Going through setImageBitmap builds a fresh mask from originalBitmap, so all earlier
            // erasing is gone before the replay.
            this.setImageBitmap(this.originalBitmap);

            for (int index = 0; index <= this.currentIndex + 1; ++index) {
                this.strokePath = new Path(this.paths.get(index));
                this.erasePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), this.strokeWidths.get(index)));
                this.maskCanvas.drawPath(this.strokePath, this.erasePaint);
                this.strokePath.reset();
            }

            ++this.currentIndex;
            if (this.undoRedoListener != null) {
                this.undoRedoListener.onUndoStateChanged(true, this.currentIndex + 1);
                this.undoRedoListener.onRedoStateChanged(true, this.historySizes.size() - (this.currentIndex + 1));
            }

            // Once the last stored stroke is applied, redo is reported disabled with a count of 0,
            // overriding the enabled report just sent.
            if (this.currentIndex + 1 >= this.paths.size() && this.undoRedoListener != null) {
                this.undoRedoListener.onRedoStateChanged(false, this.historySizes.size() - (this.currentIndex + 1));
            }
        }

    }

    /**
     * Resets the mask, replays only strokes 0 through currentIndex - 1, then steps the index back:
     * from index 2 it replays strokes 0 and 1 and leaves the index at 1. At -1 the mask is still
     * reset, but the index and listener are left alone.
     */
    public void undo() {
        this.setImageBitmap(this.originalBitmap);
        Log.e("undoChange", this.currentIndex + "");
        int remaining = this.currentIndex;

        for (int index = 0; remaining > 0; ++index) {
            this.strokePath = new Path(this.paths.get(index));
            this.erasePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), this.strokeWidths.get(index)));
            this.maskCanvas.drawPath(this.strokePath, this.erasePaint);
            this.strokePath.reset();
            Log.i("testings", remaining + "  " + index + " " + this.strokeWidths.get(index));
            --remaining;
        }

        if (this.currentIndex >= 0) {
            --this.currentIndex;
            if (this.undoRedoListener != null) {
                this.undoRedoListener.onUndoStateChanged(true, this.currentIndex + 1);
                this.undoRedoListener.onRedoStateChanged(true, this.historySizes.size() - (this.currentIndex + 1));
            }

            // Reaching -1 means no stroke is applied, so undo is then reported disabled with a
            // count of 0.
            if (this.currentIndex < 0 && this.undoRedoListener != null) {
                this.undoRedoListener.onUndoStateChanged(false, this.currentIndex + 1);
            }
        }

    }

    /**
     * While a finger is down, the live stroke is cleared into the mask and an outline of the brush
     * is drawn. Otherwise all applied strokes are replayed; CLEAR is idempotent, so repeated
     * replays change nothing. The mask is updated before it is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.touching) {
            this.maskCanvas.drawPath(this.strokePath, this.erasePaint);
        } else if (this.currentIndex >= 0) {
            for (int index = 0; index <= this.currentIndex; ++index) {
                this.strokePath = new Path(this.paths.get(index));
                this.erasePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), this.strokeWidths.get(index)));
                this.maskCanvas.drawPath(this.strokePath, this.erasePaint);
                this.strokePath.reset();
            }
        }
        super.onDraw(canvas);
        if (this.touching) {
            // Drawn on the view canvas after super, in view pixels at the last touch, so the
            // outline sits on top of the image and never enters the mask.
            canvas.drawCircle((float) this.touchX, (float) this.touchY, (float) ScreenUtils.dpToPx(this.context, this.brushSize / 2), this.strokePaint);
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw view coordinates, kept for the outline circle. setImageBitmap must have set
        // maskBitmap before the first touch, because the scaling below reads its size; a 1080 px
        // wide view over a 540 px mask maps x 300 to 150.
        float[] point = {event.getX(), event.getY()};
        // The stroke goes into the bitmap-sized mask, shown fitXY, so the touch is scaled from view
        // to bitmap pixels; the outline circle stays in view pixels.
        this.eventX = (int) (event.getX() * this.maskBitmap.getWidth() / this.getWidth());
        this.eventY = (int) (event.getY() * this.maskBitmap.getHeight() / this.getHeight());
        // Other actions are ignored but still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new stroke whose width comes from the brush size at touch-down; that
                // same size is stored with the stroke on lift.
                this.touching = true;
                this.erasePaint.setStrokeWidth(ScreenUtils.dpToPx(this.getContext(), this.brushSize));
                this.firstTouch = true;
                this.strokePath = new Path();
                this.strokePath.moveTo((float) this.eventX, (float) this.eventY);
                this.currentPath.moveTo((float) this.eventX, (float) this.eventY);
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.currentPath.lineTo((float) this.eventX, (float) this.eventY);
                this.strokePath.lineTo((float) this.eventX, (float) this.eventY);
                // firstTouch stays true through the whole stroke and is cleared only here, so move
                // events keep the outline under the finger; the next touch-down sets it again.
                if (this.firstTouch) {
                    this.touchX = (int) point[0];
                    this.touchY = (int) point[1];
                    this.firstTouch = false;
                }

                // invalidate only schedules a redraw; by the time onDraw runs, touching is false
                // and the stroke is in the history, so the replay branch draws it.
                this.invalidate();
                // A copy is stored because strokePath is reset right after; inserting at
                // currentIndex + 1 puts it after the last applied stroke, and trimHistory below
                // drops any redo steps that followed.
                this.paths.add(this.currentIndex + 1, new Path(this.strokePath));
                this.strokeWidths.add(this.currentIndex + 1, this.brushSize);
                this.strokePath.reset();
                ++this.currentIndex;
                this.touching = false;
                // Appended at the end rather than at the index; its value equals the new applied
                // count, and the trim below keeps this list as long as paths.
                this.historySizes.add(this.currentIndex + 1);
                this.trimHistory();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.firstTouch) {
                    this.touchX = (int) point[0];
                    this.touchY = (int) point[1];
                }

                // Each move extends the live stroke with a straight segment to the scaled point;
                // onDraw clears it into the mask while touching is true.
                this.currentPath.lineTo((float) this.eventX, (float) this.eventY);
                this.strokePath.lineTo((float) this.eventX, (float) this.eventY);
                this.invalidate();
        }

        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap origBitmap) {
        // A null bitmap is ignored, leaving the current image, mask and history as they are.
        if (origBitmap == null) {
            return;
        }
        // originalBitmap is a mutable ARGB_8888 copy and the source of every mask reset; the mask
        // starts with the same pixels, and super shows the mask so the erasing is visible.
        this.originalBitmap = origBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.maskBitmap = Bitmap.createBitmap(origBitmap.getWidth(), origBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.maskCanvas.drawBitmap(this.originalBitmap, 0f, 0f, null);
        // call super passing the mask instead:
        super.setImageBitmap(maskBitmap);
    }


    public void setUndoRedoListener(DrawerBlurEraserView.UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    /**
     * Of these values, brushSize feeds this class's drawing: it sets the width from the next
     * touch-down and the outline radius; the others are stored as given.
     */
    public void configure(Bitmap overlay, ImageView target, float ratio, int brushSize, int eraserSize, boolean flag) {
        this.overlayBitmap = overlay;
        this.targetView = target;
        this.ratio = ratio;
        this.brushSize = brushSize;
        this.eraserSize = eraserSize;
        this.invalidate();
    }

    /**
     * enabled says whether the action is available; count is the number of applied strokes for
     * undo and the number of strokes after currentIndex for redo.
     */
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }
}
