/*
 * Tests the screen shown after a save, started with imageSaveLocation naming a green 120x80 JPEG:
 * its preview and zoom, the three app share buttons, share-all and home behind interstitials, and
 * the back-press rating dialogs. With the shadow below, the preview and shared copies keep the
 * saved green pixels, so the assertions can check them.
 */
package com.soldanex.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FinishedWorkTest.FrameworkGetBitmap.class)
public class FinishedWorkTest {
    /** Robolectric's MediaStore shadow hands back a blank 100x100 bitmap; this runs the framework's decode. */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // @Direct makes the reflector call the framework's own getBitmap, skipping this
            // shadow, so the call does not recurse into itself.
            return reflector(Framework.class).getBitmap(cr, url);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Framework {
            @Static @Direct
            Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException;
        }
    }

    private File dir;
    private FinishedWork a;

    @Before
    public void startWithSavedImage() throws Exception {
        // As the saving screens do: a green 120x80 JPEG in "Blur Image".
        dir = new File(Environment.getExternalStorageDirectory(), "Blur Image");
        dir.mkdirs();
        File saved = new File(dir, "saved.jpg");
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // Quality 90 JPEG is lossy, so decoded colours only come close to pure green;
            // assertGreen120x80 allows for that with ranges.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        a = Robolectric.buildActivity(FinishedWork.class,
                new Intent().putExtra("imageSaveLocation", saved.getPath())).setup().get();
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so each call yields the next start in order,
        // or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertGreen120x80(Bitmap b) {
        assertEquals(120, b.getWidth());
        assertEquals(80, b.getHeight());
        int c = b.getPixel(60, 40);
        // The centre pixel must be near pure green: green above 200, red and blue below 50.
        assertTrue(Color.green(c) > 200 && Color.red(c) < 50 && Color.blue(c) < 50);
    }

    /** The chooser started, holding a JPEG share of the image written into "Blur Image". */
    private Intent sharedJpeg() throws IOException {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The stream uri's path is read as a file path, so the share must carry a file uri into
        // Blur Image.
        File f = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(dir, f.getParentFile());
        byte[] jpeg = Files.readAllBytes(f.toPath());
        assertGreen120x80(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        return share;
    }

    private void assertHome() {
        Intent i = next();
        assertEquals(LandingActivity.class.getName(), i.getComponent().getClassName());
        // Equality means CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted, such as dismissing this dialog or showing the next
        // one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savedImageIsThePreviewAndATapZoomsIt() {
        ImageView preview = a.findViewById(R.id.previewThumb);
        // The preview is the decoded file at its full 120x80, not a scaled copy.
        assertGreen120x80(((BitmapDrawable) preview.getDrawable()).getBitmap());
        preview.performClick();
        assertSame(a.zoomInAnimation, preview.getAnimation());
    }

    @Test
    public void appButtonsShareToTheInstalledAppElseNameTheMissingOne() throws IOException {
        // Each index pairs a button id with the app name its toast uses and the package it
        // targets.
        int[] ids = {R.id.fb_share_btn, R.id.twitter_share_btn, R.id.instagram_share_btn};
        String[] names = {"WhatsApp", "Twitter", "Instagram"};
        String[] packages = {"com.whatsapp", "com.twitter.android", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            // Before the package is installed the button only toasts the missing app's name and
            // starts nothing; after installing it through the shadow package manager the same
            // click shares the JPEG through a chooser whose share intent names that package.
            a.findViewById(ids[i]).performClick();
            assertEquals(names[i] + " App is not installed", ShadowToast.getTextOfLatestToast());
            assertNull(next());
            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = packages[i];
            shadowOf(a.getPackageManager()).installPackage(app);
            a.findViewById(ids[i]).performClick();
            assertEquals(packages[i], sharedJpeg().getPackage());
        }
    }

    @Test
    public void shareAllOffersTheChooserAfterALoadedInterstitial() throws IOException {
        a.findViewById(R.id.all_share_btn).performClick();
        // The first tap shares at once with no package, so the chooser offers every app.
        assertNull(sharedJpeg().getPackage());
        // A second of fake time lets the interstitial load, so the next tap shows the ad and
        // starts nothing until it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.all_share_btn).performClick();
        assertNull(next());
        ShadowLooper.idleMainLooper(); // the ad is dismissed
        assertNull(sharedJpeg().getPackage());
    }

    @Test
    public void homeReturnsToLandingAfterWhicheverInterstitialIsLoaded() {
        // No interstitial is loaded yet, so home opens at once.
        a.findViewById(R.id.homeBtn).performClick();
        assertHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.facebook.ads.InterstitialAd facebook = a.facebookInterstitialAd;
        com.google.android.gms.ads.InterstitialAd google = a.interstitialAd;
        for (int i = 0; i < 2; i++) { // Facebook's first; Google's while Facebook's reloads
            a.findViewById(R.id.homeBtn).performClick();
            assertNull(next());
            ShadowLooper.idleMainLooper();
            assertHome();
        }
        // Each shown interstitial is replaced by a new object, and at this point neither
        // replacement has loaded.
        assertNotSame(facebook, a.facebookInterstitialAd);
        assertNotSame(google, a.interstitialAd);
        assertFalse(a.facebookInterstitialAd.isAdLoaded() || a.interstitialAd.isLoaded());
    }

    @Test
    public void backAsksForLoveThenRatingAndFinishesOnceRated() {
        // Back state builds up across presses: No on Love and Later on WOW! each return home
        // without finishing, after Yes the Love question is skipped, and once Let's go! stores
        // BlurEffectRate as yes and opens the app's store page, the next back finishes.
        a.onBackPressed();
        assertEquals("Love", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_NEGATIVE); // No
        assertHome();
        a.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE); // Yes
        assertEquals("WOW!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_NEGATIVE); // Later
        assertHome();
        a.onBackPressed(); // loved: the rate dialog at once
        assertEquals("WOW!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE); // Let's go!
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(a).getString("BlurEffectRate", null));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.soldanex.blurcamera", store.getDataString());
        // Rating alone does not finish the screen; only the following back press does.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
