/*
 * Runs the two blur screens under Robolectric: each asks at startup for an image, the test answers
 * with a generated striped photo, then draws the views into bitmaps and reads single pixels, where
 * grey means blurred and black or white means sharp.
 */
package com.soldanex.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.soldanex.blurcamera.shapeblur.activity.ShapeBlurActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BlurScreensTest {

    // A 320x240 photo (the screen's width, so it is shown unscaled) of 8 px black and white
    // stripes: shown sharp a stripe's middle is black or white, blurred it is grey.
    private static Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                // x / 8 % 2 gives stripes 8 px wide, black for x 0 to 7 and white for 8 to 15;
                // each sampled x below, such as 164 (stripe 20, 160 to 167), sits 4 px in, at a
                // stripe's middle.
                bitmap.setPixel(x, y, x / 8 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    // Opens the screen and answers its photo request with uri (null: the picker was cancelled).
    private static <T extends Activity> T open(Class<T> type, Uri uri) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // The screen already started the picker during setup; this takes that request so it can be
        // answered.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
        // Runs main-looper work due within 100 ms, so the screen handles the result before the
        // test reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    // What the view shows; drawn twice, as both drawing views update their layer while drawing.
    private static Bitmap shown(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean blurred(int color) {
        // Red alone suffices as the photo is grey scale: sharp pixels read 0 or 255, a blend of
        // the two lands between.
        return Color.red(color) > 50 && Color.red(color) < 205;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void strokeBlursAlongItWithTheBarsBrushSize() throws Exception {
        BlurMainActivtiy activity = open(BlurMainActivtiy.class, photo());
        TouchImageView view = activity.touchImageView;
        assertEquals(240, TouchImageView.baseSize);
        // The bar starts at ratio 0.3: a brush 72 px across.
        touch(view, MotionEvent.ACTION_DOWN, 60, 60);
        touch(view, MotionEvent.ACTION_MOVE, 160, 60);
        touch(view, MotionEvent.ACTION_UP, 300, 60);
        // Radius 36: the stroke on y = 60 from x 60 to 300 blurs (164, 90), 30 px off the line,
        // but not (164, 110) or (164, 8), 50 and 52 px off, nor (4, 60), 56 px before the start.
        Bitmap bitmap = shown(activity.photoLayout);
        assertTrue(blurred(bitmap.getPixel(164, 60)));
        assertTrue(blurred(bitmap.getPixel(164, 90)));
        assertFalse(blurred(bitmap.getPixel(164, 110)));
        assertFalse(blurred(bitmap.getPixel(164, 8)));
        assertFalse(blurred(bitmap.getPixel(4, 60)));

        // Ratio 0.1: 24 px across, previewed while the bar is held.
        activity.onStartTrackingTouch(activity.sizeBar);
        activity.sizeBar.setProgress(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap brush = shown(activity.brushView);
        int centre = brush.getWidth() / 2;
        // Radius 12: a pixel 10 px right of the preview's centre is painted, one 14 px right is
        // transparent.
        assertTrue(Color.alpha(brush.getPixel(centre + 10, centre)) > 0);
        assertEquals(0, Color.alpha(brush.getPixel(centre + 14, centre)));
        activity.onStopTrackingTouch(activity.sizeBar);
        assertEquals(View.GONE, activity.brushView.getVisibility());
        // No move between down and up; the checks below need the whole segment from x 20 to 300
        // blurred.
        touch(view, MotionEvent.ACTION_DOWN, 20, 180);
        touch(view, MotionEvent.ACTION_UP, 300, 180);
        bitmap = shown(activity.photoLayout);
        assertTrue(blurred(bitmap.getPixel(164, 188)));
        assertFalse(blurred(bitmap.getPixel(164, 200)));
        // (164, 188) is 8 px off the new line and blurred, (164, 200) is 20 px off and sharp, and
        // the first stroke's blur at (164, 90) is kept.
        assertTrue(blurred(bitmap.getPixel(164, 90)));
    }

    @Test
    public void shapeKeepsItsCentreSharpAndBlursTheCorner() throws Exception {
        ShapeBlurActivity activity = open(ShapeBlurActivity.class, photo());
        Bitmap bitmap = shown(activity.photoLayout);
        // The photo's centre is (160, 120): points 28 px and about 41 px from it stay sharp, while
        // both corners are blurred.
        assertFalse(blurred(bitmap.getPixel(132, 120)));
        assertFalse(blurred(bitmap.getPixel(196, 140)));
        assertTrue(blurred(bitmap.getPixel(4, 4)));
        assertTrue(blurred(bitmap.getPixel(300, 230)));
    }

    @Test
    public void saveWritesTheShownPhotoAndOpensFinishedWork() throws Exception {
        ShapeBlurActivity activity = open(ShapeBlurActivity.class, photo());
        // Drawn once first so the views have updated their layers before Save.
        shown(activity.photoLayout);
        activity.findViewById(R.id.save).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedWork.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("imageSaveLocation"));
        // Save starts FinishedWork, naming in imageSaveLocation a file directly inside Blur Image
        // on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Blur Image"), file.getParentFile());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(file)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Same 320 px width as the photo; below, delta 40 lets the green channel at the black
        // stripe's middle reach at most 40, which a green dot or a grey blur would exceed.
        assertEquals(320, saved.getWidth());
        // the centre without the circle's green dot, sharp; the corner blurred
        assertEquals(0, Color.green(saved.getPixel(164, 120)), 40);
        assertTrue(blurred(saved.getPixel(4, 4)));
        assertEquals(View.VISIBLE, activity.circleView.getVisibility());
    }

    @Test
    public void cancelOrAnUnreadablePhotoFinishesWithTheNotice() {
        Activity activity = open(BlurMainActivtiy.class, null);
        // A cancelled picker finishes the screen and shows the picUpImg string as a toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A file uri that cannot be opened ends the same way on the shape screen.
        activity = open(ShapeBlurActivity.class, Uri.fromFile(new File("/nonexistent/photo.png")));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());
    }
}
