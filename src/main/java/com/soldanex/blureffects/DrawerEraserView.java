/*
 * Lets the user erase parts of a bitmap by touch, with undo and redo. setImageBitmap keeps a copy
 * of the given bitmap as sourceBitmap and displays an overlay bitmap that starts as a copy of it.
 * Strokes are drawn into the overlay with a CLEAR paint, which punches transparent holes in it.
 * Finished strokes and their widths go into parallel lists, with i marking the last applied one.
 * undo and redo rebuild the overlay from sourceBitmap, replay the kept strokes and report counts
 * to the UndoRedoListener. A bitmap must be set before touches arrive, because touch handling
 * reads the overlay's size.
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

public class DrawerEraserView extends ImageView {

    public Context context;
    public Canvas canvas;

    public Bitmap sourceBitmap;
    /**
     * Brush size of each stored stroke, kept index-aligned with paths and passed to dpToPx only
     * when that stroke is replayed.
     */
    public ArrayList<Integer> strokewidth = new ArrayList();
    public int strokeSize=5;
    /**
     * Finished strokes in overlay bitmap pixels; entries after index i are redo history waiting to
     * be reapplied.
     */
    public ArrayList<Path> paths = new ArrayList();
    /**
     * Index in paths of the last applied stroke, so i + 1 is the number of strokes shown and -1
     * means none.
     */
    public int i = -1;
    public Paint strokePaint ;
    public Path cpath1 = new Path();
    public int touchX =0;
    public int touchY =0;
    public boolean firstTouch =true;
    /**
     * True from ACTION_DOWN to ACTION_UP; while it is true, onDraw paints only the live path
     * instead of replaying stored strokes.
     */
    public boolean fingerdown =false;
    public Bitmap overlayBitmap;

    public float scale;
    public int previewsize=5;

    /**
     * Each entry is the stroke count when that stroke finished; the list size minus (i + 1) is
     * what listeners get as the redo count.
     */
    public ArrayList<Integer> previews = new ArrayList<>();

    public UndoRedoListener undoRedoListener;

    // Callbacks for changes of the undo and redo state
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean canUndo, int undoCount);
        void onRedoStateChanged(boolean canRedo, int redoCount);
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }


    public DrawerEraserView(Context context, AttributeSet attrs   ) {
        super(context, attrs);
        this.context = context;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(android.graphics.Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 1));

        paint = new Paint(); // Mask paint
        paint.setAlpha(0);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        paint.setAntiAlias(true);
        paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), strokeSize));

        // CLEAR makes every covered overlay pixel fully transparent, so the colour and alpha above
        // have no visible effect; only width, caps and joins shape the erased area.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }


    // Clear the entire list of redo history and reset the current index
    public void resetToStart() {
        i = -1; // Reset the index
        // With i at -1 the trim removes every stored stroke. The overlay is not rebuilt, so pixels
        // already erased stay until the next setImageBitmap.
        trimRedoHistory();

    }

    // Drop every stroke after the current index
    public final void trimRedoHistory() {
      int len =  paths.size();
      Log.i("testings"," Curindx "+i+" Size "+len);
      int firstRemoved = i + 1;
      // Removes at the same index from all three lists, rereading the size each pass, until paths
      // holds exactly i + 1 strokes; with i = 1 and four strokes, the entries at 2 and 3 go.
      for (; len > firstRemoved; len = paths.size()) {
          paths.remove(firstRemoved);
          previews.remove(firstRemoved);
          strokewidth.remove(firstRemoved);
      }

        // Notify listeners whether undo is possible: not once i is back at -1
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(i >= 0, i+ 1);
            undoRedoListener.onRedoStateChanged(false, previews.size() -(i+ 1));
        }


    }


    /**
     * Acts only when a stroke exists past i. setImageBitmap resets the overlay to the source, then
     * strokes 0 to i + 1 are cleared again, each at its own width; with i = 0 and three strokes,
     * strokes 0 and 1 are replayed and i becomes 1.
     */
    public void redo() {
        if (i + 1 < paths.size()) {

            setImageBitmap(sourceBitmap);

            for (int l = 0; l <= i + 1; l++) {
                cpath = new Path(paths.get(l));
                paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), strokewidth.get(l)));

                canvas.drawPath(cpath, paint);

                cpath.reset();
            }

            i++;

            if (undoRedoListener != null) {
                undoRedoListener.onUndoStateChanged(true, i + 1);
                undoRedoListener.onRedoStateChanged(true, previews.size() - (i + 1));
            }
            if (i + 1 >= paths.size()) {
                if (undoRedoListener != null) {
                    undoRedoListener.onRedoStateChanged(false, previews.size() - (i + 1));

                }
            }
        }
    }




    /**
     * Resets the overlay and replays the first i strokes, indices 0 to i - 1, which matches i
     * after the decrement below; with i = 2, strokes 0 and 1 come back and i becomes 1. With i =
     * -1 the overlay is still reset, but nothing else changes.
     */
    public void undo() {

        setImageBitmap(sourceBitmap);
        Log.e("undoChange", "" + i);
        int remaining = i;
        int index = 0;
        while (remaining > 0) {
            cpath = new Path(paths.get(index));
            paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), strokewidth.get(index)));
            canvas.drawPath(cpath, paint);

            cpath.reset();

            Log.i("testings", remaining + "  " + index + " " + strokewidth.get(index));
            remaining--;
            index++;
        }

        if (i >= 0) {
            i--;

            // Notify listeners that redo is now possible
            if (undoRedoListener != null) {
                undoRedoListener.onUndoStateChanged(true, i + 1);
                undoRedoListener.onRedoStateChanged(true, previews.size() - (i + 1));
            }

            // At -1 no stroke remains applied, so undo is reported unavailable after the earlier
            // true.
            if (i < 0) {
                if (undoRedoListener != null) {

                    undoRedoListener.onUndoStateChanged(false, i + 1);
                }
            }
        }
    }


    @Override
    public void onDraw(Canvas viewCanvas) {
        // While the finger is down only the live path is drawn, plus an outline circle at the
        // touch point. strokeSize / 2 is integer division, so a size of 5 gives a 2 dp radius.
        // The overlay is updated before it is drawn.
        if (fingerdown) {
            canvas.drawPath(cpath, paint);
        } else if (i >= 0) {
            // After the finger lifts, every applied stroke is cleared again at its own width;
            // clearing pixels that are already transparent changes nothing, so the repeat is
            // harmless.
            for (int l = 0; l <= i; l++) {
                cpath = new Path(paths.get(l));
                paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), strokewidth.get(l)));
                canvas.drawPath(cpath, paint);
                cpath.reset();
            }
        }
        super.onDraw(viewCanvas);
        if (fingerdown) {
            viewCanvas.drawCircle(touchX, touchY, ScreenUtils.dpToPx(context, strokeSize / 2), strokePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public Path cpath = new Path();
    public int touchX1 =0;
    public int touchY1 =0;
@Override
public boolean onTouchEvent(MotionEvent event) {
    float[] xy = {event.getX(), event.getY()};
    // The stroke goes into the bitmap-sized overlay, shown fitXY, so the touch is scaled from view
    // to bitmap pixels; the outline circle stays in view pixels.
    int x = (int) (event.getX() * overlayBitmap.getWidth() / getWidth());
    int y = (int) (event.getY() * overlayBitmap.getHeight() / getHeight());



    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // Replays leave paint at the last replayed stroke's width, so the current strokeSize
            // is set again for each new stroke.
            paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), strokeSize));
                touchX =  (int) xy[0];
                touchY = (int) xy[1];
                cpath = new Path();

                cpath.moveTo(x, y);
                // The one-pixel segment lets a tap without movement still erase a round dot, since
                // a path holding only a moveTo draws nothing.
                cpath.lineTo(x+1, y+1);
            cpath1.moveTo(x, y);

            fingerdown =true;
                firstTouch =true;
                invalidate();
                return true;


        case MotionEvent.ACTION_MOVE:
                if(firstTouch) {
                    touchX =  (int) xy[0];


                    touchY = (int) xy[1];
                }

                cpath1.lineTo(x, y);

            cpath.lineTo(x, y);
                invalidate();

            break;
        case MotionEvent.ACTION_UP:


                cpath1.lineTo(x, y);

            cpath.lineTo(x, y);
                if(firstTouch){

                    touchX =  (int) xy[0];
                    touchY = (int) xy[1];
                    firstTouch =false;
                }
                invalidate();
                // The stroke goes right after the last applied one and is stored as a copy,
                // because cpath is reset and reused; trimRedoHistory then drops any undone strokes
                // beyond it.
                int newIndex =i+1;
                paths.add(newIndex, new Path(cpath));
                strokewidth.add(newIndex, strokeSize);
                cpath.reset();
                i++;
                fingerdown =false;
                previews.add(i + 1);

                // Trim the redo list when a new operation is added after an undo
                trimRedoHistory();
            break;
    }
    return true;
}


    public Paint paint ;

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            // The caller's bitmap is copied into a mutable ARGB_8888 bitmap and is never drawn on;
            // a null bitmap is ignored and the previous state kept.
            this.sourceBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            this.overlayBitmap = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(), Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(overlayBitmap);
            this.canvas.drawBitmap(this.sourceBitmap, 0,0,null);
            super.setImageBitmap(overlayBitmap);

        }
    }




    public void setBrushConfig( Bitmap bitmap, ImageView target,float scale ,int strokeSize, int previewSize  ,boolean setBitmap) {

        // bitmap is read here even when setBitmap is false, so it must not be null.
        Log.e("width now 1", bitmap.getWidth() + " ," + bitmap.getHeight());

        this.scale =scale;
        this.strokeSize = strokeSize;
        this.previewsize = previewSize;
        if(setBitmap) {
           setImageBitmap(bitmap);
        }
        invalidate();


    }


}
