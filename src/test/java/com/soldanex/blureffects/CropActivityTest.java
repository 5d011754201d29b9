/*
 * Robolectric tests of CropActivity, started with a VIEW intent that carries an image Uri,
 * checking what the cropper shows and what its controls start. The static CropActivity.image is
 * shared by the activity, these tests and the effects screen, so it is reset before each test.
 * start builds and lays out the activity, shown reads the bitmap back from the cropper's image
 * view, and assertCropOpensEffects checks the state after a crop: a smaller bitmap in
 * CropActivity.image, EffectsActivity started, and the crop screen finishing.
 */
package com.soldanex.blureffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.soldanex.blurcamera.LandingActivity;
import com.soldanex.blurcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    @Before
    public void firstLaunch() {
        // The static field lives on between tests in the same run, so without this reset a bitmap
        // left by an earlier test would break the null checks in unreadableImageEndsInTheNotice.
        CropActivity.image = null;
    }

    /** A solid blue PNG in external storage, as the camera or gallery leaves it. */
    private static File png(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so every pixel stays exactly Color.BLUE, which the centre-pixel
            // check in assertCropOpensEffects depends on.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static CropActivity start(Uri uri) {
        // setup() drives the activity through create, start, resume and visible, so it has read
        // its intent Uri before the test looks at it.
        CropActivity a = Robolectric.buildActivity(CropActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        ShadowLooper.idleMainLooper(); // lets the cropper lay out its window
        return a;
    }

    /** The bitmap inside the real cropper. */
    private static Bitmap shown(CropActivity a) {
        // The id comes from the cropper library's own R, not the app's. A null drawable means
        // nothing was loaded, and the method then returns null, as the unreadable-image test
        // expects.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    private static void assertCropOpensEffects(CropActivity a, Bitmap loaded) {
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // sees only later starts.
        assertEquals(EffectsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap crop = CropActivity.image;
        assertNotSame(loaded, crop);
        // Both sides must be strictly smaller, which shows a sub-rectangle was cut and the loaded
        // bitmap was not passed on whole.
        assertTrue(crop.getWidth() < loaded.getWidth() && crop.getHeight() < loaded.getHeight());
        // The centre of a crop from a solid blue source must still read exactly blue.
        assertEquals(Color.BLUE, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraFileShowsSampledToTheScreenAndDoneCropsIntoEffects() throws Exception {
        CropActivity a = start(Uri.fromFile(png("camera.png", 1600, 1000)));
        Bitmap loaded = shown(a);
        // The bitmap on screen and the static field are the same object, so the effects screen can
        // later receive the loaded image without a copy.
        assertSame(CropActivity.image, loaded);
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // The decoded width is no wider than the screen but more than half of it, so the 1600 px
        // source was shrunk enough to fit and no further.
        assertTrue(loaded.getWidth() <= dm.widthPixels && loaded.getWidth() * 2 > dm.widthPixels);
        // Cross-multiplying checks the 16:10 ratio without division rounding. For example, 800x500
        // gives 1600*500 = 1000*800 = 800000.
        assertEquals(1600 * loaded.getHeight(), 1000 * loaded.getWidth());

        a.findViewById(R.id.done_crop).performClick();
        assertCropOpensEffects(a, loaded);
    }

    @Test
    public void galleryContentUriShows() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        File f = png("gallery.png", 200, 100);
        // The shadow content resolver hands out this file's stream for the content Uri, standing
        // in for a gallery provider.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(f));
        Bitmap loaded = shown(start(uri));
        // A 200x100 image already fits the screen, so it is shown at full size.
        assertEquals(200, loaded.getWidth());
        assertEquals(100, loaded.getHeight());
    }

    @Test
    public void loadedInterstitialIsShownAndTheCropFollowsItsDismissal() throws Exception {
        CropActivity a = start(Uri.fromFile(png("ad.png", 200, 100)));
        Bitmap loaded = shown(a);
        // Advancing the main-looper clock by one second lets the interstitial finish loading in
        // the test environment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        InterstitialAd ad = a.interstitialAd;
        assertTrue(ad.isAdLoaded());

        a.findViewById(R.id.ic_done).performClick();
        // With an ad loaded, ic_done shows the ad first and starts nothing yet.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(); // the ad is dismissed
        // Dismissing the ad requests a fresh interstitial and only then runs the crop and the
        // hand-off to the effects screen.
        assertNotSame(ad, a.interstitialAd); // a new one is requested
        assertCropOpensEffects(a, loaded);
    }

    @Test
    public void backViewsOpenHomeAndSystemBackFinishes() throws Exception {
        CropActivity a = start(Uri.fromFile(png("back.png", 20, 20)));
        // back and ic_back are checked in turn, and each must start LandingActivity by itself.
        for (int id : new int[] {R.id.back, R.id.ic_back}) {
            a.findViewById(id).performClick();
            assertEquals(LandingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The home buttons leave the crop screen running, while the system back press finishes it.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreadableImageEndsInTheNotice() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.jpg");
        // The bytes are not an image, so decoding fails. The missing file is never created, so
        // opening it fails.
        Files.write(broken.toPath(), "not an image".getBytes());
        File missing = new File(Environment.getExternalStorageDirectory(), "missing.jpg");
        for (File f : new File[] {broken, missing}) {
            CropActivity a = start(Uri.fromFile(f));
            // A failed load leaves the static image null and the cropper empty.
            assertNull(CropActivity.image);
            assertNull(shown(a));
            a.findViewById(R.id.done_crop).performClick();
            // Done with nothing loaded shows the picUpImg notice, starts nothing and finishes the
            // screen.
            assertEquals(a.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertTrue(a.isFinishing());
        }
        // One toast per failed image, so exactly two.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
