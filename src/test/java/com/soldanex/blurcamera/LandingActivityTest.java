/*
 * Drives the landing screen under Robolectric and checks what each tap, activity result and dialog
 * leads to: which screen starts next, which permission request or dialog appears, and when an ad
 * holds that back. Small helpers build the activity, grant permissions, run the main looper and
 * read the shadow's queues of started intents. Tests call them in a fixed order: grant, then tap
 * or deliver a result, then idle the looper, then read the queue. A loaded interstitial delays the
 * next screen until idle() runs its dismissal. Dialogs are read through Robolectric's static
 * latest-dialog trackers.
 */
package com.soldanex.blurcamera;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;
import com.soldanex.blurcamera.shapeblur.activity.ShapeBlurActivity;
import com.soldanex.blureffects.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    /**
     * The three permissions the start-blur flow needs. With all of them granted it opens the blur
     * screen directly, and after a full denial the re-ask requests all three, in this order, with
     * code 100.
     */
    static final String[] ALL = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * Page expected from the "More apps" button and from each promo image.
     */
    static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=example_developer";

    /**
     * setup() runs create, start, postCreate, resume and visible, so the screen is laid out and
     * clickable on return. With no extras it stays open, unlike in appUrlExtraOpensThatUrl.
     */
    LandingActivity start() {
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    void grant(String... permissions) {
        // Grants at the application level, so an activity that is already running sees the new
        // grant on its next check, as cameraImagesOpenCameraScreenOncePermitted relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Lets the ads' 1 s loads complete. */
    void loadAds() {
        // Advancing the clock also runs anything posted with a shorter delay. Tests that check the
        // ad-free path never call this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void idle() {
        // Runs only the messages already due, without moving the clock. Tests use it to deliver an
        // ad's dismissal or a dialog button's posted handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(Activity a, int id) {
        // Goes straight to the view's click listener. An id missing from the layout fails here
        // with a NullPointerException rather than an assertion.
        a.findViewById(id).performClick();
    }

    void assertStarted(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is asserted once and a later call sees the one after it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The next activity started for result (it is also the next started activity). */
    ShadowActivity.IntentForResult forResult(Activity a) {
        // The request sits in both queues, so the plain queue is drained too. Otherwise a later
        // assertStarted or assertNull would still find this intent.
        assertNotNull(shadowOf(a).getNextStartedActivity());
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** A permission request shows up as the system's request screen started for result. */
    void assertAsked(Activity a, int code, String... permissions) {
        ShadowActivity.IntentForResult request = forResult(a);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        assertEquals(code, request.requestCode);
        // Names must match in count and order. With CAMERA already granted, start-blur asks for
        // just the two storage permissions.
        assertArrayEquals(permissions, request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Proves that the target screen did not start alongside the request.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    AlertDialog addPhotoDialog(LandingActivity a) {
        // Each call taps again and takes the newest alert, so a test gets a fresh dialog per tap.
        // The title check guards against picking up some other alert.
        click(a, R.id.point_blur);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Photo!", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void homeShowsAndNativeAdFillsItsCard() {
        LandingActivity a = start();
        assertTrue(a.bounceImage.isShown());
        // Before any ad loads the card is hidden. After loadAds the native ad puts one view into
        // nativeAdLayout and the card shows.
        assertEquals(View.GONE, a.cardView.getVisibility());
        loadAds();
        assertEquals(View.VISIBLE, a.cardView.getVisibility());
        assertEquals(View.VISIBLE, a.moreAddButton.getVisibility());
        assertEquals(1, a.nativeAdLayout.getChildCount());
        assertEquals("Sample Advertiser", ((TextView) a.findViewById(R.id.native_ad_title)).getText().toString());
        idle(); // the header keeps "More apps" and the AdChoices spot in one line of the icon's height
        ViewGroup header = (ViewGroup) a.findViewById(R.id.ad_choices_container).getParent();
        assertTrue(header.getChildAt(1).getWidth() > 0);
        assertEquals(a.moreAddButton.getHeight(), header.getHeight());
    }

    @Test
    public void startBlurWithoutAdOpensBlurScreenWhenPermitted() {
        grant(ALL);
        LandingActivity a = start();
        click(a, R.id.start_blur);
        // Nothing was loaded, so no interstitial comes in between and the blur screen starts on
        // the tap itself.
        assertStarted(a, BlurMainActivtiy.class);
    }

    @Test
    public void startBlurAsksForMissingPermissionsInstead() {
        grant(CAMERA);
        LandingActivity a = start();
        click(a, R.id.start_blur);
        // Only CAMERA is granted, so request 100 lists the two storage permissions and no blur
        // screen starts.
        assertAsked(a, 100, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startBlurWithAdOpensBlurScreenAfterDismissal() {
        grant(ALL);
        LandingActivity a = start();
        loadAds();
        click(a, R.id.start_blur);
        // With an interstitial loaded, the tap shows the ad instead of navigating. The blur screen
        // starts only once idle() has run the ad's dismissal.
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        assertStarted(a, BlurMainActivtiy.class);
    }

    @Test
    public void shapeBlurTriesFacebookAdThenAdMobThenOpensDirectly() {
        grant(ALL);
        LandingActivity a = start();
        loadAds();
        // Each of the first two taps goes through one interstitial: first one network's, then the
        // other's. The network just shown starts reloading, but its second of looper time never
        // passes in this test.
        for (int i = 0; i < 2; i++) {
            // First the Facebook ad is shown; it reloads, so the second tap shows AdMob's.
            click(a, R.id.shape_blur);
            assertNull(shadowOf(a).getNextStartedActivity());
            idle();
            assertStarted(a, ShapeBlurActivity.class);
        }
        // Third tap: neither interstitial is ready again because the clock did not advance, so the
        // screen opens straight away.
        click(a, R.id.shape_blur);
        assertStarted(a, ShapeBlurActivity.class);
    }

    @Test
    public void pointBlurShowsAddPhotoDialogDirectlyOrAfterAdMob() {
        LandingActivity a = start();
        // Without ads the first tap shows the dialog at once.
        AlertDialog first = addPhotoDialog(a);
        loadAds();
        click(a, R.id.point_blur);
        // With an ad loaded the second tap shows the ad, so the newest alert is still the first
        // dialog. A new dialog is built only after idle() closes the ad.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertEquals("Add Photo!", shadowOf(second).getTitle().toString());
    }

    @Test
    public void galleryPickGoesToCropAndSavedImagesAndCancel() {
        LandingActivity a = start();
        shadowOf(addPhotoDialog(a)).clickOnItem(0);
        // Item 0 is the gallery: a chooser started for result with code 907, whose EXTRA_INTENT
        // wraps the GET_CONTENT image request.
        ShadowActivity.IntentForResult pick = forResult(a);
        assertEquals(907, pick.requestCode);
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with the picked Uri makes the activity start the crop screen on that
        // same Uri.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());

        shadowOf(addPhotoDialog(a)).clickOnItem(2);
        // Item 2 opens a VIEW intent on the saved-images folder under external storage.
        Intent saved = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, saved.getAction());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Blur Image").getPath(), saved.getData().getPath());

        AlertDialog dialog = addPhotoDialog(a);
        // Item 3 only dismisses the dialog and starts nothing.
        shadowOf(dialog).clickOnItem(3);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The media provider: on Android 11+ a file:// capture output of an app targeting 28 is scanned into it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The Uri every call returns. The capture intent's output extra is expected to be exactly
         * this.
         */
        static final Uri ITEM = Uri.parse("content://media/external/images/media/1");
        /**
         * Holds the arg of the most recent call() so the test can compare it with the capture
         * file's path afterwards.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ITEM);
            return out;
        }

        /**
         * Stubs that exist because ContentProvider declares these abstract. onCreate returns true
         * so the provider counts as started.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void takePhotoAsksCameraPermissionFirstThenCropsTheCapture() {
        // Registered under the "media" authority before the activity starts, so the capture path's
        // provider call lands in MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        LandingActivity a = start();
        shadowOf(addPhotoDialog(a)).clickOnItem(1);
        // Without CAMERA, the take-photo item asks for it with code 12 instead of opening the
        // camera.
        assertAsked(a, 12, CAMERA);

        grant(CAMERA);
        shadowOf(addPhotoDialog(a)).clickOnItem(1);
        // With CAMERA granted, the same item starts IMAGE_CAPTURE for result with code 905.
        ShadowActivity.IntentForResult capture = forResult(a);
        assertEquals(905, capture.requestCode);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        File file = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
        // The hidden temp file's path goes to the provider, and the Uri the provider returns
        // becomes the capture output.
        assertEquals(file.getPath(), MediaProvider.scanned);
        assertEquals(MediaProvider.ITEM, capture.intent.getParcelableExtra("output"));
        // RESULT_OK with no data intent: the crop screen gets a file Uri of the temp file, not the
        // provider's content Uri.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), crop.getData());
    }

    @Test
    public void cameraImagesOpenCameraScreenOncePermitted() {
        LandingActivity a = start();
        click(a, R.id.imageViews);
        // The camera images share the CAMERA check with request code 12.
        assertAsked(a, 12, CAMERA);
        grant(CAMERA);
        click(a, R.id.imageViews);
        assertStarted(a, MainActivity.class);
        click(a, R.id.imageView2);
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void permissionDialogReasksOpensSettingsAndResultsRecheck() {
        LandingActivity a = start();
        // Calls the callback directly with every permission denied (-1 is PERMISSION_DENIED). The
        // activity answers with its own dialog.
        a.onRequestPermissionsResult(100, ALL, new int[]{-1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK closes that dialog and re-requests all three permissions with code 100.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertAsked(a, 100, ALL);

        grant(CAMERA);
        // CAMERA is now granted but storage is still denied, and the new dialog shows its settings
        // button.
        a.onRequestPermissionsResult(100, ALL, new int[]{0, -1, -1});
        dialog = ShadowDialog.getLatestDialog();
        View settings = dialog.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertFalse(dialog.isShowing());
        // Settings opens for result with code 101, on this app's details page.
        ShadowActivity.IntentForResult open = forResult(a);
        assertEquals(101, open.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.intent.getAction());
        assertEquals("package:com.soldanex.blurcamera", open.intent.getDataString());
        // Coming back from settings re-checks the permissions. Storage is still denied, so a new
        // dialog appears.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        // Java evaluates the left argument before the assignment on the right. This compares the
        // old dialog with the new one and leaves dialog pointing at the new.
        assertNotSame(dialog, dialog = ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        grant(ALL);
        a.onActivityResult(101, Activity.RESULT_CANCELED, null);
        a.onRequestPermissionsResult(100, ALL, new int[]{0, 0, 0});
        // Once everything is granted, neither the settings result nor an all-granted callback
        // shows another dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsRateDialogWhoseButtonsRateOrLeave() {
        LandingActivity a = start();
        // Back shows the rate dialog instead of leaving.
        a.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler runs from a posted message, so idle() is needed before the store
        // intent is queued.
        idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.soldanex.blurcamera", store.getDataString());
        // Rating keeps the activity open.
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void promoImagesAndMoreAppsOpenDeveloperPage() {
        LandingActivity a = start();
        // The ads are loaded first because the "More apps" button only shows once the native ad
        // fills the card.
        loadAds();
        // Each id is tapped once, and its VIEW intent is drained so the next iteration checks its
        // own.
        for (int id : new int[]{R.id.more_add, R.id.love_ad, R.id.loveer_ad, R.id.birthday_Ad, R.id.shape_Ad}) {
            click(a, id);
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(DEVELOPER, page.getDataString());
        }
    }

    @Test
    public void galleryResultWithoutDataShowsNotice() {
        LandingActivity a = start();
        // Code 907 with RESULT_OK but a null data intent shows a notice and starts no crop screen.
        a.onActivityResult(907, Activity.RESULT_OK, null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Please pick an image again", shadowOf(notice).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void appUrlExtraOpensThatUrl() {
        // An appUrl extra in the launch intent makes the activity open that address with VIEW and
        // finish at once.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("appUrl", "https://example.com/promo");
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/promo", view.getDataString());
        assertTrue(a.isFinishing());
    }
}
