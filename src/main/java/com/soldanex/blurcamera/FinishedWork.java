/*
 * Result screen for a saved image. It reads the file path from the imageSaveLocation extra,
 * decodes it into bitmap for the preview, and shares it by writing a fresh JPEG copy and sending
 * that copy to one named app or to a chooser. Around these actions it loads Google and Facebook
 * interstitials, a Facebook banner and a rewarded video; onClick shows whichever interstitial has
 * loaded before sharing or leaving. Back presses read two preference flags to choose between
 * finishing and the love or rate dialogs. onCreate must run first, because onClick and the dialogs
 * use the ad and context fields it sets.
 */
package com.soldanex.blurcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdClosedLandingListener;
import unnamed.FacebookAdClosedLandingListener;
import unnamed.FacebookBannerListener;
import unnamed.InterstitialAdHandler;
import unnamed.RateClickListener;

public class FinishedWork extends Activity implements View.OnClickListener, Animation.AnimationListener, RewardedVideoAdListener {
    public Context context;
    public ImageView previewThumb;
    public Animation zoomInAnimation;
    public Bitmap bitmap;
    public Button facebookShareButton, twitterShareButton, instagramShareButton, allShareButton;
    /**
     * Built once per instance from the external storage root. shareImage writes every copy here
     * and lands in its catch when the directory does not exist.
     */
    public String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Blur Image";
    public ImageButton backButton, homeButton, saveButton;
    public String imageSaveLocation;
    public ProgressDialog progressDialog;
    public AdView adView;
    /**
     * Both interstitial fields are set in onCreate; onClick calls isAdLoaded and isLoaded on them
     * without null checks.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public InterstitialAd facebookInterstitialAd;
    public com.facebook.ads.AdView facebookBannerAd;
    public LinearLayout bannerContainer;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Static forwarders that let code holding only the activity reload an ad or reach the Google
     * banner view.
     */
    public static void requestFacebookInterstitial(FinishedWork activity) {
        activity.loadFacebookInterstitial();
    }

    public static void requestGoogleInterstitial(FinishedWork activity) {
        activity.loadGoogleInterstitial();
    }

    public static AdView getAdView(FinishedWork activity) {
        return activity.adView;
    }

    /**
     * Each call builds a new ad object and replaces the field. Any listener set on the previous
     * object is dropped, and isLoaded stays false until the new request fills.
     */
    public final void loadGoogleInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * A positive answer goes to RateClickListener, which receives this activity twice. Later
     * returns to LandingActivity through LaterClickListener.
     */
    public void showRateDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("WOW!");
        alert.setMessage("You love this app.Rate me 5 stars.");

        alert.setPositiveButton("Let's go!", new RateClickListener(this, this));

        alert.setNegativeButton("Later", new LaterClickListener());

        AlertDialog dialog = alert.create();
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        progressDialog.hide();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // Both flags default to "no" when they have never been stored; in this file only
        // LoveYesClickListener writes BlurEffectLove, setting it to "yes".
        String showLove = PreferenceManager.getDefaultSharedPreferences(this).getString("BlurEffectLove", "no");
        String showRate = PreferenceManager.getDefaultSharedPreferences(this).getString("BlurEffectRate", "no");

