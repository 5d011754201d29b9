/*
 * Shows a picked picture in a crop view, then stores the cropped result in the static image field
 * and moves on to EffectsActivity, with banner and interstitial ads around it. onCreate inflates
 * the layout, sets up the ads, wires the views through initViews, and then loads the bitmap from
 * the intent's data URI at display size. A done tap shows the interstitial if one has loaded,
 * handing its listener a reference back to this activity for the two static hooks. If no ad has
 * loaded, the tap goes straight to proceedWithCrop. The static image both feeds the crop view and
 * carries the cropped result out of this screen.
 */
package com.soldanex.blureffects;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.soldanex.blurcamera.LandingActivity;
import com.soldanex.blurcamera.R;

import java.io.IOException;

import unnamed.BannerAdListener;
import unnamed.BitmapLoader;
import unnamed.CropInterstitialListener;

public class CropActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it outlives this instance: onCreate overwrites it with the loaded picture, or
     * null on a read error, and proceedWithCrop replaces it with the cropped bitmap before
     * EffectsActivity starts.
     */
    public static Bitmap image = null;
    public SharedPreferences prefs = null;
    public int screenWidth,screenHeight;
    public float screenWidthFloat,screenHeightFloat;
    public RelativeLayout doneLayout;
    public CropImageView cropImageView;
    public RelativeLayout cropLayout;
    public RelativeLayout.LayoutParams relativeParams;
    public AdView adView;
    public ImageView doneIcon,backIcon;
    public RelativeLayout backLayout;
    public LinearLayout bannerContainer;
    public com.facebook.ads.AdView facebookBannerAd;
    public InterstitialAd interstitialAd;


    /**
     * Must run after setContentView, since it looks up banner_container; the new view is kept in
     * facebookBannerAd, which onDestroy destroys.
     */
    public final void loadBannerAd() {
        facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        bannerContainer.addView(facebookBannerAd);

        // Set an ad listener to track ad state
        facebookBannerAd.setAdListener(new BannerAdListener(this));

        // Request to load an ad
        facebookBannerAd.loadAd();
    }

    // Load Facebook interstitial ad
    public final void initInterstitialAd() {
        // Each call makes a new interstitial and starts loading it; handleInterstitialDismissed
        // calls this again, replacing the shown ad with one that is loading.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_industrial));
        interstitialAd.loadAd();
    }

    // Accessors used by CropInterstitialListener
    public static void handleInterstitialDismissed(CropActivity activity) {
        activity.initInterstitialAd();
    }

    public static void continueAfterInterstitial(CropActivity activity) {
        activity.proceedWithCrop();
    }

    /**
     * Handles done taps; it passes itself to CropInterstitialListener and exposes the enclosing
     * activity through cropActivity.
     */
    public class DoneClickListener implements View.OnClickListener {
        public final CropActivity cropActivity = CropActivity.this;
        @Override
        public void onClick(View v) {
            // With no ad loaded the crop runs at once; otherwise continuing is left to the
            // interstitial's listener.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new CropInterstitialListener(this));
                interstitialAd.show();
            } else {
                proceedWithCrop();
            }
        }
    }

    // Proceed with cropping operation after ad handling
    public final void proceedWithCrop()
    {
        // A null crop result (no image loaded: the cropper can't crop null) shows a toast and
        // closes the screen instead of opening EffectsActivity.
        Bitmap croppedimage = image == null ? null : cropImageView.getCroppedImage();
        if (croppedimage != null)
        {
            // The result goes into the static field, and this screen is finished, so it is removed
            // from the back stack once EffectsActivity starts.
            image = Bitmap.createBitmap(croppedimage);
            Intent intent = new Intent(CropActivity.this, EffectsActivity.class);
            startActivity(intent);
            finish();
        }
        else
        {
            // Shown when there is nothing to crop; the screen closes in both branches.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg),Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy Google banner ad
        if (adView != null) {
            // Each ad object is checked for null so that ads that were never created are skipped,
            // and all are released before the superclass teardown.
            adView.destroy();
        }
        // Destroy Facebook ads
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass pauses and resumed after it resumes, so
            // it only runs while the activity is fully active.
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Opens LandingActivity without finishing this screen, so the crop screen stays under it on
     * the back stack.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Start landing activity
            Intent intent = new Intent(CropActivity.this, LandingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The system back key closes this screen without starting LandingActivity, unlike the back
     * area in the layout.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the content view is inflated.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_crop);

        // The banner lookups need the layout inflated first.
        adView = (AdView) findViewById(R.id.adView);
        loadBannerAd();
        initInterstitialAd();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Display size in pixels, passed to BitmapLoader below; these locals are separate from the
        // screenWidth and screenHeight fields that measureScreen fills.
        final int screenHeight = displaymetrics.heightPixels;
        final int screenWidth = displaymetrics.widthPixels;
        // Must come before the load, because the bitmap and relativeParams are applied to
        // cropImageView, which initViews looks up.
        initViews();
        // On IOException the static image is cleared, so no picture from an earlier run is shown
        // and done ends in the pick-again notice.
        try {
             image = BitmapLoader.loadBitmap(CropActivity.this,getIntent().getData(), screenWidth, screenHeight);
        }
        catch (IOException e) {
            e.printStackTrace();
            image = null;
        }
        // A null image from a read error is still handed to the crop view; proceedWithCrop checks
        // the static field before asking the cropper.
        cropImageView.setImageBitmap(image);
        cropImageView.setLayoutParams(relativeParams);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Receives clicks from cropImageView; the done_crop case only breaks, so a tap on the image
     * changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_crop:
                break;
        }
    }
    /**
     * Fills both the float and int size fields from the current display metrics; the int values
     * are the floats truncated, which for whole pixel counts is the same number.
     */
    public void measureScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidthFloat = displaymetrics.widthPixels;
        screenHeightFloat = displaymetrics.heightPixels;
        screenWidth = (int)screenWidthFloat;
        screenHeight = (int)screenHeightFloat;
    }
    /**
     * Looks up the crop screen's views and attaches listeners, so the layout must already be
     * inflated.
     */
    public final void initViews() {
        cropLayout = (RelativeLayout) findViewById(R.id.rel_crop);
        relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        measureScreen();
        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        doneLayout = (RelativeLayout) findViewById(R.id.done_crop);
        cropImageView.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        doneLayout = (RelativeLayout) findViewById(R.id.done_crop);
        doneIcon = (ImageView) findViewById(R.id.ic_done);
        backIcon = (ImageView) findViewById(R.id.ic_back);
        doneIcon.setOnClickListener(new DoneClickListener());
        // A view keeps a single click listener, so this replaces the activity as doneLayout's
        // listener and done taps reach the interstitial logic rather than onClick.
        doneLayout.setOnClickListener(new DoneClickListener());
        // Both the back area and its icon open LandingActivity.
        backLayout.setOnClickListener(new BackClickListener());
        backIcon.setOnClickListener(new BackClickListener());
    }
}
