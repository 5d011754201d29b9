/*
 * The app's landing screen. It lays out entry images for the blur features and starts loading a
 * Facebook interstitial, a Facebook native ad and an AdMob interstitial in onCreate. Each feature
 * tap shows a loaded interstitial first and opens the feature directly when none is ready. Photos
 * come from openCamera or openGallery under request codes 905 and 907, and onActivityResult passes
 * the image URI to CropActivity. On API 23 and up, camera permission is requested at runtime, and
 * a non-cancelable dialog appears when any of the checked permissions is still missing.
 */
package com.soldanex.blurcamera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.soldanex.blurcamera.blurimages.myblurbackgroud.MainActivity;
import com.soldanex.blurcamera.shapeblur.activity.ShapeBlurActivity;
import com.soldanex.blureffects.CropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoverAdClickListener;
import unnamed.FontText;
import unnamed.BirthdayAdClickListener;
import unnamed.ActivityPermissions;
import unnamed.LoveAdClickListener;
import unnamed.UpdateClickListener;
import unnamed.UpdateCancelClickListener;
import unnamed.NativeAdLoadListener;
import unnamed.ContextPermissions;
import unnamed.LaunchGate;
import unnamed.PageChangeListener;
import unnamed.StyledAlertDialog;
import unnamed.PermissionResults;
import unnamed.StartBlurAdListener;
import unnamed.ShapeBlurAdListener;
import unnamed.ShapeBlurAdMobListener;
import unnamed.PointBlurAdMobListener;
import unnamed.AddPhotoItemListener;
import unnamed.RateNowClickListener;
import unnamed.RateDeclineClickListener;
import unnamed.PermissionOkClickListener;
import unnamed.PermissionSettingsClickListener;
import unnamed.MoreAddClickListener;
import unnamed.SecondImageClickListener;
import unnamed.ShapeAdClickListener;

/**
 * Serves as the click listener for the three feature images and as a page-change listener whose
 * callbacks only log. It is also a PermissionResults.Callback, so permission results arrive
 * through onRequestPermissionsResult below.
 */