        if (showRate != "no") {
            finish();
        } else if (showLove == "no") {
            showLoveDialog();
        } else {
            showRateDialog();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The fb_share_btn button targets the WhatsApp package. Each app button checks that its
        // package is installed before sharing; otherwise it only shows a toast.
        switch (v.getId()) {
            case R.id.fb_share_btn:
                if (isAppInstalled("com.whatsapp")) {
                    shareImage("com.whatsapp");
                } else {
                    Toast.makeText(context, "WhatsApp App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.twitter_share_btn:
                if (isAppInstalled("com.twitter.android")) {
                    shareImage("com.twitter.android");
                } else {
                    Toast.makeText(context, "Twitter App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.instagram_share_btn:
                if (isAppInstalled("com.instagram.android")) {
                    shareImage("com.instagram.android");
                } else {
                    Toast.makeText(context, "Instagram App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.all_share_btn:
                // A loaded Facebook interstitial is shown with InterstitialAdHandler attached, and
                // no share starts here; without a loaded ad the chooser opens at once.
                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.setAdListener(new InterstitialAdHandler(this));
                    facebookInterstitialAd.show();
                } else {
                    shareImage("all");
                }
                break;

            case R.id.backBtn:
                finish();
                break;

            case R.id.homeBtn:
                // Priority is the Facebook interstitial, then the Google one, then direct
                // navigation, and each ad's listener receives this activity. CLEAR_TOP clears any
                // activities above an existing LandingActivity in the task.
                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.setAdListener(new FacebookAdClosedLandingListener(this));
                    facebookInterstitialAd.show();
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdClosedLandingListener(this));
                    interstitialAd.show();
                } else {
                    Intent homeIntent = new Intent(FinishedWork.this, LandingActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);

                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_work);

        // MobileAds is initialized before the rewarded-video instance is fetched, and the listener
        // is set before loadAd so load callbacks reach this activity.
        MobileAds.initialize(this, getString(R.string.reward_ad));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(getString(R.string.reward_ad), new AdRequest.Builder().build());

        // Assigned before the bitmap load because that catch block shows a toast through context;
        // the dialog listeners also navigate through it.
        context = this;
        adView = (AdView) findViewById(R.id.adView);
        loadBannerAd();
        // Both interstitials are requested before any button gets its listener, so a click never
        // meets a null ad field.
        loadFacebookInterstitial();
        loadGoogleInterstitial();

        Bundle extras = getIntent().getExtras();
        // Without extras imageSaveLocation stays null; new File(null) then throws a
        // NullPointerException inside the try below.
        if (extras != null) {
            imageSaveLocation = extras.getString("imageSaveLocation");
        }

        // If the extra is missing or the file can't be read, bitmap stays null and a notice is
        // shown. The preview is then blank, and shareImage fails inside its own catch.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imageSaveLocation)));
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
        }

        previewThumb = (ImageView) findViewById(R.id.previewThumb);
        facebookShareButton = (Button) findViewById(R.id.fb_share_btn);
        twitterShareButton = (Button) findViewById(R.id.twitter_share_btn);
        instagramShareButton = (Button) findViewById(R.id.instagram_share_btn);
        allShareButton = (Button) findViewById(R.id.all_share_btn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        homeButton = (ImageButton) findViewById(R.id.homeBtn);
        saveButton = (ImageButton) findViewById(R.id.saveBtn);

        // Loaded once and reused on every preview tap. The activity is the animation's listener,
        // but its callbacks do nothing.
        this.zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        this.zoomInAnimation.setAnimationListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");

        // A null bitmap leaves the preview empty rather than throwing.
        previewThumb.setImageBitmap(bitmap);
        previewThumb.setOnClickListener(new PreviewClickListener());

        twitterShareButton.setOnClickListener(this);
        facebookShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        allShareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finished_work, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Every ad object is released before super.onDestroy; the null checks skip fields that
        // onCreate never reached.
        if (adView != null) {
            adView.destroy();
        }
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item falls through to the
        // framework.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and is resumed only after the activity
        // resumes.
        if (adView != null) {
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
     * The rewarded-video callbacks take no action; the listener interface requires each of them.
     */
    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    public final boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not on the device. The
        // returned info and the GET_ACTIVITIES detail are discarded, because only presence
        // matters.
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareImage(String app) {
        // Every share writes a new file named after the current time in milliseconds plus .jpg, so
        // repeated shares leave separate copies; nothing here deletes them.
        File file = new File(saveDirectory, System.currentTimeMillis() + ".jpg");
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            if (app != "all") {
                share.setPackage(app);
            }

            if (app.equals("com.twitter.android")) {
                share.putExtra(Intent.EXTRA_TEXT, "Using Auto Blur Camera - DSLR Camera App." +
                        "https://play.google.com/store/apps/developer?id=example_developer");
            } else {
                share.putExtra(Intent.EXTRA_TEXT, "Using Auto Blur Camera - DSLR Camera App." +
                        "https://play.google.com/store/apps/developer?id=example_developer");
            }

            // A missing save directory makes this constructor throw, and a null bitmap fails at
            // compress. In either case the outer catch shows a toast and no chooser opens.
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

                // Flushed and closed before the URI is handed out, so the receiver reads a complete
                // file; closed as well when compress throws.
                fOut.flush();
            } finally {
                fOut.close();
            }
            // Even when setPackage has limited the intent to one app, it is still sent through a
            // chooser titled Share Image.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Image could not be shared", Toast.LENGTH_LONG).show();
        }
    }

    public final void loadFacebookInterstitial() {
        // Like the Google loader, each call replaces the field with a fresh, unloaded ad built
        // from the fb_industrial ad unit.
        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.fb_industrial));
        facebookInterstitialAd.loadAd();
    }

    public void showLoveDialog() {
        // Cancelling this dialog runs neither listener, so no preference is stored and the user
        // stays on this screen.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Love");
        alertDialog.setMessage("Do you love this app");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new LoveYesClickListener());
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new LoveNoClickListener());

        alertDialog.show();
    }

    class PreviewClickListener implements View.OnClickListener {
        public PreviewClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Restarts the shared zoom animation on every tap of the preview.
            previewThumb.startAnimation(zoomInAnimation);
        }
    }

    class LoveYesClickListener implements DialogInterface.OnClickListener {
        public LoveYesClickListener() {

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // commit writes synchronously, so the flag is stored before the rate dialog opens.
            PreferenceManager.getDefaultSharedPreferences(FinishedWork.this).edit()
                    .putString("BlurEffectLove", "yes").commit();
            showRateDialog();
        }
    }

    class LoveNoClickListener implements DialogInterface.OnClickListener {
        public LoveNoClickListener() {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Navigates through the context field, which onCreate sets to this activity, and
            // clears activities above LandingActivity the same way the home button does.
            Intent homeIntent = new Intent(FinishedWork.this.context, LandingActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(homeIntent);
        }

    }

    class LaterClickListener implements DialogInterface.OnClickListener {
        public LaterClickListener() {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Same navigation as LoveNoClickListener: the rate dialog's Later answer returns to
            // LandingActivity without storing any preference.
            Intent homeIntent = new Intent(FinishedWork.this.context, LandingActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(homeIntent);
        }

    }

    public final void loadBannerAd() {
        // The 50-high banner is placed in banner_container, and its listener is set before loadAd
        // so every load callback reaches FacebookBannerListener.
        facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(facebookBannerAd);
        facebookBannerAd.setAdListener(new FacebookBannerListener(this));
        facebookBannerAd.loadAd();
    }
}
