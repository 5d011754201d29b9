/*
 * Robolectric tests for EffectsActivity's circle and linear focus, both point erasers, tutorial
 * dialogs, saving and leaving. start seeds SharedPreferences and CropActivity.image with
 * black/white stripes, then waits for the blur load. shot renders complete_image to a bitmap, and
 * assertSharp/assertBlurred classify a 20 px run of one row by its mean red step. waitFor
 * alternates idling the main looper with real 20 ms sleeps, up to 500 rounds, then fails if its
 * condition still does not hold. saved follows the started FinishedWork intent to the written JPEG
 * and decodes it.
 */
package com.soldanex.blureffects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanex.blurcamera.FinishedWork;
import com.soldanex.blurcamera.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Circle, linear, both erasers, tutorials, save and leave of EffectsActivity (not blur types/cut). */
@RunWith(RobolectricTestRunner.class)
public class EffectsToolsTest {
    /**
     * A square 320 px picture, so in shot each view coordinate is one bitmap pixel.
     */
    static final int W = 320, H = 320;

    // Black and white vertical stripes 4 px wide; "simple" makes the blurred layer a plain blur.
    // The other keys are tutorials already ticked away.
    static EffectsActivity start(String... ticked) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MY_PREFS_NAME", 0).edit().putString("simple", "yes");
        for (String k : ticked) e.putString(k, "yes");
        // commit writes synchronously, so the activity built next already reads these values.
        e.commit();
        int[] px = new int[W * H];
        // Black and white differ by 255 in red, which gives the stripes their score of about 64 in
        // rough.
        for (int i = 0; i < px.length; i++) px[i] = (i % W) / 4 % 2 == 0 ? Color.BLACK : Color.WHITE;
        CropActivity.image = Bitmap.createBitmap(px, W, H, Bitmap.Config.ARGB_8888);
        EffectsActivity a = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        waitFor(() -> a.needsBlurLoad); // BlurLoadTask done
        return a;
    }

    static void waitFor(BooleanSupplier done) {
        // 500 rounds of at least 20 ms each allows roughly ten seconds before the final assertion
        // fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    // complete_image as shown: laid out, drawn twice (the tool views update their layers in onDraw).
    static Bitmap shot(EffectsActivity a) {
        // The 50 ms idle lets pending layout and posted work run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View v = a.completeImageLayout;
        assertEquals(W, v.getWidth());
        assertEquals(H, v.getHeight());
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The first pass lets the tool views update their layers. Clearing then keeps only the
        // second pass, drawn with those layers up to date.
        b.eraseColor(0);
        v.draw(new Canvas(b));
        return b;
    }

    // Mean red step between neighbours over 20 px of row y from x: 64 for the stripes, ~0 blurred.
    static double rough(Bitmap b, int x, int y) {
        double s = 0;
        for (int i = x + 1; i <= x + 20; i++) s += Math.abs(Color.red(b.getPixel(i, y)) - Color.red(b.getPixel(i - 1, y)));
        // Twenty steps cover five stripe edges, so the stripes give 5*255/20 ≈ 64 and a blur near
        // 0. The thresholds of 40 and 10 sit well apart from both.
        return s / 20;
    }

    /**
     * The message carries the coordinates, so a failure names the pixel checked.
     */
    static void assertSharp(Bitmap b, int x, int y) { assertTrue(x + "," + y, rough(b, x, y) > 40); }

    static void assertBlurred(Bitmap b, int x, int y) { assertTrue(x + "," + y, rough(b, x, y) < 10); }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // A horizontal stroke along row y.
    static void stroke(View v, int y) {
        touch(v, MotionEvent.ACTION_DOWN, 40, y);
        touch(v, MotionEvent.ACTION_MOVE, 160, y);
        // The stroke runs along row y from x 40 to 280, which covers the 150–170 run that the
        // eraser tests measure.
        touch(v, MotionEvent.ACTION_UP, 280, y);
    }

    static void click(EffectsActivity a, int id) { a.findViewById(id).performClick(); }

    static String text(EffectsActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void circleFocusIsSharpInsideAndFollowsItsCentre() {
        EffectsActivity a = start();
        Bitmap b = shot(a); // inner ring 65 px round the centre (160, 160)
        // (185,140) is about 32 px from the centre (dx 25, dy 20), inside the 65 px ring. The
        // corners are far outside it.
        assertSharp(b, 185, 140);
        assertBlurred(b, 5, 10);
        assertBlurred(b, 290, 300);
        DrawerCircleView c = a.circleView;
        touch(c, MotionEvent.ACTION_DOWN, 180, 160); // 20 px off: grabs the centre
        touch(c, MotionEvent.ACTION_MOVE, 90, 90);
        touch(c, MotionEvent.ACTION_UP, 90, 90);
        b = shot(a);
        // After dragging the centre to (90,90), (105,70) is 25 px away and sharp, while (230,250)
        // is far off and blurred.
        assertSharp(b, 105, 70);
        assertBlurred(b, 230, 250);
    }

    @Test
    public void circleGrabsItsCentreDotAndResizesTheInnerRingOnlyNearIt() {
        DrawerCircleView c = start().circleView;
        int inner = c.innerRadius;
        touch(c, MotionEvent.ACTION_DOWN, 165, 160); // on the dot
        // A press 5 px from the centre grabs the dot and sets movingCenter.
        assertTrue(c.movingCenter);
        touch(c, MotionEvent.ACTION_UP, 165, 160);
        touch(c, MotionEvent.ACTION_DOWN, 160, 290); // far from the dot and both rings
        touch(c, MotionEvent.ACTION_MOVE, 160, 200);
        // A drag 130 px below the centre is near neither the dot nor a ring, so the inner radius
        // must not change.
        assertEquals(inner, c.innerRadius);
    }

    @Test
    public void linearFocusIsSharpInTheBand() {
        EffectsActivity a = start();
        // layRect switches to the band, showing rectView and hiding the circle.
        click(a, R.id.layRect);
        assertEquals(View.VISIBLE, a.rectView.getVisibility());
        assertEquals(View.GONE, a.circleView.getVisibility());
        Bitmap b = shot(a); // band: inner half-height 65, outer 85 round row 160
        // The sharp band covers rows 95–225 (160 ± 65) and fades out by rows 75–245 (160 ± 85), so
        // rows 130 and 190 are sharp and rows 20 and 300 are blurred.
        assertSharp(b, 5, 130);
        assertSharp(b, 280, 190);
        assertBlurred(b, 5, 20);
        assertBlurred(b, 280, 300);
    }

    // The band sits below the top bar: it turns with the finger's angle round its centre in the view.
    @Test
    public void linearBandTurnsWithTheFingerThroughTheWindow() {
        EffectsActivity a = start();
        click(a, R.id.layRect);
        shot(a);
        int[] at = new int[2];
        a.rectView.getLocationInWindow(at);
        // The view sits below the top bar, so window coordinates differ from view coordinates by
        // this offset.
        assertTrue(at[1] > 0);
        View root = a.getWindow().getDecorView();
        // The point (280,160) in the view lies in the band, right of the centre (160,160).
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 280, at[1] + 160, 0)); // in the band
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 160, at[1] + 40, 0)); // above the centre
        // Moving to (160,40) puts the finger straight above the centre, so the band turns to 90°,
        // within 1°.
        assertEquals(90, a.rectView.angle, 1);
    }

    // A photo shown fitXY in a view half its size: strokes clear the bitmap under the finger.
    @Test
    public void erasersClearUnderTheFingerOnAScaledPhoto() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Both eraser views are built on the application context and tested outside any activity.
        for (ImageView v : new ImageView[] {new DrawerEraserView(app, null), new DrawerBlurEraserView(app, null)}) {
            // A 640x640 photo drawn FIT_XY into a 320x320 view scales by 2. The stroke at view row
            // 60 and x 40–280 maps to bitmap row 120 and x 80–560.
            Bitmap photo = Bitmap.createBitmap(2 * W, 2 * H, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            v.setImageBitmap(photo);
            v.layout(0, 0, W, H);
            stroke(v, 60);
            // The views apply strokes to their bitmap when drawn, so one draw pass is needed
            // before reading pixels.
            v.draw(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)));
            Bitmap shown = ((BitmapDrawable) v.getDrawable()).getBitmap();
            assertEquals(0, Color.alpha(shown.getPixel(320, 120)));
            // Bitmap (320,120) lies under the finger and is cleared, while (320,60), at view row
            // 30, stays opaque.
            assertEquals(255, Color.alpha(shown.getPixel(320, 60)));
        }
    }

    static void undoRedo(EffectsActivity a, int button, int undoText, String count) {
        click(a, button);
        // Undo and redo take effect later, so the test waits for the counter text to reach the
        // expected value.
        waitFor(() -> text(a, undoText).equals(count));
    }

    @Test
    public void pointFocusEraserSharpensWithItsSizeAndUndoRedo() {
        // pfocus is ticked, so no tutorial dialog covers the tool.
        EffectsActivity a = start("pfocus");
        click(a, R.id.layErase);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_erase).getVisibility());
        // Erase mode hides the overlay, and the picture starts fully blurred.
        assertEquals(View.GONE, a.overlayImageView.getVisibility());
        assertBlurred(shot(a), 150, 60);
        a.eraserClearSeekBar.setProgress(10);
        stroke(a.eraserView, 60);
        a.eraserClearSeekBar.setProgress(40);
        stroke(a.eraserView, 200);
        Bitmap b = shot(a);
        assertSharp(b, 150, 60);
        // Row 72 is 12 px below the centre of a 10 px stroke, so it stays blurred.
        assertBlurred(b, 150, 72); // 10 px stroke
        // Row 215 is 15 px below the centre of a 40 px stroke, within its 20 px half-width, so it
        // is sharp.
        assertSharp(b, 150, 215); // 40 px stroke
        // Each stroke adds one undo step, so two strokes give 2.
        assertEquals("2", text(a, R.id.txt_undo));
        assertTrue(a.undoButton.isEnabled());

        undoRedo(a, R.id.undo, R.id.txt_undo, "1");
        assertEquals("1", text(a, R.id.txt_redo));
        assertTrue(a.redoButton.isEnabled());
        b = shot(a);
        assertSharp(b, 150, 60);
        // Undo removed only the second stroke. Row 60 stays sharp and row 200 is blurred again.
        assertBlurred(b, 150, 200);
        undoRedo(a, R.id.redo, R.id.txt_undo, "2");
        // After redo there is nothing left to redo, so the redo button is disabled.
        assertFalse(a.redoButton.isEnabled());
        assertSharp(shot(a), 150, 200);
    }

    @Test
    public void pointBlurEraserBlursWithUndoRedo() {
        EffectsActivity a = start("pblur");
        click(a, R.id.layBlurErase);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_erase1).getVisibility());
        assertSharp(shot(a), 150, 100);
        a.blurClearSeekBar.setProgress(30);
        stroke(a.blurEraserView, 100);
        Bitmap b = shot(a);
        // Row 110 is 10 px below a 30 px stroke, inside its 15 px half-width, so the blur eraser
        // has blurred it.
        assertBlurred(b, 150, 110);
        assertSharp(b, 150, 200);
        assertEquals("1", text(a, R.id.txt_undo1));

        undoRedo(a, R.id.undo1, R.id.txt_undo1, "0");
        assertEquals("1", text(a, R.id.txt_redo1));
        // With the only step undone, the undo button is disabled.
        assertFalse(a.undoButton1.isEnabled());
        assertSharp(shot(a), 150, 110);
        undoRedo(a, R.id.redo1, R.id.txt_undo1, "1");
        assertBlurred(shot(a), 150, 110);
    }

    @Test
    public void tutorialDialogStaysAwayOnlyWhenTicked() {
        EffectsActivity a = start();
        // With nothing ticked, the focus eraser shows txt_txtDialog4, and the dialog hides the
        // other tool's checkbox.
        click(a, R.id.layErase);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.txt_txtDialog4), ((TextView) d.findViewById(R.id.txt_free)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.ckBox_pblur).getVisibility());
        d.findViewById(R.id.ckBox_pfocus).performClick();
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        click(a, R.id.layCircle);
        click(a, R.id.layErase);
        // After ticking pfocus, returning to the eraser opens no new dialog, so the latest is
        // still d.
        assertSame(d, ShadowDialog.getLatestDialog());

        click(a, R.id.layBlurErase); // OK without ticking: shown again next time
        Dialog p = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.txt_txtDialog5), ((TextView) p.findViewById(R.id.txt_free)).getText().toString());
        p.findViewById(R.id.ok).performClick();
        click(a, R.id.layBlurErase);
        // OK without ticking keeps the tutorial, so a new dialog opens and shows.
        assertNotSame(p, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static Bitmap saved(EffectsActivity a) throws Exception {
        // Saving finishes asynchronously, so the test polls until an activity start is queued.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FinishedWork.class.getName(), i.getComponent().getClassName());
        File f = new File(i.getStringExtra("imageSaveLocation"));
        // The JPEG is written to a "Blur Image" folder in external storage, and its path comes in
        // the imageSaveLocation extra.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Blur Image"), f.getParentFile());
        assertTrue(f.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void saveAfterTheAdWritesJpegWithLogoStripThenOpensFinishedWork() throws Exception {
        EffectsActivity a = start();
        // One second of main-looper time lets the interstitial load. The save then runs after that
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // interstitial loaded
        assertTrue(a.interstitialAd.isAdLoaded());
        // Drawing first brings the tool layers up to date, as they would be on screen before the
        // save.
        shot(a); // the screen as drawn
        click(a, R.id.done);
        Bitmap j = saved(a);
        assertEquals(W, j.getWidth());
        // The saved image is taller than the picture by the strip added below it.
        assertTrue(j.getHeight() > H); // photo + strip
        assertSharp(j, 185, 140); // circle focus kept, handles left out
        assertBlurred(j, 5, 10);
        int logo = j.getPixel(3, j.getHeight() - 3);
        // The pixel 3 px from the bottom-left corner must match fixed red and blue levels. The
        // tolerance of 12 absorbs JPEG loss.
        assertEquals(0x3F, Color.red(logo), 12);
        assertEquals(0xB5, Color.blue(logo), 12);
        assertEquals(View.VISIBLE, a.circleView.getVisibility());
        // After saving, the circle handles are visible again and the strip layout is hidden.
        assertEquals(View.GONE, a.logoLayout.getVisibility());
    }

    @Test
    public void saveWithAdsDisabledHasNoLogoStrip() throws Exception {
        // The default preferences flag turns ads off, so no interstitial loads and the save adds
        // no strip.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isAdsDisabled", true).commit();
        EffectsActivity a = start();
        shot(a);
        assertFalse(a.interstitialAd.isAdLoaded());
        click(a, R.id.done);
        Bitmap j = saved(a);
        assertEquals(W, j.getWidth());
        // Without the strip, the JPEG has exactly the picture's size.
        assertEquals(H, j.getHeight());
    }

    @Test
    public void backAsksBeforeLeaving() {
        EffectsActivity a = start();
        click(a, R.id.back);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.warng_msg), ((TextView) d.findViewById(R.id.txt_free)).getText().toString());
        // No closes the warning and leaves the activity running.
        d.findViewById(R.id.btn_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // The system back press raises the same warning. Yes closes it and finishes the activity.
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_yes).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPictureShowsNoticeAndFinishes() {
        CropActivity.image = null;
        EffectsActivity a = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        // With no picture in CropActivity.image, the activity shows the picUpImg notice and
        // finishes during creation.
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());
    }
}