public class LandingActivity extends Activity implements View.OnClickListener, PageChangeListener, PermissionResults.Callback {
    public ImageView startBlurButton;
    public ImageView shapeBlurButton;
    public ImageView pointBlurButton;
    /**
     * secondCameraImage and the ad images each get their own listener class in onCreate.
     * bounceImage runs the bounce animation and opens MainActivity through ImageClickListener.
     */
    public ImageView secondCameraImage,bounceImage,loverAdImage,shapeAdImage,birthdayAdImage,loveAdImage;
    public boolean firstLaunch = true;
    /**
     * Holds the camera output path. openCamera reassigns it to the same external-storage path, and
     * onActivityResult reads it back for request code 905, so both sides must agree on the file.
     */
    public File tempImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
    public InterstitialAd fbInterstitialAd;
    public ImageView moreAddButton;
    public NativeAdLayout nativeAdLayout;
    public CardView cardView;
    public NativeAd nativeAd;
    /**
     * Fully qualified because the imported InterstitialAd name already refers to the Facebook
     * class held in fbInterstitialAd.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    public String developerPageUrl;

    /**
     * Opens ShapeBlurActivity only when LaunchGate.allows returns true for this activity;
     * otherwise the tap does nothing.
     */
    public void startShapeBlur() {
        if (LaunchGate.allows(LandingActivity.this)) {
            Intent intent = new Intent(LandingActivity.this, ShapeBlurActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds a new AdMob interstitial on every call, replacing any earlier instance in the field.
     * The ad unit id comes from string resources. No listener is attached here; onClick attaches
     * one just before show().
     */
    public void loadAdMobInterstitialAd() {
        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads));


        AdRequest adRequest = new AdRequest.Builder().build();
        this.adMobInterstitialAd.loadAd(adRequest);
    }

    /**
     * The load result goes to a NativeAdLoadListener built with this activity. populateNativeAd,
     * reachable statically through invokePopulateNativeAd, renders a loaded ad into the layout.
     */
    public final void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.fb_big_native));
        nativeAd.setAdListener(new NativeAdLoadListener(this));
        // Request an ad
        nativeAd.loadAd();
    }
    /**
     * Loads without an ad listener. onClick sets StartBlurAdListener or ShapeBlurAdListener right
     * before show(), so the listener depends on which button was tapped. Each call replaces the
     * previous instance held in the field.
     */
    public final void loadFbInterstitialAd() {
        fbInterstitialAd = new InterstitialAd(LandingActivity.this, getString(R.string.fb_industrial));

        fbInterstitialAd.loadAd();
    }
    /**
     * Starts false and is only ever set to true, in onRequestPermissionsResult. When true,
     * showPermissionDialog also reveals the Settings button.
     */
    public boolean showSettingsOption = false;

    /**
     * Passes "output" (EXTRA_OUTPUT) so the camera app writes the full image to tempImageFile
     * instead of returning it in the result Intent. The capture returns under request code 905.
     */
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.tempImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
        intent.putExtra("output", Uri.fromFile(this.tempImageFile));
        startActivityForResult(intent, 905);
    }

    /**
     * Asks for any image through a system chooser titled from R.string.txt_select; the picked URI
     * returns under request code 907.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.txt_select)), 907);

    }

    /**
     * The dialog is not cancelable, so only its buttons close it. Both button listeners receive
     * the dialog so they can dismiss it.
     */
    public void showPermissionDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources()
                .getString(R.string.permission));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.ok)
                .setOnClickListener(new PermissionOkClickListener(this, dialog));
        if (this.showSettingsOption) {
            Button settingsButton = (Button) dialog
                    .findViewById(R.id.settings);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new PermissionSettingsClickListener(this, dialog));
        }
        dialog.show();
    }

    /**
     * Checks CAMERA only; the storage permissions tested elsewhere are not part of this check.
     */
    public final boolean hasCameraPermission(){
        return ContextPermissions.check(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Either branch of the rationale check sends the same request for CAMERA with request code 12.
     * onRequestPermissionsResult acts only on code 100, so a result for code 12 returns there at
     * once.
     */
    public final void requestCameraPermission(){

        if (ActivityPermissions.shouldShowRationale(this, Manifest.permission.CAMERA)) {
            ActivityPermissions.request(this, new String[]{Manifest.permission.CAMERA},12 );

        } else {
            ActivityPermissions.request(this, new String[]{Manifest.permission.CAMERA},12 );
        }
    }
    /**
     * AddPhotoItemListener receives the items array, so it can map the tapped position back to its
     * label. The order is gallery, camera, saved images, cancel.
     */
    public final void showAddPhotoDialog(){
        final CharSequence[] items = {"Choose from Gallery", "Take Photo","Check Save Image","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(LandingActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new AddPhotoItemListener(this, items));
        builder.show();
    }

    /**
     * Below API 23, permissions are granted at install, so MainActivity opens directly. On newer
     * versions a missing camera permission triggers a request, and MainActivity is not started in
     * that same call.
     */
    public final void openMainActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startActivity(new Intent(LandingActivity.this, MainActivity.class));
        } else {
            if (!hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startActivity(new Intent(LandingActivity.this, MainActivity.class));

            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {

            // The camera result (905) is exempt from the null check because, with EXTRA_OUTPUT
            // set, the image is in tempImageFile and the returned Intent may be null. For example,
            // a gallery result (907) with null data shows the picUpImg message instead of opening
            // the cropper.
            if (data == null && requestCode != 905) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog);
                alertDialogBuilder
                        .setMessage(FontText.styled(this, Typeface.DEFAULT,R.string.picUpImg))
                        .setPositiveButton(FontText.styled(this, Typeface.DEFAULT,R.string.ok),
                                new DismissClickListener());

                AlertDialog alertDialog = alertDialogBuilder.create();
                // The window only exists after create(), so the animation style is set between
                // create() and show().
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                alertDialog.show();
            } else {
                // A gallery pick forwards the chosen content URI to CropActivity as the Intent
                // data.
                if (requestCode == 907) {
                    Uri imageUri = data.getData();
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.setData(imageUri);
                    startActivity(intent);
                }
                // A camera capture forwards a file URI to tempImageFile. If building or starting
                // the Intent throws, the method returns without running the request code 101
                // check.
                if (requestCode == 905) {
                    try {
                        Uri imageUri = Uri.fromFile(this.tempImageFile);
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.setData(imageUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }

        // On API 23 and up, if any of CAMERA, READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE is
        // still denied, the permission dialog is shown.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if
                (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
        }
    }
    @Override
    public void onBackPressed(){

        // super.onBackPressed is not called, so back shows this rating dialog instead of closing
        // the activity here. What happens next is up to the two button listeners.
        StyledAlertDialog.Builder builder = new StyledAlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("Rate this app");
        builder.setMessage("If you enjoy using this Blur Camera app, Please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");
        builder.setPositiveButton("Rate Now", new RateNowClickListener(this));
        builder.setNegativeButton("No, thanks", new RateDeclineClickListener(this));

        builder.show();
    }
    @Override
    public void onClick(View view) {
        // Only start_blur, shape_blur and point_blur are registered with this listener in
        // onCreate; any other id falls through to default and is ignored.
        switch (view.getId()) {
            case R.id.shape_blur:
                // Tries the Facebook interstitial first, then AdMob, and opens shape blur directly
                // when neither is loaded. For example, if only the AdMob ad has loaded,
                // ShapeBlurAdMobListener is attached and the AdMob ad is shown.
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.setAdListener(new ShapeBlurAdListener(this));
                    fbInterstitialAd.show();
                } else if (adMobInterstitialAd.isLoaded()) {
                    adMobInterstitialAd.setAdListener(new ShapeBlurAdMobListener(this));
                    adMobInterstitialAd.show();


                } else {
                    startShapeBlur();


                }
                return;


            // Checks only the Facebook interstitial; the AdMob ad is not tried for this button.
            case R.id.start_blur:
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.setAdListener(new StartBlurAdListener(this));
                    fbInterstitialAd.show();
                } else {
                    openBlurActivity();

                }
                return;

            // Checks only the AdMob interstitial. Without one, the add-photo chooser opens
            // directly.
            case R.id.point_blur:
                if (adMobInterstitialAd.isLoaded()) {
                    adMobInterstitialAd.setAdListener(new PointBlurAdMobListener(this));
                    adMobInterstitialAd.show();
                } else {
                    showAddPhotoDialog();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startactivity_main1);

            cardView=(CardView)findViewById(R.id.card_view);
            String currentVersion = getVersionName();
            int currentVersionCode = getVersionCode();

            Log.w("msg","currentVersion-"+currentVersion);

            if (!currentVersion.equals(currentVersion)) {

                Log.w("msg","currentVersion+++----"+currentVersion);
                showUpdateDialog();
            }
        // All three ad loads start before the views are looked up. Their results arrive
        // asynchronously through the ad SDK listeners.
        loadFbInterstitialAd();
        loadNativeAd();
        loadAdMobInterstitialAd();



        // An "appUrl" extra turns this launch into a redirect: the URL is opened with ACTION_VIEW
        // and the activity finishes.
        if (getIntent().getExtras()!=null) {

            if (getIntent().getExtras().containsKey("appUrl")) {
                String appUrl = getIntent().getExtras().getString("appUrl");
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(appUrl));
                startActivity(viewIntent);
                // finish() does not return from onCreate, so the view lookups and listeners below
                // are still set up for the finishing activity.
                finish();

            }

        }





        moreAddButton=(ImageView)findViewById(R.id.more_add);
        moreAddButton.setOnClickListener(new MoreAddClickListener(this));


        startBlurButton = (ImageView)findViewById(R.id.start_blur);

        secondCameraImage=(ImageView)findViewById(R.id.imageView2);
        secondCameraImage.setOnClickListener(new SecondImageClickListener(this));

        shapeAdImage=(ImageView)findViewById(R.id.shape_Ad);
        shapeAdImage.setOnClickListener(new ShapeAdClickListener(this));






        loveAdImage=(ImageView)findViewById(R.id.love_ad);

        birthdayAdImage=(ImageView)findViewById(R.id.birthday_Ad);
        loverAdImage=(ImageView)findViewById(R.id.loveer_ad);

        loverAdImage.setOnClickListener(new LoverAdClickListener(this));
        birthdayAdImage.setOnClickListener(new BirthdayAdClickListener(this));





        loveAdImage.setOnClickListener(new LoveAdClickListener(this));
        shapeBlurButton = (ImageView) findViewById(R.id.shape_blur);


        pointBlurButton = (ImageView)findViewById(R.id.point_blur);
        bounceImage=(ImageView)findViewById(R.id.imageViews);
        // The bounce animation is loaded from resources and started once on the bounce image.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceImage.startAnimation(anim);
        bounceImage.setOnClickListener(new ImageClickListener());

        // These three images route through onClick(View). The other images in onCreate have their
        // own listener classes.
        startBlurButton.setOnClickListener(this);
        shapeBlurButton.setOnClickListener(this);
        pointBlurButton.setOnClickListener(this);
    }
    /**
     * Opens BlurMainActivtiy under the same LaunchGate.allows condition used by startShapeBlur.
     */
    public void openBlurActivity () {

        if (LaunchGate.allows(LandingActivity.this)) {
            Intent intent = new Intent(LandingActivity.this, BlurMainActivtiy.class);
            startActivity(intent);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook ad objects only when they were created, since loading may not have
        // run if onCreate stopped early.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Logs the selected page index; the other two page callbacks are empty.
        Log.e("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 100 is processed, and only the first grant result is read.
        if (requestCode != 100)
            return;
        // Only the first result is read.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Below API 23, checkSelfPermission is not used, so the handler stops here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return;
            if ((checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                // Even after the first permission is granted, a still-missing storage permission
                // sets the flag, so the dialog shows the Settings button.
                this.showSettingsOption = true;
                showPermissionDialog();
            }
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && ((checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED))) {

            // A denial on API 23 and up, with any of the three permissions still missing, likewise
            // shows the dialog with the Settings button enabled.
            this.showSettingsOption = true;
            showPermissionDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Bound to the bouncing image in onCreate; it delegates to openMainActivity and its permission
     * check.
     */
    class ImageClickListener implements View.OnClickListener {
        public ImageClickListener() {
        }

        @Override
        public void onClick(View v) {

            openMainActivity();
        }
    }
    /**
     * Used by the picUpImg dialog in onActivityResult; cancel() closes the dialog with no other
     * action.
     */
    class DismissClickListener implements Dialog.OnClickListener {
        public DismissClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    /**
     * Reads versionName from this app's own PackageInfo, requested with flags 0. The versionCode
     * it reads here is not returned.
     */
    public final String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
            int currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String currentVersion = packageInfo.versionName;
        return currentVersion;
    }
    /**
     * Reads versionCode the same way getVersionName reads versionName, through a separate
     * PackageManager lookup.
     */
    public final int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int currentVersionCode = packageInfo.versionCode;
        return currentVersionCode;
    }
    /**
     * Not cancelable, so only Update or Cancel closes it. Both listeners receive this activity.
     */
    public final void showUpdateDialog() {

        StyledAlertDialog.Builder builder = new StyledAlertDialog.Builder(LandingActivity.this);
        builder.setTitle("Auto Blur Camera");
        builder.setMessage("Update Available, Its better to update now");
        builder.setPositiveButton("Update", new UpdateClickListener(this));
        builder.setNegativeButton("Cancel", new UpdateCancelClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }// End of Update Dialog
    public final void populateNativeAd(NativeAd nativeAd) {
        // Clears views registered earlier for this ad before registering the newly inflated views
        // below.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);

        // Emptying the container first keeps repeated calls from stacking several AdChoices icons
        // at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the body, social context
        // and label do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);



    }
    // Accessors used by the listener classes
    public static void invokePopulateNativeAd(LandingActivity activity, NativeAd nativeAd
    ) {
        // Calls the instance method on the given activity, so a caller holding the reference can
        // render a loaded ad.
        activity.populateNativeAd(nativeAd);
    }
    public static NativeAd getNativeAd(LandingActivity activity) {
        return activity.nativeAd;
    }
    public static CardView getCardView(LandingActivity activity) {
        return activity.cardView;
    }
    public static ImageView getMoreAddButton(LandingActivity activity) {
        return activity.moreAddButton;
    } public static void invokeLoadInterstitialAd(
            LandingActivity activity
    ) {
        activity.loadFbInterstitialAd();
    }


    public static void invokeShowAddPhotoDialog(
            LandingActivity activity
    ) {
        activity.showAddPhotoDialog();
    }
    public static void invokeOpenMainActivity(
            LandingActivity activity
    ) {
        activity.openMainActivity();
    }
    /**
     * Stores the value on the activity and returns it unchanged, so the call can be used inside an
     * expression.
     */
    public static String setDeveloperPageUrl(LandingActivity activity, String value) {
        activity.developerPageUrl = value;
        return value;
    }

}
