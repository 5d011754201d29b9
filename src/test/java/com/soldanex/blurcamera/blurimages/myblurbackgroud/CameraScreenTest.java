/*
 * Exercises the camera screen's activity and its GL view under Robolectric. onSurfaceCreated and
 * onDrawFrame are called by hand on the main thread. Static helpers register a shadow camera,
 * start the activity, run the looper, send touches and sample the overlay. Tests then drive seek
 * bars, touches, buttons and activity results, and read the view's fields and the static viewport
 * values. ViewState holds static state, so setUp resets circleMode. Once an interstitial has
 * loaded by advancing the clock, it holds back saving, picking, resizing, closing and leaving
 * until idle() runs its dismissal.
 */
package com.soldanex.blurcamera.blurimages.myblurbackgroud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.SeekBar;

import com.soldanex.blurcamera.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ShaderProgram;
import unnamed.ViewState;

/** The camera screen through the real MainActivity; the test draws frames where the GL thread would. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Before
    public void setUp() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewState.circleMode = false;
    }

    /**
     * menuPanelActions adds a front camera as id 1 before starting, so switching has a second
     * camera to go to.
     */
    static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onSurfaceCreated is called with null GL10 and EGLConfig, since no GL thread runs here.
        // Later frames are drawn through onDrawFrame by the tests.
        a.cameraView.onSurfaceCreated(null, null);
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void loadAd() {
        // Advancing the clock one second lets the interstitial's delayed load complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends one single-pointer event straight through dispatchTouchEvent. The same down time on a
     * DOWN and its UP ties them into one gesture, and the event times set the tap timing.
     */
    static MotionEvent touch(View v, int action, long down, long at, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        return e;
    }

    /**
     * Samples the overlay at its horizontal centre, on the row for value in -1..1: viewportY +
     * viewportHeight * (value/2 + 0.5). So -0.1 lands 45% of the way down the viewport and 0.5
     * lands 75% down. A frame must have been drawn first so the viewport is set.
     */
    static int overlayPixel(MainActivity a, float value) {
        Bitmap b = Bitmap.createBitmap(a.overlayView.getWidth(), a.overlayView.getHeight(), Bitmap.Config.ARGB_8888);
        a.overlayView.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, Math.round(CameraView.viewportY + CameraView.viewportHeight * (value * 0.5f + 0.5f)));
    }

    @Test
    public void cameraOpensOnResumeAndIsReleasedOnPause() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Camera camera = c.get().cameraView.camera;
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());
        // Pause releases the camera and clears the field. Resume then opens a fresh one.
        c.pause();
        assertNull(c.get().cameraView.camera);
        assertTrue(shadowOf(camera).isReleased());
        c.resume();
        assertNotNull(c.get().cameraView.camera);
    }

    @Test
    public void barsMoveOffsetsAndOverlayLines() {
        MainActivity a = start();
        a.cameraView.onDrawFrame(null);
        // the camera's 640x480 preview fitted into the view
        assertEquals(a.cameraView.getWidth(), CameraView.viewportWidth);
        assertEquals(a.cameraView.getWidth() * 480 / 640, CameraView.viewportHeight);
        assertEquals(-0.1f, a.cameraView.offsetY, 1e-4);
        assertEquals(0.125f, a.cameraView.offsetX, 1e-4);
        // The focus line at -0.1 is drawn red on the overlay.
        assertTrue(Color.red(overlayPixel(a, -0.1f)) > 128);

        // Worked values: centerY 750 gives 0.5; radius 800 gives 0.2 (500 gives 0.125 in
        // tapLeavesABarAndDoubleTapPutsItBack); spread 200 gives 0.2, at 0.001 per step; blur 250
        // gives 0.5.
        a.centerYBar.setProgress(750);
        a.radiusBar.setProgress(800);
        a.spreadBar.setProgress(200);
        a.blurBar.setProgress(250);
        assertEquals(0.5f, a.cameraView.offsetY, 1e-4);
        assertEquals(0.2f, a.cameraView.offsetX, 1e-4);
        assertEquals(0.2f, a.cameraView.offsetZ, 1e-4);
        assertEquals(0.5f, a.cameraView.blurAmount, 1e-4);
        assertTrue(Color.red(overlayPixel(a, 0.5f)) > 128);
        // The old line's row is now fully transparent, so the overlay draws from the bars' current
        // values.
        assertEquals(0, Color.alpha(overlayPixel(a, -0.1f)));
        // circle mode draws the range as circles round the screen centre instead
        ViewState.circleMode = true;
        // The overlay reads the static flag when it draws, so setting it without touching any bar
        // already changes the next draw.
        assertEquals(0, Color.alpha(overlayPixel(a, 0.5f)));
    }

    @Test
    public void pinchMovesTheSpreadBar() {
        MainActivity a = start();
        View v = a.cameraView;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        // Both fingers stay at y 200 and spread from 240 px apart to 320 px apart over the two
        // MOVE events.
        float[][] steps = {{40, 280}, {40, 280}, {20, 300}, {0, 320}};
        // The second action carries pointer index 1 in its index bits, so the view sees a second
        // finger go down.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int p = 0; p < 2; p++) {
                pc[p].x = steps[i][p];
                pc[p].y = 200;
                pc[p].pressure = 1;
                pc[p].size = 1;
            }
            // The first event has only pointer 0. Each later event carries both pointers.
            int n = i == 0 ? 1 : 2;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // wider fingers: 100 -> (2.2 * 320/280 - 2) / 2 * 1000
        assertEquals(257, a.spreadBar.getProgress(), 2);
        assertEquals(a.spreadBar.getProgress() * 0.001f, a.cameraView.offsetZ, 1e-4);
    }

    @Test
    public void tapLeavesABarAndDoubleTapPutsItBack() {
        MainActivity a = start();
        SeekBar bar = a.radiusBar;
        bar.setProgress(900);
        // x sits at 10% of the bar's width. A tap there leaves the thumb where it is, so the bar
        // keeps 900.
        float x = bar.getWidth() * 0.1f, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(bar, MotionEvent.ACTION_UP, t, t + 50, x, y);
        assertEquals(900, bar.getProgress());
        // A second tap 100 ms after the first UP is a double tap. It puts the radius bar back to
        // 500, which gives 0.125.
        touch(bar, MotionEvent.ACTION_DOWN, t + 150, t + 150, x, y);
        touch(bar, MotionEvent.ACTION_UP, t + 150, t + 200, x, y);
        assertEquals(500, bar.getProgress());
        assertEquals(0.125f, a.cameraView.offsetX, 1e-4);
    }

    @Test
    public void touchingThePreviewShowsTheOverlayMovesTheLineAndFadesOut() {
        MainActivity a = start();
        a.cameraView.onDrawFrame(null);
        // The overlay starts hidden.
        assertEquals(View.INVISIBLE, a.overlayView.getVisibility());
        float y = CameraView.viewportY + CameraView.viewportHeight * 0.75f;
        long t = SystemClock.uptimeMillis();
        // y is three quarters of the way down the viewport, the row that value 0.5 maps to in
        // overlayPixel.
        touch(a.cameraView, MotionEvent.ACTION_DOWN, t, t, 100, y);
        assertEquals(View.VISIBLE, a.overlayView.getVisibility());
        // While the preview is touched, the overlay shows at half opacity.
        assertEquals(0.5f, a.overlayView.getAlpha(), 0);
        touch(a.cameraView, MotionEvent.ACTION_UP, t, t + 50, 100, y);
        // a tap puts the focus line there
        assertEquals(750, a.centerYBar.getProgress(), 2);
        // After UP, a fade-out animation is set on the overlay.
        Animation fade = a.overlayView.getAnimation();
        assertNotNull(fade);
        // run the fade as drawing would
        Transformation tr = new Transformation();
        fade.getTransformation(AnimationUtils.currentAnimationTimeMillis(), tr);
        // The first getTransformation starts the fade at the current time. After 600 ms the second
        // call finds it over, and idle() runs the queued work that leaves the overlay hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fade.getTransformation(AnimationUtils.currentAnimationTimeMillis(), tr);
        idle();
        assertEquals(View.INVISIBLE, a.overlayView.getVisibility());
    }

    static File[] saved() {
        // listFiles gives null while the folder does not exist yet. That becomes an empty array,
        // so counts start at 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Blur Camera").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void photoSavesOneJpegAndAMediaStoreEntryAfterTheAd() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.photo).performClick();
        // The photo button plays the shutter sound once and animates the flash view.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertNotNull(a.findViewById(R.id.flashView).getAnimation());
        // The capture is saved during frame draws, not on the click itself. After two frames, one
        // JPEG exists.
        a.cameraView.onDrawFrame(null);
        a.cameraView.onDrawFrame(null);
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        // the 640x480 frame, turned upright
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(480, o.outWidth);
        assertEquals(640, o.outHeight);
        // The save also inserts one row into MediaStore's external images table.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a.getContentResolver()).getInsertStatements().get(0).getUri());

        // with the interstitial loaded the entry comes after the ad closes
        loadAd();
        a.findViewById(R.id.photo).performClick();
        a.cameraView.onDrawFrame(null);
        // After the frame the insert count is unchanged and the ad has been used up. idle() closes
        // the ad, and the second insert follows.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        assertFalse(a.interstitialAd.isLoaded());
        idle();
        assertEquals(2, shadowOf(a.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void savingKeepsEarlierPhotosAndReportsAFailedSave() throws Exception {
        MainActivity a = start();
        File dir = new File(Environment.getExternalStorageDirectory(), "Blur Camera");
        dir.mkdirs();
        // every name the random number can give is taken already
        for (int i = 0; i < 10000; i++) new File(dir, "Image-" + i + ".jpg").createNewFile();
        // A 4x2 bitmap is enough output for saveImage to write.
        ViewState.outputBitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        a.saveImage();
        assertEquals(10001, saved().length);
        // The save still adds one file, under a name outside the Image-N pattern. Every pre-made
        // Image-N.jpg is still empty, and the one other file is not.
        for (File f : saved()) assertEquals(f.getName().matches("Image-\\d+\\.jpg"), f.length() == 0);

        // no output bitmap: no empty file is left and the user is told
        ViewState.outputBitmap = null;
        a.saveImage();
        assertEquals(10001, saved().length);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoFrameTakesTheVideosSize() {
        MainActivity a = start();
        Uri uri = Uri.parse("content://media/external/video/media/3");
        // Registers a 1000 ms media entry for the Uri so the shadow MediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        a.cameraView.playVideo(uri);
        // a portrait video, 360x640
        ReflectionHelpers.setField(shadowOf(a.cameraView.mediaPlayer), "videoWidth", 360);
        ReflectionHelpers.setField(shadowOf(a.cameraView.mediaPlayer), "videoHeight", 640);
        a.cameraView.onDrawFrame(null);
        assertEquals(360, a.cameraView.frameWidth);
        assertEquals(640, a.cameraView.frameHeight);
        // A portrait frame in the view: the viewport width is the view's height scaled by 360/640.
        assertEquals(a.cameraView.getHeight() * 360 / 640, CameraView.viewportWidth);
    }

    @Test
    public void finalColourPassKeepsColours() {
        MainActivity a = start();
        Map<String, float[]> uniforms = new HashMap<>();
        // Swaps in a ShaderProgram whose setUniform records values instead of calling GL, so the
        // frame's uniforms can be read back.
        a.cameraView.finalPass = new ShaderProgram(a, R.raw.quad, R.raw.fina) {
            @Override
            public void setUniform(String name, float... v) { uniforms.put(name, v); }
        };
        a.cameraView.onDrawFrame(null);
        float[][] identity = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        String[] names = {"cx", "cy", "cz"};
        // Rows cx, cy and cz must form the identity matrix, which leaves colours as they were.
        for (int i = 0; i < 3; i++) assertArrayEquals(identity[i], uniforms.get(names[i]), 1e-5f);
    }

    /**
     * Answers the pending GET_CONTENT request. It serves a blank w x h PNG for a content Uri
     * through the shadow resolver and returns RESULT_OK with that Uri. Reading the request removes
     * it from the queue.
     */
    static void pick(MainActivity a, int w, int h) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri uri = Uri.parse("content://media/external/images/media/5");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void openCloseRotateAndSize() {
        MainActivity a = start();
        // Open releases the camera and starts the image picker with request code 7.
        a.findViewById(R.id.open).performClick();
        assertNull(a.cameraView.camera);
        assertEquals(7, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        // For a 2000x1000 image, the source bitmap keeps its 2000 width while the working bitmap
        // is limited to 1280x640.
        pick(a, 2000, 1000);
        assertEquals(2000, a.cameraView.sourceBitmap.getWidth());
        assertEquals(1280, a.cameraView.bitmap.getWidth());
        assertEquals(640, a.cameraView.bitmap.getHeight());
        assertEquals(View.GONE, a.findViewById(R.id.photo).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.save).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.size).getVisibility());

        // Rotate swaps the working bitmap's sides.
        a.findViewById(R.id.rotate).performClick();
        assertEquals(640, a.cameraView.bitmap.getWidth());
        assertEquals(1280, a.cameraView.bitmap.getHeight());

        // The size button toggles between full size and the limit, reporting each as WxH of the
        // rotated image in a toast.
        a.findViewById(R.id.size).performClick();
        assertEquals("Full size\n1000x2000", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_actual, shadowOf(((android.widget.ImageView) a.findViewById(R.id.size)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.size).performClick();
        assertEquals("Limit size\n640x1280", ShadowToast.getTextOfLatestToast());

        // Close drops the image, reopens the camera and shows the photo button again.
        a.findViewById(R.id.close).performClick();
        assertNull(a.cameraView.bitmap);
        assertNotNull(a.cameraView.camera);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo).getVisibility());
    }

    @Test
    public void openSizeAndCloseWaitForTheInterstitial() {
        MainActivity a = start();
        loadAd();
        a.findViewById(R.id.open).performClick();
        // With the ad loaded, the picker starts only after idle() dismisses the ad.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        idle();
        pick(a, 2000, 1000);
        loadAd();
        a.findViewById(R.id.size).performClick();
        // allowDownscale flips only after dismissal: it is still true right after the tap and
        // false after idle().
        assertTrue(a.cameraView.allowDownscale);
        idle();
        assertFalse(a.cameraView.allowDownscale);
        loadAd();
        a.findViewById(R.id.close).performClick();
        // Close also waits for the ad: the image stays until idle(), and then the camera is back.
        assertNotNull(a.cameraView.bitmap);
        idle();
        assertNull(a.cameraView.bitmap);
        assertNotNull(a.cameraView.camera);
    }

    @Test
    public void menuPanelActions() {
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        MainActivity a = start();
        View panel = a.findViewById(R.id.actionPanel);
        assertEquals(View.GONE, panel.getVisibility());
        a.findViewById(R.id.menuButton).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        Camera first = a.cameraView.camera;
        // Switching releases the open camera and opens the next id. With two cameras, the second
        // tap returns to 0.
        a.switchCameraButton.performClick();
        assertEquals(1, a.cameraView.cameraId);
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        a.switchCameraButton.performClick();
        assertEquals(0, a.cameraView.cameraId);

        int rotation = a.cameraView.displayRotation;
        // Rotate adds 90 degrees to displayRotation.
        a.rotateButton.performClick();
        assertEquals(rotation + 90, a.cameraView.displayRotation);

        // The range button toggles circleMode, the static flag the overlay reads.
        a.rangeButton.performClick();
        assertTrue(ViewState.circleMode);
        a.rangeButton.performClick();
        assertFalse(ViewState.circleMode);

        a.rateButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        a.findViewById(R.id.menuButton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Writes both values into the activity's preferences after create but before start, so
     * anything reading them from start onward sees them.
     */
    static MainActivity startWithPrefs(long starts, long starttime) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        c.get().getPreferences(Activity.MODE_PRIVATE).edit().putLong("starts", starts).putLong("starttime", starttime).commit();
        return c.start().postCreate(null).resume().visible().get();
    }

    static AlertDialog rateDialog() {
        // Returns the latest alert only if it is still showing, so a dialog that was already
        // closed counts as none.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void rateDialogOnTheThirdCountedStartAndItsButtons() {
        // Eleven minutes ago, outside the ten-minute window.
        long old = System.currentTimeMillis() - 11 * 60 * 1000;
        startWithPrefs(1, old);
        assertNull(rateDialog());
        // a start within 10 minutes of the last one is not counted
        startWithPrefs(2, System.currentTimeMillis());
        assertNull(rateDialog());

        // Count 2 with an old start time: this start is counted, the count becomes 3, and the
        // dialog appears.
        MainActivity a = startWithPrefs(2, old);
        SharedPreferences pref = a.getPreferences(Activity.MODE_PRIVATE);
        assertEquals(3, pref.getLong("starts", 0));
        AlertDialog d = rateDialog();
        assertNotNull(d);
        assertEquals(a.getString(R.string.dlg_rate_title), shadowOf(d).getTitle().toString());

        // The negative button closes the dialog without setting rated or ratenever.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(pref.getBoolean("rated", false) || pref.getBoolean("ratenever", false));

        a.showRateDialog();
        // The neutral button sets ratenever.
        rateDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(pref.getBoolean("ratenever", false));

        a.showRateDialog();
        // The positive button sets rated and opens the store page with VIEW.
        rateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(pref.getBoolean("rated", false));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.soldanex.blurcamera", store.getDataString());
    }

    @Test
    public void backLeavesAfterTheInterstitial() {
        MainActivity a = start();
        // With no ad loaded, back finishes the activity at once.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        MainActivity b = start();
        loadAd();
        com.google.android.gms.ads.InterstitialAd ad = b.interstitialAd;
        // With an ad loaded, back shows it. Its closing, run by idle(), replaces interstitialAd
        // with a new instance and then finishes the activity.
        b.onBackPressed();
        assertFalse(ad.isLoaded());
        idle();
        // closed: a new ad is requested and the screen is left
        assertNotSame(ad, b.interstitialAd);
        assertTrue(b.isFinishing());
    }
}
