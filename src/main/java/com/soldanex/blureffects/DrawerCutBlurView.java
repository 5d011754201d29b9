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
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * ImageView that shows a cut copy of its bitmap over the blurred layer below it. While cutting is
 * enabled and MODE is 3 the finger draws a closed freehand path; cut(true) keeps the pixels inside
 * it and clears the rest, cut(false) clears the inside, so the layer below shows where the copy is
 * cleared. paths and insides are parallel lists of the cuts made; currentIndex is the last applied
 * cut, or -1 when none is, and the entries after it form the redo history.
 */
public class DrawerCutBlurView extends ImageView {
    public int MODE = 0;
    public int radius = 20;
    public int offset = 0;
    public boolean cutEnabled = false;
    public boolean pathIs = false;
    public boolean touching = false;
    public float touchX;
    public float touchY;
    public Path drawPath = new Path();
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Boolean> insides = new ArrayList<>();
    public int currentIndex = -1;
    public Bitmap originalBitmap;
    public Bitmap cutBitmap;
    public Canvas cutCanvas;
    public Paint outlinePaint;
    public Paint clearPaint;
    public UndoRedoListener undoRedoListener;

    public DrawerCutBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outlinePaint = new Paint();
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setColor(Color.GREEN);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(3f);
        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setStyle(Paint.Style.FILL);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Null is ignored. The view shows a mutable copy that the cuts clear; undo and redo rebuild it
     * from originalBitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            return;
        }
        this.originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        this.cutBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        this.cutBitmap.setHasAlpha(true);
        this.cutCanvas = new Canvas(this.cutBitmap);
        super.setImageBitmap(this.cutBitmap);
    }

    /** 0 shows the result only, 3 also draws the path being cut and lets the finger draw. */
    public void setMODE(int mode) {
        this.MODE = mode;
        invalidate();
    }

    /** Radius of the circle drawn around the finger while drawing. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** The path is drawn this many pixels above the finger, so the finger does not hide it. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCutEnabled(boolean enabled) {
        this.cutEnabled = enabled;
    }

    /** True while a drawn path has not been cut yet. */
    public boolean getPathIs() {
        return this.pathIs;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    /**
     * Cuts along the drawn path: inside true keeps the inside, false keeps the outside. Without a
     * drawn path nothing happens. The cut is recorded after currentIndex, dropping the redo history.
     */
    public void cut(boolean inside) {
        if (!this.pathIs) {
            return;
        }
        while (this.paths.size() > this.currentIndex + 1) {
            this.paths.remove(this.currentIndex + 1);
            this.insides.remove(this.currentIndex + 1);
        }
        this.paths.add(new Path(this.drawPath));
        this.insides.add(inside);
        this.currentIndex++;
        applyCut(this.currentIndex);
        this.drawPath.reset();
        this.pathIs = false;
        notifyListener();
        invalidate();
    }

    /** Forgets every cut and the drawn path. The image itself is not redrawn here. */
    public void resetHistory() {
        this.paths.clear();
        this.insides.clear();
        this.currentIndex = -1;
        this.drawPath.reset();
        this.pathIs = false;
        notifyListener();
    }

    public void undo() {
        if (this.currentIndex >= 0) {
            this.currentIndex--;
            replay();
        }
    }

    public void redo() {
        if (this.currentIndex + 1 < this.paths.size()) {
            this.currentIndex++;
            replay();
        }
    }

    // Rebuilds the copy from the original and applies cuts 0 through currentIndex.
    public final void replay() {
        this.cutCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.cutCanvas.drawBitmap(this.originalBitmap, 0f, 0f, null);
        for (int index = 0; index <= this.currentIndex; index++) {
            applyCut(index);
        }
        notifyListener();
        invalidate();
    }

    // An inverse fill clears everything outside the path, a plain fill everything inside it.
    public final void applyCut(int index) {
        Path path = new Path(this.paths.get(index));
        path.setFillType(this.insides.get(index) ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        this.cutCanvas.drawPath(path, this.clearPaint);
    }

    // The undo count is the number of applied cuts; the redo count the number past currentIndex.
    public final void notifyListener() {
        if (this.undoRedoListener != null) {
            this.undoRedoListener.onUndoStateChanged(this.currentIndex >= 0, this.currentIndex + 1);
            this.undoRedoListener.onRedoStateChanged(this.currentIndex + 1 < this.paths.size(), this.paths.size() - (this.currentIndex + 1));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.MODE == 3) {
            canvas.drawPath(this.drawPath, this.outlinePaint);
            if (this.touching) {
                canvas.drawCircle(this.touchX, this.touchY, this.radius, this.outlinePaint);
            }
        }
    }

    /**
     * Down starts a new path, move extends it and up closes it, which makes it ready to cut. Touches
     * are left to other views unless cutting is enabled and MODE is 3.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.cutEnabled || this.MODE != 3) {
            return false;
        }
        this.touchX = event.getX();
        this.touchY = event.getY() - this.offset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.drawPath.reset();
                this.drawPath.moveTo(this.touchX, this.touchY);
                this.pathIs = false;
                this.touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                this.drawPath.lineTo(this.touchX, this.touchY);
                break;
            case MotionEvent.ACTION_UP:
                this.drawPath.lineTo(this.touchX, this.touchY);
                this.drawPath.close();
                this.pathIs = true;
                this.touching = false;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The undo count is the number of applied cuts; the redo count is the number of entries past
     * the current index.
     */
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }
}
