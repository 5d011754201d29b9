/*
 * Runs the blur camera screen. It keeps a live camera preview or a picked still image in
 * CameraView and turns four sliders into the blur offsets and strength that CameraView and
 * OverlayView read. Picking, closing and resizing images, leaving the screen and saving a file
 * each first check the shared interstitial ad. When the ad is loaded, the action is handed to an
 * ad listener instead of running here. Preferences store start and rate times, which decide when a
 * rate prompt appears. Saved JPEGs go to a fixed folder on external storage and are then announced
 * to the media scanner.
 */
package com.soldanex.blurcamera.blurimages.myblurbackgroud;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soldanex.blurcamera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import unnamed.BackPressAdListener;
import unnamed.CameraGestureListener;
import unnamed.CameraTouchListener;
import unnamed.CaptureClickListener;
import unnamed.CloseAdListener;
import unnamed.FadeOutListener;
import unnamed.MenuClickListener;
import unnamed.OpenAdListener;
import unnamed.RateLaterListener;
import unnamed.RateListener;
import unnamed.RateNeverListener;
import unnamed.RotateClickListener;
import unnamed.SaveFileAdListener;
import unnamed.SeekBarChangeListener;
import unnamed.SeekGestureListener;
import unnamed.SeekTouchListener;
import unnamed.SizeAdListener;
import unnamed.ToastUtil;
import unnamed.ViewState;
import unnamed.ZoomGestureListener;

