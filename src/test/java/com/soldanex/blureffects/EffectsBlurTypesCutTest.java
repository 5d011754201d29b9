/*
 * Robolectric tests of EffectsActivity's five blur types and its freestyle cut tool, fed through
 * the static CropActivity.image. start builds a red/blue striped bitmap, can round-trip it through
 * JPEG, and waits until the activity reports its blur load done. rough scores a row by its mean
 * red step between neighbours, so the stripes score about 64 and a smooth blur near zero. The blur
 * test clicks each type and checks its thumbnail, stored preference and alpha bar, then restarts
 * the activity to see the last choice restored. The cut test draws closed strokes on
 * DrawerCutBlurView and checks transparency, undo/redo counters and the held save.
 */
package com.soldanex.blureffects;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldanex.blurcamera.R;


import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EffectsBlurTypesCutTest {
    /**
     * Thumbnails and the cut view's bitmap are compared pixel for pixel with src, so touch
     * coordinates in draw line up with bitmap coordinates only because this size is shown
     * unscaled.
     */
    static final int W = 320, H = 240;
    Bitmap src;

    // Red and blue vertical stripes, 4 px wide; 320x240 fits the default screen unscaled. A jpeg
    // source is decoded from JPEG bytes, without alpha as a camera photo is.
    EffectsActivity start(boolean jpeg) {
        int[] px = new int[W * H];
        // i % W is the column, and each run of 4 columns flips colour. For example, x = 5 gives
        // 5/4 = 1, which is odd, so that pixel is blue.
        for (int i = 0; i < px.length; i++) px[i] = (i % W) / 4 % 2 == 0 ? 0xFFFF0000 : 0xFF0000FF;
        src = Bitmap.createBitmap(px, W, H, Bitmap.Config.ARGB_8888);
        if (jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // src is replaced by the decoded copy, so later pixel comparisons use what the
            // activity actually received.
            src = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        }
        // The activity takes its picture from this static field, not from an intent.
        CropActivity.image = src;
        EffectsActivity a = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        // needsBlurLoad turning true marks the end of the background load. Without waiting, the
        // thumbnails may not be filled yet.
        EffectsToolsTest.waitFor(() -> a.needsBlurLoad); // BlurLoadTask has run onPostExecute
        return a;
    }

    static Bitmap bitmapOf(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    // Mean red step between neighbours on row y, x0..x1: about 64 for the stripes.
    static double rough(Bitmap b, int y, int x0, int x1) {
        double s = 0;
        for (int x = x0 + 1; x < x1; x++) s += Math.abs(Color.red(b.getPixel(x, y)) - Color.red(b.getPixel(x - 1, y)));
        // Dividing by the full width gives about 64 on the stripes. Columns 4, 8, …, 316 are 79
        // steps of 255, and 79*255/320 ≈ 63.
        return s / (x1 - x0);
    }

    @Test
    public void blurTypesFillThumbnailsAreKeptAndAlphaBarSetsOverlay() {
        EffectsActivity a = start(false);
        SharedPreferences prefs = a.getSharedPreferences("MY_PREFS_NAME", 0);
        // With no stored choice, the activity picks glass and writes "yes" for it back to the
        // preferences.
        assertEquals("yes", prefs.getString("glass", "")); // default choice written back
        // These four arrays run in parallel by index, so the order of blur types must match in
        // each.
        int[] buttons = {R.id.imag_blur_simple, R.id.imag_blur_line, R.id.imag_blur_glassrine, R.id.imag_blur_box, R.id.imag_blur_pixl};
        int[] bars = {R.id.seek_gausian, R.id.seek_motion, R.id.seek_line, R.id.seek_box, R.id.seek_pixcel};
        String[] keys = {"simple", "line", "glass", "box", "pixl"};
        ImageView[] thumbs = {a.thumbnail1, a.thumbnail2, a.thumbnail3, a.thumbnail4, a.thumbnail5};
        // This is taken before any click, so the glass check compares against the box thumbnail as
        // first loaded.
        Bitmap box = bitmapOf(a.thumbnail4);
        double sharp = rough(src, H / 2, 0, W);
        for (int i = 0; i < 5; i++) {
            a.findViewById(buttons[i]).performClick();
            Bitmap t = bitmapOf(thumbs[i]);
            assertEquals(W, t.getWidth());
            assertEquals(H, t.getHeight());
            // sameAs compares pixels: after the click, the working layer holds exactly that
            // thumbnail's image.
            assertTrue(a.workingBitmap.sameAs(t));
            assertEquals("yes", prefs.getString(keys[i], ""));
            SeekBar bar = a.findViewById(bars[i]);
            assertEquals(View.VISIBLE, bar.getVisibility());
            bar.setProgress(100 + i);
            // The overlay alpha is the bar progress plus one. For example, i = 0 sets 100 and
            // reads 101.
            assertEquals(101 + i, a.overlayImageView.getImageAlpha());
            switch (keys[i]) {
                case "simple":
                case "box":
                    // These types must cut roughness below an eighth of the stripes' score, about
                    // 8 for a sharp 63.
                    assertTrue(rough(t, H / 2, 0, W) < sharp / 8);
                    break;
                case "line": // sharp on the centre column, streaked towards the edges
                    // The top row's centre column is left exactly as in the source.
                    assertEquals(src.getPixel(W / 2, 0), t.getPixel(W / 2, 0));
                    int mixed = 0;
                    for (int x = 0; x < 40; x++) if (t.getPixel(x, H / 2) != src.getPixel(x, H / 2)) mixed++;
                    // More than 30 of the 40 leftmost pixels on the middle row must differ from
                    // the source.
                    assertTrue(mixed > 30);
                    break;
                case "glass": // scattered grain: most pixels moved, grainier than the box blur
                    int moved = 0;
                    for (int x = 0; x < W; x++) if (t.getPixel(x, H / 2) != src.getPixel(x, H / 2)) moved++;
                    assertTrue(moved > W / 2);
                    // The grain must be more than twice as rough as the box blur, so a plain
                    // smooth blur would fail here.
                    assertTrue(rough(t, H / 2, 0, W) > 2 * rough(box, H / 2, 0, W));
                    break;
                default: // pixel: 10 px blocks of one colour
                    boolean differs = false;
                    for (int x = 0; x < W; x++) {
                        // Each pixel on row 15 equals the first pixel of its 10 px block. For
                        // example, x = 27 is compared with x = 20.
                        assertEquals(t.getPixel(x / 10 * 10, 15), t.getPixel(x, 15));
                        // Rows 10 and 19 fall in the same block of rows 10–19, so each column must
                        // match between them.
                        assertEquals(t.getPixel(x, 10), t.getPixel(x, 19));
                        differs |= t.getPixel(x, 15) != src.getPixel(x, 15);
                    }
                    assertTrue(differs);
            }
        }
        // The new activity reads the same preferences, so the last type clicked (pixel) must come
        // back with only its bar shown.
        EffectsActivity again = start(false); // the last choice, pixel, is restored
        assertEquals(View.VISIBLE, again.findViewById(R.id.seek_pixcel).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.seek_line).getVisibility());
        assertTrue(again.workingBitmap.sameAs(bitmapOf(again.thumbnail5)));
    }

    static void draw(View v, float x0, float y0, float x1, float y1) {
        // Down at the first corner, moves through all four corners, and up back at the start,
        // which traces a closed rectangle.
        float[][] pts = {{x0, y0}, {x1, y0}, {x1, y1}, {x0, y1}};
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (float[] p : pts) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x0, y0, 0));
    }

    static int alphaAt(DrawerCutBlurView v, int x, int y) {
        return Color.alpha(bitmapOf(v).getPixel(x, y));
    }

    // A finger tap at the middle of v, dispatched to the window as the screen would.
    static void tap(EffectsActivity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view is offset within the window, so its window position plus half its size gives
        // its centre in window coordinates.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sending the touch through the decor view lets hit-testing route it through the parents,
        // as a real tap would be routed.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click that the view posts on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freestyleCutInsideOutsideUndoRedoAndSaveHold() {
        EffectsActivity a = start(true);
        DrawerCutBlurView v = a.findViewById(R.id.myCutBlurView);
        draw(v, 100, 60, 220, 180);
        // Strokes are ignored until the cut tool is chosen.
        assertFalse(v.getPathIs()); // no drawing before the cut tool is chosen
        a.findViewById(R.id.layCute).performClick();
        draw(v, 100, 60, 220, 180);
        assertTrue(v.getPathIs());

        // Done while a path is drawn but not yet cut shows the txt_txtDialog7 prompt and produces
        // no merged bitmap.
        a.findViewById(R.id.done).performClick(); // held: the uncut path asks for a cut first
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txt_free);
        assertEquals(a.getString(R.string.txt_txtDialog7), msg.getText().toString());
        assertNull(a.mergedBitmap);

        // The layout pass must run so the inside and outside labels have a size before tap aims at
        // their centres.
        shadowOf(Looper.getMainLooper()).idle();
        TextView inside = a.findViewById(R.id.txtInside), outside = a.findViewById(R.id.txtOutside);
        // The label must be laid out and not cut short, so the tap lands on the visible text.
        assertTrue(inside.getWidth() > 0 && inside.getLayout().getEllipsisCount(0) == 0);
        assertTrue(outside.getWidth() > 0 && outside.getLayout().getEllipsisCount(0) == 0);
        tap(a, inside);
        assertFalse(v.getPathIs());
        // An inside cut clears the path, keeps the source pixels within the rectangle, and makes
        // the corners (20,20) and (300,200) fully transparent.
        assertEquals(src.getPixel(160, 120), bitmapOf(v).getPixel(160, 120));
        assertEquals(0, alphaAt(v, 20, 20));
        assertEquals(0, alphaAt(v, 300, 200));
        Bitmap shown = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888); // as the screen shows it:
        // Drawing the whole layout shows the stacked layers. Where the cut cleared the top view,
        // the blurred working bitmap shows through.
        a.completeImageLayout.draw(new Canvas(shown)); // the blur shows where the cut cleared
        assertEquals(a.workingBitmap.getPixel(20, 20), shown.getPixel(20, 20));
        // Inside the cut the stripes stay sharp. The red/blue stripes change red by 255 just as
        // black/white would.
        EffectsToolsTest.assertSharp(shown, 140, 120);

        a.findViewById(R.id.undo2).performClick();
        // Undo applies asynchronously, so the test polls until the corner is opaque again, then
        // checks the counters moved from 1/0 to 0/1.
        EffectsToolsTest.waitFor(() -> alphaAt(v, 20, 20) == 255);
        assertEquals("0", a.undoText2.getText().toString());
        assertEquals("1", a.redoText2.getText().toString());
        a.findViewById(R.id.redo2).performClick();
        // Redo clears the corner again and brings the undo count back to 1.
        EffectsToolsTest.waitFor(() -> alphaAt(v, 20, 20) == 0);
        assertEquals("1", a.undoText2.getText().toString());

        // This smaller square, 140–180 by 100–140, lies inside the first cut.
        draw(v, 140, 100, 180, 140);
        a.findViewById(R.id.lay_cutOutside).performClick();
        // After lay_cutOutside, the centre of the new square is transparent, the ring between both
        // squares stays opaque, and the area outside the first cut stays clear.
        assertEquals(0, alphaAt(v, 160, 120));
        assertEquals(255, alphaAt(v, 120, 80));
        assertEquals(0, alphaAt(v, 20, 20));
    }
}