@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends Activity {

    /**
     * Shared by the back, open, close, size and save paths: whichever of them finds it loaded
     * installs its own listener, so the last caller decides what happens when the ad closes.
     */
    public InterstitialAd interstitialAd;

    /**
     * Holds either the camera preview or a loaded image; a non-null bitmap field means an image is
     * loaded.
     */
    public CameraView cameraView;
    /**
     * view for the tilt shift sliders / gfx
     */
    public OverlayView overlayView;

    /**
     * slider for center position
     */
    public SeekBar centerYBar;

    /**
     * Its progress divided by 1000 and then by 4 becomes cameraView.offsetX, which OverlayView
     * also uses to place the outermost guide lines.
     */
    public SeekBar radiusBar;

    /**
     * Its progress divided by 1000 becomes cameraView.offsetZ, the distance between the center
     * guide line and the two lines beside it.
     */
    public SeekBar spreadBar;
    /**
     * slider for blur strength
     */
    public SeekBar blurBar;

    /**
     * Wired to the same RotateClickListener type as the rotate view in the layout.
     */
    public ImageView rotateButton;

    /**
     * Steps cameraView to the next camera id when tapped.
     */
    public ImageView switchCameraButton;

    /**
     * button to save image, not shown when no image is loaded
     */
    public ImageView saveButton;

    /**
     * Capture button; it shares one CaptureClickListener with the save button and is hidden while
     * an image is loaded.
     */
    public ImageView photoButton;

    /**
     * animation used to fade out the overlay after the user touched the camera view
     */
    public AlphaAnimation fadeAnimation;

    /**
     * Toggles ViewState.circleMode, which switches the guides between lines and circles.
     */
    public ImageView rangeButton;

    /**
     * Opens the rate dialog directly, with none of the checks in maybeShowRateDialog.
     */
    public ImageView rateButton;


    /**
     * Built once per activity from the external storage root; saveImage builds the same path
     * itself rather than reading this field.
     */
    public File defaultSaveDir = new File(Environment.getExternalStorageDirectory().toString() + "/Blur Camera");

    /**
     * Reset to the default folder whenever an image is opened or closed, and moved to the picked
     * image's folder when that folder exists and is writable.
     */
    public File saveDir = defaultSaveDir;

    /**
     * With an image loaded, a copy of sourceBitmap turned 90 degrees is passed to setBitmap. With
     * no image, only the preview's displayRotation angle is advanced.
     */
    public void rotateImage() {
        if (cameraView.bitmap != null && cameraView.sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            cameraView.setBitmap(Bitmap.createBitmap(cameraView.sourceBitmap, 0, 0, cameraView.sourceBitmap.getWidth(), cameraView.sourceBitmap.getHeight(), matrix, false));

        } else {
            // we are referring to the camera image, so just change the display rotation
            // next 90 degree position, then new frames will be rotated as well
            cameraView.displayRotation += 90;
        }
    }

    /**
     * Adjust UI matching loaded image or camera image
     */
    @SuppressLint("WrongConstant")
    public void updateUi() {
        // update to changed values
        cameraView.offsetY = (centerYBar.getProgress() * 0.001f) * 2 - 1;
        // Worked values for the starting progress set in onCreate: centerY 450 gives offsetY
        // 0.45*2-1 = -0.1, radius 500 gives offsetX 0.5/4 = 0.125, spread 100 gives offsetZ
        // 0.1, blur 500 gives blurAmount 1.0.
        cameraView.offsetX = (radiusBar.getProgress() * 0.001f) / 4;
        // Spread is taken straight from the slider, so progress 100 gives 0.1, which is the gap in
        // screen-half units between the center and side guides.
        cameraView.offsetZ = spreadBar.getProgress() * 0.001f;

        // Doubled so the middle of the slider gives a blur of 1.0.
        cameraView.blurAmount = (blurBar.getProgress() * 0.001f) * 2;

        // The overlay draws from these offsets, so it must be redrawn after they change.
        overlayView.invalidate();

        // Image mode: show close, rotate and save, and hide capture.
        if (cameraView.bitmap != null) {
            findViewById(R.id.close).setVisibility(View.VISIBLE);
            findViewById(R.id.rotate).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);

            // The size toggle is offered only when the source is larger than
            // CameraView.maxBitmapSize on either side.
            if (cameraView.sourceBitmap.getWidth() > CameraView.maxBitmapSize || cameraView.sourceBitmap.getHeight() > CameraView.maxBitmapSize) {
                findViewById(R.id.size).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.size).setVisibility(View.GONE);
            }
        } else {
            // camera image only
            findViewById(R.id.close).setVisibility(View.GONE);
            findViewById(R.id.rotate).setVisibility(View.GONE);
            findViewById(R.id.size).setVisibility(View.GONE);
            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }

        // cause redraw of opengl
        if (cameraView.bitmap != null) {
            // Only a still image is re-rendered on request here; in camera mode no render request
            // is made.
            cameraView.requestRender();
        }

        ((ImageView) findViewById(R.id.size)).setImageResource((cameraView.allowDownscale) ? R.drawable.ic_action_large : R.drawable.ic_action_actual);
    }

    // //////////////////////////////
    // ////////////////////////////// RATE DIALOG RELATED
    // //////////////////////////////

    public void maybeShowRateDialog() {
        // A prompt needs four things: a gap of at least ten minutes since the last stamp, no rated
        // or never flag, at least three counted starts, and twelve hours since the last prompt.
        SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);

        Log.i("rateme", "starts: " + pref.getLong("starts", 0));
        Log.i("rateme", "starttime: " + pref.getLong("starttime", 0));

        Log.i("rateme", "rated: " + pref.getBoolean("rated", false));
        Log.i("rateme", "ratenever: " + pref.getBoolean("ratenever", false));
        Log.i("rateme", "ratetime: " + pref.getLong("ratetime", 0));

        // The stamp is refreshed even when aborting, and onPause writes it too. For example, a
        // resume 5 minutes after a pause is not counted, and the ten-minute window starts again
        // from now.
        if (System.currentTimeMillis() < pref.getLong("starttime", 0) + 10 * 60 * 1000) {
            Log.i("rateme", "aborting: already tried less than " + Integer.toString(10 * 60 * 1000) + "ms ago");
            // already tried less than 10 minutes ago
            pref.edit().putLong("starttime", System.currentTimeMillis()).apply();
            return;
        } else {
            pref.edit().putLong("starttime", System.currentTimeMillis()).apply();
            // Counts only launches that pass the ten-minute gap.
            pref.edit().putLong("starts", pref.getLong("starts", 0) + 1).apply();
        }

        if (pref.getBoolean("rated", false)) {
            Log.i("rateme", "aborting: already rated");
            return;
        }

        if (pref.getBoolean("ratenever", false)) {
            Log.i("rateme", "aborting: user never wants to rate");
            return;
        }

        // The first two counted starts never prompt.
        if (pref.getLong("starts", 0) < 3) {
            return;
        }

        // 12*60*60*1000 is 43,200,000 ms, which fits in an int. ratetime is written by
        // showRateDialog, so a dismissed prompt still waits twelve hours.
        if (System.currentTimeMillis() > pref.getLong("ratetime", 0) + 12 * 60 * 60 * 1000) {
            showRateDialog();
        }
    }

    /**
     * Stamps ratetime before showing, so the twelve-hour wait starts whichever button is pressed.
     * The three buttons map to rate, later and never.
     */
    public void showRateDialog() {
        SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);

        pref.edit().putLong("ratetime", System.currentTimeMillis()).apply();

        new AlertDialog.Builder(this).setTitle(R.string.dlg_rate_title).setMessage(R.string.dlg_rate_message)
                .setPositiveButton(R.string.dlg_rate_rate, new RateListener(this))
                .setNegativeButton(R.string.dlg_rate_later, new RateLaterListener(this))
                .setNeutralButton(R.string.dlg_rate_never, new RateNeverListener(this, pref))
                .show();
    }

    /**
     * Sets the rated flag before trying to launch anything, so even a failed launch stops future
     * prompts.
     */
    @SuppressLint("WrongConstant")
    public void openRateIntent() {
        // never show dialog again
        getPreferences(Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
        try {
            Log.i("TiltShiftCam", "creating rate intent");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

            // If the store app is installed, the intent is pinned to it; otherwise any app that
            // handles the web link may open it.
            for (final ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
                if (app.packageName.equals("com.android.vending")) {
                    Log.i("TiltShiftCam", "added appstore package to intent");
                    i.setPackage("com.android.vending");
                    break;
                }
            }

            Log.i("TiltShiftCam", "starting rate intent");
            startActivity(i);
            Log.i("TiltShiftCam", "rate intent started");

        } catch (Throwable e) {
            // Catches any Throwable, including there being no activity to handle the intent, and
            // shows a short error toast instead.
            Log.i("TiltShiftCam", "failed to create or start rate intent");
            e.printStackTrace();

            // show error to user
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Base name of the picked image without its extension, or null for camera use or when the real
     * path could not be found.
     */
    public String savedName = null;

    /**
     * Writes ViewState.outputBitmap as a JPEG into the Blur Camera folder, then registers the file
     * through three channels: a scan request, a MediaStore row and a scan broadcast.
     */
    public void saveImage() {
            File mainDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/Blur Camera");
            mainDirectory.mkdirs();

            // Names are drawn from 0 to 9999. A name that is taken already gets a number added,
            // so no earlier photo is replaced.
            int number = new Random().nextInt(10000);
            // For example, number 42 gives Image-42.jpg.
            File file = new File(mainDirectory,"Image-"+ number + ".jpg");

            // If Image-42.jpg exists, Image-42-1.jpg is tried, then Image-42-2.jpg, until a free
            // name is found.
            for (int i = 1; file.exists(); i++) file = new File(mainDirectory, "Image-" + number + "-" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {

                Matrix matrix = new Matrix();

                matrix.postRotate(90);

                // The turned copy replaces the static ViewState.outputBitmap itself, so whatever
                // reads that field afterwards sees the rotated bitmap.
                ViewState.outputBitmap = Bitmap.createBitmap(ViewState.outputBitmap, 0, 0, ViewState.outputBitmap.getWidth(), ViewState.outputBitmap.getHeight(), matrix, false);


                // Quality 100 is the highest JPEG setting.
                ViewState.outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                // MAKE SURE MediaScannerConnection knows about it.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{String.valueOf(file)}, null, new MainActivity.MediaScanListener());

                // Closed before addToMediaStore so the file is complete; the automatic close at
                // the end of the try block then has no further effect.
                out.flush();
                out.close();
                // May be deferred: with an ad loaded, SaveFileAdListener receives the file
                // instead.
                addToMediaStore(file);

                try {
                    // Any failure of this extra scan broadcast is ignored, so the save still
                    // counts as done.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                // Failures from opening the stream through to registering the file all land here.
                e.printStackTrace();
                // nothing was saved: the partial file goes and the user is told
                file.delete();
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }

        try {
            // Announces the whole folder; any exception is ignored.
            File folder = new File(Environment.getExternalStorageDirectory() + "/Blur Camera");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + folder.toString())));
        } catch (Exception e) {
        }
    }

    /**
     * Only logs the scanned path and the uri the scanner returned.
     */
    class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

        public MediaScanListener() {
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }


    /**
     * If true, the open button picks a video instead of an image
     */
    public boolean videoMode = false;

    /**
     * Request code 7 is the one OpenClickListener uses for both the video and the image picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TiltShiftCam", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);


        // On success playback starts and the method returns. If playVideo throws, control falls
        // through and the result is handled as an image below.
        if (videoMode) {
            if (requestCode == 7 && resultCode == RESULT_OK) {
                try {
                    cameraView.playVideo(data.getData());
                    updateUi();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (requestCode == 7 && resultCode == RESULT_OK) {
            try {

                Log.i("TiltShiftCam", "onActivityResult: " + data.getDataString());

                // The stream is decoded at full size and closed before the bitmap is handed to
                // cameraView.
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                cameraView.setBitmap(bitmap);
                // Save target reset first, so a failed path lookup below leaves the defaults in
                // place.
                saveDir = defaultSaveDir;
                savedName = null;

                // get real path for android saving
                try {
                    // Its own try: a failure here keeps the loaded bitmap and only loses the
                    // original folder and name.
                    logMessage(data.toString());

                    Uri uri = data.getData();
                    logMessage(uri.toString());

                    File mediaFile = new File(getRealPathFromUri(uri));
                    logMessage(mediaFile.toString());

                    File parentDir = mediaFile.getParentFile();

                    logMessage(parentDir.toString());

                    // The file must exist and its folder must be a writable directory; otherwise
                    // the default folder stays.
                    if (mediaFile.exists() && parentDir.isDirectory() && parentDir.canWrite()) {
                        saveDir = parentDir;
                        String name = mediaFile.getName();

                        // extract without ending: IMG_232.jpg -> IMG_232
                        int pointIndex = name.lastIndexOf(".");
                        // lastIndexOf takes the last dot, so a.b.jpg gives a.b, and a leading-dot
                        // name such as .nomedia (index 0) is kept whole.
                        savedName = (pointIndex > 0) ? name.substring(0, pointIndex) : name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // update
        updateUi();
    }

    /**
     * Writes to the TiltShiftCam log tag.
     */
    public void logMessage(String txt) {
        Log.i("TiltShiftCam", txt);
    }


    @Override
    public void onBackPressed() {
        // With an ad loaded the screen is left only once the ad closes (BackPressAdListener).
        if (!interstitialAd.isLoaded()) super.onBackPressed();

        // With the ad loaded, BackPressAdListener takes over when the ad closes.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new BackPressAdListener(MainActivity.this));
            interstitialAd.show();

        } else {

            finish();
        }

    }

    /**
     * Handle orientation switch.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only an open camera needs its preview rotation matched to the new orientation.
        super.onConfigurationChanged(newConfig);

        // update rotation of the camera view if a camera is active
        if (cameraView.camera != null) {
            cameraView.updateDisplayRotation();
        }

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // The ad load starts before the views are wired, so it has time to finish before the first
        // action that checks it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        initInterstitialAd();

        cameraView = (CameraView) findViewById(R.id.cameraView);
        overlayView = (OverlayView) findViewById(R.id.overlayView);
        centerYBar = (SeekBar) findViewById(R.id.seekY);
        radiusBar = (SeekBar) findViewById(R.id.seekR);
        spreadBar = (SeekBar) findViewById(R.id.seekS);
        blurBar = (SeekBar) findViewById(R.id.seekC);
        rotateButton = (ImageView) findViewById(R.id.action_rotate_image2);
        switchCameraButton = (ImageView) findViewById(R.id.action_switch_camera2);
        rangeButton = (ImageView) findViewById(R.id.action_switch_range2);
        rateButton = (ImageView) findViewById(R.id.action_rate2);
        saveButton = (ImageView) findViewById(R.id.save);
        photoButton = (ImageView) findViewById(R.id.photo);


        // Keeps the screen on and hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Stored statically so OverlayView can center its circles on the screen.
        ViewState.screenWidth = displaymetrics.widthPixels;
        ViewState.screenHeight = displaymetrics.heightPixels;

        // These values are set before any change listener is attached, so no callback fires for
        // them; updateUi below applies them once.
        centerYBar.setProgress(450);
        radiusBar.setProgress(500);
        spreadBar.setProgress(100);
        blurBar.setProgress(500);

        // One SeekBarChangeListener per bar, each holding this activity.
        for (SeekBar b : new SeekBar[]{radiusBar, centerYBar, spreadBar, blurBar}) {
            b.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        }

        updateUi();

        // Each bar gets its own one-element dragging flag, shared by its gesture and touch
        // listeners. The progress passed in is the starting value just set.
        for (final SeekBar b : new SeekBar[]{radiusBar, centerYBar, spreadBar, blurBar}) {
            final boolean[] dragging = new boolean[]{false};
            final GestureDetector dragDetector = new GestureDetector(new SeekGestureListener(this, b, b.getProgress(), dragging));
            b.setOnTouchListener(new SeekTouchListener(this, dragging, dragDetector));
        }


        // The shutter sound is loaded once here and reused by the capture listener.
        final MediaActionSound sound = new MediaActionSound();
        sound.load(android.media.MediaActionSound.SHUTTER_CLICK);

        // The photo and save buttons share one listener together with the flash view.
        CaptureClickListener buttonClickListener = new CaptureClickListener(this, sound, findViewById(R.id.flashView));
        findViewById(R.id.photo).setOnClickListener(buttonClickListener);
        findViewById(R.id.save).setOnClickListener(buttonClickListener);
        findViewById(R.id.open).setOnClickListener(new OpenClickListener(this));

        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));

        findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this));


        // Touches on the camera view go to a pinch detector and a tap detector through
        // CameraTouchListener.
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ZoomGestureListener(this));

        // normal detector for tap
        final GestureDetector normalDetector = new GestureDetector(this, new CameraGestureListener(this));

        cameraView.setOnTouchListener(new CameraTouchListener(this, scaleDetector, normalDetector));

        findViewById(R.id.size).setOnClickListener(new SizeClickListener(this));

        // Hidden until handleCameraTouchFade shows it on a touch.
        overlayView.setVisibility(View.INVISIBLE);


        findViewById(R.id.menuButton).setOnClickListener(new MenuClickListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
        // The next camera id; openCamera wraps it back into range.
        switchCameraButton.setOnClickListener(v -> {
            cameraView.closeCamera();
            cameraView.cameraId++;
            cameraView.openCamera();
        });
        // Flips the static flag that OverlayView reads on its next draw.
        rangeButton.setOnClickListener(v -> ViewState.circleMode = !ViewState.circleMode);
        rateButton.setOnClickListener(v -> showRateDialog());


    }

    @Override
    public void onPause() {
        Log.i("TiltShiftCam", "onPause");

        // Releases the camera while the screen is not in the foreground; onResume reopens it when
        // no image is loaded.
        cameraView.closeCamera();

        // This stamp makes a resume within ten minutes of a pause skip the rate check.
        getPreferences(MODE_PRIVATE).edit().putLong("starttime", System.currentTimeMillis()).apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("TiltShiftCam", "onResume");

        super.onResume();

        // open camera if no bitmap is loaded
        if (cameraView.bitmap == null) {
            // With an image loaded, the camera stays closed.
            cameraView.openCamera();
        }

        // Checked on every resume, under the time gates described in maybeShowRateDialog.
        maybeShowRateDialog();


        // update display rotation
        if (cameraView.camera != null) {
            cameraView.updateDisplayRotation();
        }
    }


    /**
     * Uses two queries. The first reads column 0 of the picked uri and keeps the text after its
     * last colon, so image:1234 becomes 1234. The second looks up that _ID in external images and
     * returns the DATA path.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();


        cursor = getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }


    /**
     * On press, any fade is cancelled and the overlay is shown at half opacity. On release, the
     * overlay fades from 0.5 to 0 over 500 ms, and FadeOutListener runs when it ends.
     */
    @SuppressLint("WrongConstant")
    public void handleCameraTouchFade(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The listener is cleared before cancel, so FadeOutListener is not notified for a fade
            // that was replaced.
            if (fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();
            overlayView.setAlpha(0.5f);
            overlayView.setVisibility(View.VISIBLE);

            // Set on press only; this method never clears it.
            cameraView.debugFlush = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();

            fadeAnimation = new AlphaAnimation(0.5f, 0);
            fadeAnimation.setDuration(500);
            fadeAnimation.setStartOffset(0);
            fadeAnimation.setAnimationListener(new FadeOutListener(this));
            overlayView.startAnimation(fadeAnimation);
        }
    }


    /**
     * With the ad loaded, SaveFileAdListener receives the file and no row is inserted here.
     * Otherwise a row with the path and the JPEG type is inserted, and any failure is ignored.
     */
    public final void addToMediaStore(File file) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new SaveFileAdListener(this, file));
            interstitialAd.show();

        } else {

            try {
                ContentValues values = new ContentValues();

                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads one ad with the unit id from resources; nothing here reloads it after it is shown.
     */
    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Drops the loaded image and returns to the camera. Clearing the bitmap before updateUi
     * switches the buttons back to camera mode.
     */
    public class CloseClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public CloseClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Reads the outer activity's ad, not activity.interstitialAd.
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new CloseAdListener(CloseClickListener.this));
                interstitialAd.show();

            } else {
                activity.cameraView.setBitmap(null);

                activity.saveDir = activity.defaultSaveDir;
                activity.savedName = null;

                activity.updateUi();

                activity.cameraView.openCamera();
            }

        }
    }

    /**
     * Closes the camera before the picker opens; the result arrives in onActivityResult with code
     * 7.
     */
    public class OpenClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public OpenClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new OpenAdListener(OpenClickListener.this));
                interstitialAd.show();

            } else {
                activity.cameraView.closeCamera();

                if (activity.videoMode) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    activity.startActivityForResult(intent, 7);

                } else {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 7);
                }

            }

        }
    }

    /**
     * Flips allowDownscale and reloads sourceBitmap through setBitmap so the new limit takes
     * effect. The toast then shows the mode and the resulting size, for example 'Full size' with
     * the width and height.
     */
    public class SizeClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public SizeClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new SizeAdListener(SizeClickListener.this));
                interstitialAd.show();


            } else {
                activity.cameraView.allowDownscale = !activity.cameraView.allowDownscale;
                activity.cameraView.setBitmap(activity.cameraView.sourceBitmap);
                activity.updateUi();

                ToastUtil.show(activity, ((activity.cameraView.allowDownscale) ? "Limit size\n" : "Full size\n") + activity.cameraView.bitmap.getWidth() + "x" + activity.cameraView.bitmap.getHeight());
            }
        }
    }

}
