/*
 * Turns the cropped picture left in CropActivity.image into an editable blur composition. The
 * sharp image sits in baseImageView, a blurred copy sits in overlayImageView, and one drawer view
 * at a time (circle, rect, eraser, blur eraser or cut) shapes which parts of the overlay show.
 * onCreate scales the source to the screen, configures the drawer views and calls initToolViews,
 * which restores the saved blur type and starts BlurLoadTask to build five blurred bitmaps off the
 * UI thread; onPostExecute then reconfigures the drawer views with the result. The string
 * currentTool is the state that onClick, setToolAlpha and saveEditedImage branch on, and
 * MY_PREFS_NAME holds the chosen blur type and the tutorial keys that decide whether a tutorial
 * opens. Saving captures complete_image, merges the logo strip unless ads are disabled, and hands
 * over to SaveRunnable on a new thread behind a progress dialog.
 */
package com.soldanex.blureffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.soldanex.blurcamera.R;

import unnamed.BlurEngine;
import unnamed.BlurEraserRedoRunnable;
import unnamed.BlurEraserUndoListener;
import unnamed.BlurEraserUndoRunnable;
import unnamed.BlurProcessor;
import unnamed.BlurUtils;
import unnamed.BoxFilter;
import unnamed.CutBlurRedoRunnable;
import unnamed.CutBlurUndoListener;
import unnamed.CutBlurUndoRunnable;
import unnamed.EffectsDialogClickListener;
import unnamed.EraserRedoRunnable;
import unnamed.EraserUndoRunnable;
import unnamed.FacebookAdListener;
import unnamed.GlassFilter;
import unnamed.InterstitialListener;
import unnamed.LineBlurUtils;
import unnamed.NoClickListener;
import unnamed.PixelFilter;
import unnamed.SaveDismissListener;
import unnamed.SaveRunnable;
import unnamed.ScreenUtils;
import unnamed.UndoRedoUpdater;
import unnamed.YesClickListener;

/**
 * Serves as click listener for the tool tabs, buttons and blur thumbnails, and as seek bar
 * listener for the brush, mask and alpha bars, so both callbacks switch on the view id.
 */
public class EffectsActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Divides the shorter side of the source in computeBlurSize; onCreate replaces the 4 with
     * baseAlpha + 1, which is 2, before the first computation.
     */
    public int sizeDivisor = 4;
    public DrawerBlurEraserView blurEraserView;
    public RelativeLayout blurEraseSizeLayout;
    public SeekBar blurMaskSeekBar;
    public SeekBar blurClearSeekBar;
    public ImageView baseImageView;
    public RelativeLayout blurTypeLayout;
    public DrawerCircleView circleView;
    public RelativeLayout cuteLayout;
    public DrawerCutBlurView cutBlurView;
    public LinearLayout cutLayout;
    public RelativeLayout completeImageLayout;
    /**
     * Each of the five blur bitmaps is built from the fitted sourceBitmap by BlurLoadTask on a
     * background thread and stays null until that task reaches it; the blur-type buttons pass them
     * to applyBitmap.
     */
    public Bitmap glassBlurBitmap;
    public DrawerRectView rectView;
    /**
     * The cropped input, fitted by ScreenUtils.scaleToFit into screenWidth by canvasHeight in
     * onCreate; it stays sharp and feeds baseImageView, the blur eraser and the cut view.
     */
    public Bitmap sourceBitmap;
    /**
     * The blur currently shown, fitted to the canvas box; it starts as the sharp source and is
     * replaced by onPostExecute and applyBitmap.
     */
    public Bitmap workingBitmap;
    public Bitmap boxBlurBitmap;
    public Bitmap simpleBlurBitmap;
    public Bitmap pixelBlurBitmap;
    public Bitmap lineBlurBitmap;
    /**
     * Result of saveEditedImage: the capture of complete_image, with the logo strip merged in
     * unless isAdsDisabled is set.
     */
    public Bitmap mergedBitmap;
    public Button doneButton;
    /**
     * Created and loaded in onCreate; Done shows it when it reports loaded and otherwise saves at
     * once.
     */
    public InterstitialAd interstitialAd;

    /**
     * Either "no" or "yes". It becomes "yes" when the blur-type tab is opened during
     * cutePasteErase, and saveEditedImage sets the cut view to mode 0 before capturing only while
     * it is still "no".
     */
    public String cutPasteFlag = "no";
    public DrawerEraserView eraserView;
    public LinearLayout logoLayout;
    public SeekBar eraserClearSeekBar;
    public SeekBar eraserMaskSeekBar;

    /**
     * Icon backgrounds for the six tabs; each tab case in onClick gives one icon its press_
     * drawable and the other five their unpress_ drawables.
     */
    public ImageView iconCircle;

    public ImageView iconBlurTypes;

    public ImageView iconFreestyle;

    public ImageView iconLinear;

    public ImageView iconPointBlur;

    public ImageView iconPointFocus;

    public ImageView thumbnail4;

    public ImageView thumbnail5;

    public ImageView thumbnail2;

    public ImageView thumbnail3;

    public ImageView thumbnail1;

    public ImageView overlayImageView;

    /**
     * Undo and redo buttons and their count labels come in three sets: no suffix for the eraser
     * view, 1 for the blur eraser view, 2 for the cut view.
     */
    public Button redoButton;

    public Button redoButton1;

    public Button redoButton2;

    public TextView redoText;

    public TextView redoText1;

    public TextView redoText2;

    public Button undoButton;

    public Button undoButton1;

    public Button undoButton2;

    public TextView undoText;

    public TextView undoText1;

    public TextView undoText2;
    public AdView googleAdView;
    public com.facebook.ads.AdView facebookBannerAdView;
    public LinearLayout bannerContainer;

    public RelativeLayout eraseSizeLayout;
    /**
     * prefs and prefsEditor both open MY_PREFS_NAME; defaultPrefs is the application's default
     * preferences and is read here only for isAdsDisabled.
     */
    public SharedPreferences prefs;
    public SharedPreferences defaultPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Shared by the inside and outside labels when Done is refused during a cut.
     */
    public Animation shakeAnimation;
    public TextView insideText;
    public TextView outsideText;
    public Button backButton;
    public String pendingPath;
    /**
     * Display width in pixels, the width of the fit box used by every scaleToFit call.
     */
    public float screenWidth;
    /**
     * Display height minus 111dp in pixels, the height of the same fit box.
     */
    public float canvasHeight;
    /**
     * Index i of blurTypeButtons pairs with index i of seekBarLayouts; selectBlurType depends on
     * that pairing, which initToolViews fills.
     */
    public View[] blurTypeButtons = new View[5];
    public View[] seekBarLayouts = new View[5];
    /**
     * toolLayouts[i] pairs with toolLabels[i] for highlightToolTab; six tabs, filled in
     * initToolViews.
     */
    public View[] toolLayouts = new View[6];
    public TextView[] toolLabels = new TextView[6];

    /**
     * Blur size passed to every drawer view; computeBlurSize overwrites the 60 in onCreate.
     */
    public float blurSize = 60F;
    /**
     * Added to each alpha seek bar's progress in setToolAlpha, and used to derive sizeDivisor.
     */
    public int baseAlpha = 1;
    /**
     * True until a BlurLoadTask run has built all five blurs; within this class it is only ever
     * cleared, so later runs rebuild just the selected one.
     */
    public boolean needsBlurCompute = true;
    /**
     * Active tool as set by the tab cases in onClick: "circle", "Ract", "Erase", "BlurErase" or
     * "cutePasteErase".
     */
    public String currentTool = "circle";
    /**
     * Guards the start of BlurLoadTask in initToolViews; cleared when the task starts and set
     * again by onPostExecute.
     */
    public boolean needsBlurLoad = true;
    /**
     * Replaced in onCreate by 65dp converted to pixels and passed to the circle and rect views.
     */
    public int brushWidth = 2;
    /**
     * Source size recorded by computeBlurSize; both stay 0 until it sees a non-null source.
     */
    public int imageHeight = 0;
    public int imageWidth = 0;


    /**
     * Captures the composed image for saving. It hides the shape outlines, snapshots
     * complete_image, optionally merges the logo, puts back the view for the current tool, then
     * starts SaveRunnable on a worker thread while a non-cancelable dialog blocks input.
     */
    public final void saveEditedImage() {
        // The cut view gets mode 0 before capture unless the blur-type tab already set it
        // (cutPasteFlag "yes").
        if (currentTool.equals("cutePasteErase") && cutPasteFlag.equals("no")) {
            cutBlurView.setMODE(0);
            cutBlurView.invalidate();
        }
        // The circle and rect views are hidden so their outlines are not part of the drawing
        // cache.
        circleView.setVisibility(View.GONE);
        rectView.setVisibility(View.GONE);
        completeImageLayout.setDrawingCacheEnabled(true);
        Bitmap completeCapture = Bitmap.createBitmap(completeImageLayout.getDrawingCache());
        completeImageLayout.setDrawingCacheEnabled(false);
        // The logo strip is made visible only long enough to read its drawing cache, then hidden
        // again.
        logoLayout.setVisibility(View.VISIBLE);
        logoLayout.setDrawingCacheEnabled(true);
        Bitmap logoCapture = Bitmap.createBitmap(logoLayout.getDrawingCache());
        logoLayout.setDrawingCacheEnabled(false);
        logoLayout.setVisibility(View.GONE);
        // isAdsDisabled comes from the default preferences, not MY_PREFS_NAME; when it is true the
        // logo capture is left out.
        if (defaultPrefs.getBoolean("isAdsDisabled", false)) {
            mergedBitmap = completeCapture;
        } else {
            mergedBitmap = BlurUtils.mergeBitmaps(completeCapture, logoCapture);
        }



        // Restores the drawer view for currentTool, since the circle and rect views were hidden
        // for the capture.
        if (currentTool.equals("circle")) {
            circleView.setVisibility(View.VISIBLE);
            rectView.setVisibility(View.GONE);
            eraserView.setVisibility(View.GONE);
            blurEraserView.setVisibility(View.GONE);
            cutBlurView.setVisibility(View.GONE);

        } else if (currentTool.equals("Ract")) {
            circleView.setVisibility(View.GONE);
            rectView.setVisibility(View.VISIBLE);
            eraserView.setVisibility(View.GONE);
            blurEraserView.setVisibility(View.GONE);
            cutBlurView.setVisibility(View.GONE);

        } else if (currentTool.equals("Eraser")) {
            circleView.setVisibility(View.GONE);
            rectView.setVisibility(View.GONE);
            eraserView.setVisibility(View.VISIBLE);
            blurEraserView.setVisibility(View.GONE);
            cutBlurView.setVisibility(View.GONE);

        } else if (currentTool.equals("BlurErase")) {
            circleView.setVisibility(View.GONE);
            rectView.setVisibility(View.GONE);
            eraserView.setVisibility(View.GONE);
            blurEraserView.setVisibility(View.VISIBLE);
            cutBlurView.setVisibility(View.GONE);

        } else if (currentTool.equals("cutePasteErase")) {
            overlayImageView.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.GONE);
            rectView.setVisibility(View.GONE);
            eraserView.setVisibility(View.GONE);
            blurEraserView.setVisibility(View.GONE);
            cutBlurView.setVisibility(View.VISIBLE);

        } else {
            circleView.setVisibility(View.GONE);
            rectView.setVisibility(View.GONE);
        }

        // A non-cancelable progress dialog stays up while SaveRunnable runs on a new thread with
        // this activity and the dialog; what happens after dismissal is left to
        // SaveDismissListener.
        ProgressDialog saveDialog = ProgressDialog.show(this, "",
                getString(R.string.plzwait), true);
        saveDialog.setCancelable(false);
        Thread thread = new Thread(new SaveRunnable(this, saveDialog));
        thread.start();
        saveDialog.setOnDismissListener(new SaveDismissListener(this));

    }

    /**
     * Back does not finish the activity here: super is not called, and a leave_dialog asks first,
     * with NoClickListener and YesClickListener handling the two answers.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.leave_dialog);
        dialog.setCancelable(true);

        TextView txt_msg = (TextView) dialog.findViewById(R.id.txt_free);
        txt_msg.setText(getResources().getString(R.string.warng_msg));
        txt_msg.setTypeface(Typeface.DEFAULT);

        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new NoClickListener(this, dialog));
        btn_yes.setOnClickListener(new YesClickListener(this, dialog));

        // The animation style is set on the window attributes before show, so the dialog opens
        // with it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }

    /**
     * Dispatches every click by view id. The six tab cases set currentTool and cutPasteFlag, mark
     * one icon as pressed, show the matching option panel and make the matching drawer view
     * visible. Undo and redo run on worker threads, Done saves, and the five blur thumbnails store
     * the choice and swap the overlay.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            // Blur eraser tab: its history is cleared and it gets the sharp source while the
            // overlay shows the current blur. Undo and redo state goes to the suffix 1 buttons
            // through BlurEraserUndoListener.
            case R.id.layBlurErase:
                blurEraserView.clearHistory();
                blurEraserView.setImageBitmap(sourceBitmap);
                blurEraserView.invalidate();
                blurEraserView.setUndoRedoListener(new BlurEraserUndoListener(this));
                iconCircle.setBackgroundResource(R.drawable.unpress_circular);
                iconLinear.setBackgroundResource(R.drawable.unpress_linear);
                iconPointFocus.setBackgroundResource(R.drawable.unpress_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.press_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.unpress_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.unpress_freestyle);
                currentTool = "BlurErase";
                cutPasteFlag = "no";
                overlayImageView.setImageBitmap(workingBitmap);
                overlayImageView.setVisibility(View.VISIBLE);
                eraseSizeLayout.setVisibility(View.GONE);
                blurEraseSizeLayout.setVisibility(View.VISIBLE);
                blurTypeLayout.setVisibility(View.GONE);
                cutLayout.setVisibility(View.GONE);
                highlightToolTab(R.id.layBlurErase);

                circleView.setVisibility(View.GONE);
                rectView.setVisibility(View.GONE);
                eraserView.setVisibility(View.GONE);
                blurEraserView.setVisibility(View.VISIBLE);
                cutBlurView.setVisibility(View.GONE);

                // The tutorial opens only while the "pblur" key is still empty in MY_PREFS_NAME.
                Log.e("s4", prefs.getString("pblur", ""));
                if (prefs.getString("pblur", "").equals("")) {
                    showTutorialDialog("pblur");
                }


                return;
            // Blur-type tab: currentTool is kept, so the branch below leaves the active tool's
            // drawer view showing under the blur-type panel.
            case R.id.layBlurType:
                iconCircle.setBackgroundResource(R.drawable.unpress_circular);
                iconLinear.setBackgroundResource(R.drawable.unpress_linear);
                iconPointFocus.setBackgroundResource(R.drawable.unpress_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.unpress_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.press_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.unpress_freestyle);
                cutLayout.setVisibility(View.GONE);

                // In the Erase branch, workingBitmap goes back to eraserView and the overlay stays
                // hidden, because the eraser view carries the blur in this tool.
                if (currentTool.equals("Erase")) {
                    overlayImageView.setVisibility(View.GONE);
                    eraseSizeLayout.setVisibility(View.GONE);
                    blurEraseSizeLayout.setVisibility(View.GONE);
                    eraserView.setImageBitmap(workingBitmap);
                    eraserView.setVisibility(View.VISIBLE);
                    circleView.setVisibility(View.GONE);
                    rectView.setVisibility(View.GONE);
                    blurEraserView.setVisibility(View.GONE);
                    cutBlurView.setVisibility(View.GONE);
                } else if (currentTool.equals("BlurErase")) {
                    overlayImageView.setVisibility(View.VISIBLE);
                    eraseSizeLayout.setVisibility(View.GONE);
                    blurEraseSizeLayout.setVisibility(View.GONE);
                    eraserView.setVisibility(View.GONE);
                    circleView.setVisibility(View.GONE);
                    rectView.setVisibility(View.GONE);
                    blurEraserView.setVisibility(View.VISIBLE);
                    cutBlurView.setVisibility(View.GONE);

                } else if (currentTool.equals("circle")) {
                    // Any running fadeAnimator on either shape view is cancelled and the three
                    // paints are reset to alpha 255, so the circle is drawn fully opaque while the
                    // panel is open.
                    if (rectView.fadeAnimator != null) {
                        rectView.fadeAnimator.cancel();
                    }
                    if (circleView.fadeAnimator != null) {
                        circleView.fadeAnimator.cancel();
                    }
                    circleView.setVisibility(View.VISIBLE);

                    circleView.strokePaint.setAlpha(255);
                    circleView.fillPaint.setAlpha(255);
                    circleView.dashPaint.setAlpha(255);
                    circleView.invalidate();
                    overlayImageView.setVisibility(View.VISIBLE);

                    eraseSizeLayout.setVisibility(View.GONE);
                    blurEraseSizeLayout.setVisibility(View.GONE);
                    circleView.setVisibility(View.VISIBLE);

                    eraserView.setVisibility(View.GONE);
                    blurEraserView.setVisibility(View.GONE);
                    cutBlurView.setVisibility(View.GONE);
                    rectView.setVisibility(View.GONE);
                } else if (currentTool.equals("Ract")) {
                    if (rectView.fadeAnimator != null) {
                        rectView.fadeAnimator.cancel();
                    }
                    if (circleView.fadeAnimator != null) {
                        circleView.fadeAnimator.cancel();
                    }
                    rectView.strokePaint.setAlpha(255);
                    rectView.fillPaint.setAlpha(255);
                    rectView.dashPaint.setAlpha(255);
                    rectView.invalidate();
                    overlayImageView.setVisibility(View.VISIBLE);
                    eraseSizeLayout.setVisibility(View.GONE);
                    blurEraseSizeLayout.setVisibility(View.GONE);
                    rectView.setVisibility(View.VISIBLE);
                    circleView.setVisibility(View.GONE);
                    eraserView.setVisibility(View.GONE);
                    blurEraserView.setVisibility(View.GONE);
                    cutBlurView.setVisibility(View.GONE);
                } else if (currentTool.equals("cutePasteErase")) {
                    // Opening this panel during a cut sets mode 0 and marks cutPasteFlag "yes",
                    // which stops saveEditedImage from setting mode 0 again.
                    cutPasteFlag = "yes";
                    cutBlurView.setMODE(0);
                    cutBlurView.invalidate();
                    overlayImageView.setVisibility(View.VISIBLE);
                    eraseSizeLayout.setVisibility(View.GONE);
                    blurEraseSizeLayout.setVisibility(View.GONE);
                    eraserView.setVisibility(View.GONE);
                    circleView.setVisibility(View.GONE);
                    rectView.setVisibility(View.GONE);
                    blurEraserView.setVisibility(View.GONE);
                    cutBlurView.setVisibility(View.VISIBLE);

                }
                blurTypeLayout.setVisibility(View.VISIBLE);
                highlightToolTab(R.id.layBlurType);
                Log.e("s6", prefs.getString("blurtype", ""));
                if (prefs.getString("blurtype", "").equals("")) {
                    showTutorialDialog("blurtype");
                }


                return;
            // Circle tab: there is no history to reset. Fades are cancelled and the paints are
            // restored to full alpha as in the Ract tab, and the pref is only logged, so no
            // tutorial opens here.
            case R.id.layCircle:
                currentTool = "circle";
                cutPasteFlag = "no";
                eraseSizeLayout.setVisibility(View.GONE);
                blurEraseSizeLayout.setVisibility(View.GONE);
                blurTypeLayout.setVisibility(View.GONE);
                cutLayout.setVisibility(View.GONE);
                overlayImageView.setVisibility(View.VISIBLE);
                iconCircle.setBackgroundResource(R.drawable.press_circular);
                iconLinear.setBackgroundResource(R.drawable.unpress_linear);
                iconPointFocus.setBackgroundResource(R.drawable.unpress_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.unpress_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.unpress_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.unpress_freestyle);

                highlightToolTab(R.id.layCircle);

                rectView.setVisibility(View.GONE);
                eraserView.setVisibility(View.GONE);
                blurEraserView.setVisibility(View.GONE);
                cutBlurView.setVisibility(View.GONE);

                if (rectView.fadeAnimator != null) {
                    rectView.fadeAnimator.cancel();
                }
                if (circleView.fadeAnimator != null) {
                    circleView.fadeAnimator.cancel();
                }
                circleView.setVisibility(View.VISIBLE);
                circleView.strokePaint.setAlpha(255);
                circleView.fillPaint.setAlpha(255);
                circleView.dashPaint.setAlpha(255);
                circleView.invalidate();
                Log.e("s1", prefs.getString("circle", ""));
                return;
            // Cut tab: the history is reset and the view gets mode 3 and the sharp source, with
            // cutting enabled. onCreate left cutting disabled, so cuts are possible only after
            // this tab is chosen; undo and redo state goes to the suffix 2 buttons.
            case R.id.layCute:
                cutBlurView.resetHistory();
                cutBlurView.setMODE(3);

                cutBlurView.setImageBitmap(sourceBitmap);
                cutBlurView.invalidate();
                cutBlurView.setUndoRedoListener(new CutBlurUndoListener(this));

                overlayImageView.setImageBitmap(workingBitmap);
                overlayImageView.setVisibility(View.VISIBLE);
                currentTool = "cutePasteErase";
                cutPasteFlag = "no";

                iconCircle.setBackgroundResource(R.drawable.unpress_circular);
                iconLinear.setBackgroundResource(R.drawable.unpress_linear);
                iconPointFocus.setBackgroundResource(R.drawable.unpress_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.unpress_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.unpress_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.press_freestyle);

                eraseSizeLayout.setVisibility(View.GONE);
                blurEraseSizeLayout.setVisibility(View.GONE);
                blurTypeLayout.setVisibility(View.GONE);
                cutLayout.setVisibility(View.VISIBLE);

                highlightToolTab(R.id.layCute);

                circleView.setVisibility(View.GONE);
                rectView.setVisibility(View.GONE);
                eraserView.setVisibility(View.GONE);
                blurEraserView.setVisibility(View.GONE);
                cutBlurView.setVisibility(View.VISIBLE);
                cutBlurView.setCutEnabled(true);
                Log.e("s5", prefs.getString("cut", ""));
                if (prefs.getString("cut", "").equals("")) {
                    showTutorialDialog("cut");
                }

                return;
            // Erase tab: eraserView is reset and given workingBitmap, and the overlay is hidden
            // because the eraser view carries the blur. The inner EraserUndoListener drives the
            // unsuffixed undo and redo buttons.
            case R.id.layErase:
                eraserView.resetToStart();
                eraserView.invalidate();
                eraserView.setUndoRedoListener(new EraserUndoListener());

                iconCircle.setBackgroundResource(R.drawable.unpress_circular);
                iconLinear.setBackgroundResource(R.drawable.unpress_linear);
                iconPointFocus.setBackgroundResource(R.drawable.press_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.unpress_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.unpress_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.unpress_freestyle);



                eraserView.setImageBitmap(workingBitmap);
                currentTool = "Erase";
                cutPasteFlag = "no";
                overlayImageView.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.VISIBLE);
                blurEraseSizeLayout.setVisibility(View.GONE);
                blurTypeLayout.setVisibility(View.GONE);
                cutLayout.setVisibility(View.GONE);
                highlightToolTab(R.id.layErase);

                circleView.setVisibility(View.GONE);
                rectView.setVisibility(View.GONE);
                blurEraserView.setVisibility(View.GONE);
                cutBlurView.setVisibility(View.GONE);
                eraserView.setVisibility(View.VISIBLE);

                Log.e("s3", prefs.getString("pfocus", ""));
                if (prefs.getString("pfocus", "").equals("")) {
                    showTutorialDialog("pfocus");
                }

                return;
            // Ract tab follows the same steps as the circle tab, for the rectangle view.
            case R.id.layRect:
                currentTool = "Ract";
                cutPasteFlag = "no";
                eraseSizeLayout.setVisibility(View.GONE);
                blurEraseSizeLayout.setVisibility(View.GONE);
                blurTypeLayout.setVisibility(View.GONE);
                cutLayout.setVisibility(View.GONE);

                iconCircle.setBackgroundResource(R.drawable.unpress_circular);
                iconLinear.setBackgroundResource(R.drawable.press_linear);
                iconPointFocus.setBackgroundResource(R.drawable.unpress_pointfocus);
                iconPointBlur.setBackgroundResource(R.drawable.unpress_pointblur);
                iconBlurTypes.setBackgroundResource(R.drawable.unpress_blurtypes);
                iconFreestyle.setBackgroundResource(R.drawable.unpress_freestyle);

                highlightToolTab(R.id.layRect);

                if (rectView.fadeAnimator != null) {
                    rectView.fadeAnimator.cancel();
                }
                if (circleView.fadeAnimator != null) {
                    circleView.fadeAnimator.cancel();
                }

                overlayImageView.setVisibility(View.VISIBLE);

                circleView.setVisibility(View.GONE);
                eraserView.setVisibility(View.GONE);
                blurEraserView.setVisibility(View.GONE);
                cutBlurView.setVisibility(View.GONE);
                rectView.setVisibility(View.VISIBLE);
                rectView.strokePaint.setAlpha(255);
                rectView.fillPaint.setAlpha(255);
                rectView.dashPaint.setAlpha(255);
                rectView.invalidate();
                Log.e("s2", prefs.getString("ract", ""));
                return;
            // Cuts along the traced path, with true here and false for lay_cutOutside. On success,
            // break leaves the switch, which ends the method just as the return after a caught
            // exception does; exceptions are only printed.
            case R.id.lay_cutInside:
                try {
                    overlayImageView.setVisibility(View.VISIBLE);
                    cutBlurView.cut(true);

                    break;
                } catch (IndexOutOfBoundsException iee) {
                    iee.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            case R.id.lay_cutOutside:
                try {
                    overlayImageView.setVisibility(View.VISIBLE);
                    cutBlurView.cut(false);
                    break;
                } catch (IndexOutOfBoundsException iee) {
                    iee.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Each undo and redo button blocks input with a non-cancelable dialog and runs its
            // runnable on a new thread. No suffix means the eraser, 1 the blur eraser and 2 the
            // cut view, matching the listeners installed by the tab cases.
            case R.id.redo:
                ProgressDialog redo = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                redo.setCancelable(false);
                Thread redoThread = new Thread(new EraserRedoRunnable(this, redo));
                redoThread.start();
                return;
            case R.id.redo1:
                ProgressDialog redo1 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                redo1.setCancelable(false);
                Thread blurRedoThread = new Thread(new BlurEraserRedoRunnable(this, redo1));
                blurRedoThread.start();
                return;
            case R.id.redo2:
                ProgressDialog redo2 = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                redo2.setCancelable(false);
                Thread cutRedoThread = new Thread(new CutBlurRedoRunnable(this, redo2));
                cutRedoThread.start();
                return;
            case R.id.undo:
                ProgressDialog undo = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undo.setCancelable(false);
                Thread undoThread = new Thread(new EraserUndoRunnable(this, undo));
                undoThread.start();
                return;
            case R.id.undo1:
                ProgressDialog undo1 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undo1.setCancelable(false);
                Thread blurUndoThread = new Thread(new BlurEraserUndoRunnable(this, undo1));
                blurUndoThread.start();
                return;
            case R.id.undo2:
                ProgressDialog undo2 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undo2.setCancelable(false);
                Thread cutUndoThread = new Thread(new CutBlurUndoRunnable(this, undo2));
                cutUndoThread.start();
                return;

            case R.id.back:
                onBackPressed();
                break;
            // Done: while the cut view reports a pending path in cutePasteErase, saving is
            // refused, the inside and outside labels shake and the saveCheck dialog is shown.
            // Otherwise a loaded interstitial is shown with InterstitialListener, and with none
            // loaded the image is saved straight away.
            case R.id.done:
                if (cutBlurView.getPathIs() && currentTool.equals("cutePasteErase")) {
                    insideText.startAnimation(shakeAnimation);
                    outsideText.startAnimation(shakeAnimation);
                    showTutorialDialog("saveCheck");
                } else {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.setAdListener(new InterstitialListener(this));
                        interstitialAd.show();
                    } else {
                        saveEditedImage();
                    }
                }
                return;
            // Each blur thumbnail writes "yes" for its own key and "no" for the other four,
            // committed synchronously so that initToolViews and the next BlurLoadTask read the new
            // choice. It then shows its prebuilt bitmap through applyBitmap.
            case R.id.imag_blur_glassrine:
                selectBlurType(R.id.imag_blur_glassrine);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "yes");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                applyBitmap(this.glassBlurBitmap);
                return;
            case R.id.imag_blur_line:
                selectBlurType(R.id.imag_blur_line);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "yes");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                applyBitmap(this.lineBlurBitmap);
                return;
            case R.id.imag_blur_simple:
                selectBlurType(R.id.imag_blur_simple);
                prefsEditor.putString("simple", "yes");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                applyBitmap(this.simpleBlurBitmap);
                return;
            case R.id.imag_blur_box:
                selectBlurType(R.id.imag_blur_box);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "yes");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                applyBitmap(this.boxBlurBitmap);
                return;
            case R.id.imag_blur_pixl:
                selectBlurType(R.id.imag_blur_pixl);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "yes");
                prefsEditor.commit();
                applyBitmap(this.pixelBlurBitmap);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the screen in a fixed order: window flags before setContentView, then ads, sizes and
     * the source check, then view lookup and seek bar ranges, then drawer view setup, and last
     * initToolViews, which needs all of these in place because it starts the blur load.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_overlays);

        // Ads start loading before the source is checked, so they exist even when the activity
        // finishes early; onDestroy releases them.
        googleAdView = (AdView) findViewById(R.id.adView);
        initBannerAd();
        initInterstitialAd();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // 65dp brush width for the circle and rect views, in pixels.
        brushWidth = ScreenUtils.dpToPx(this, 65);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        // The fit box is the full display width and the display height minus 111dp; every
        // scaleToFit call uses these two values.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        canvasHeight = (float) dm.heightPixels - ScreenUtils.dpToPx(this, 111);
        overlayImageView = (ImageView) findViewById(R.id.overlay_image);
        completeImageLayout = (RelativeLayout) findViewById(R.id.complete_image);
        // The cropped image arrives through the static CropActivity.image. When it is absent, a
        // toast is shown, the activity finishes, and return stops the rest of setup.
        sourceBitmap = CropActivity.image;

        if (sourceBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // sizeDivisor becomes 2 and blurSize is taken from the source before it is fitted; a 3000
        // by 2000 source gives 2000 / 2 = 1000.
        sizeDivisor = baseAlpha + 1;
        blurSize = computeBlurSize();

        doneButton = (Button) findViewById(R.id.done);

        doneButton.setOnClickListener(this);

        // The source is fitted into the box here; everything after, including the blurs, works
        // from this fitted copy.
        sourceBitmap = ScreenUtils.scaleToFit(sourceBitmap, (int) screenWidth, (int) canvasHeight);

        if (sourceBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Posted, so the sizing of complete_image runs on the UI thread after onCreate returns.
        completeImageLayout.post(new ImageLayoutRunnable());
        circleView = (DrawerCircleView) findViewById(R.id.drawView);
        rectView = (DrawerRectView) findViewById(R.id.drawRectView);
        eraserView = (DrawerEraserView) findViewById(R.id.drawEraserView);
        blurEraserView = (DrawerBlurEraserView) findViewById(R.id.myBlurEraserView);
        cutBlurView = (DrawerCutBlurView) findViewById(R.id.myCutBlurView);
        cutBlurView.setOffset(0);
        baseImageView = (ImageView) findViewById(R.id.imageView);
        logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        eraseSizeLayout = (RelativeLayout) findViewById(R.id.lay_erase);
        blurEraseSizeLayout = (RelativeLayout) findViewById(R.id.lay_erase1);
        blurTypeLayout = (RelativeLayout) findViewById(R.id.lay_blrType);
        cutLayout = (LinearLayout) findViewById(R.id.lay_cut);
        eraserClearSeekBar = (SeekBar) findViewById(R.id.clear_seek);
        blurClearSeekBar = (SeekBar) findViewById(R.id.clear_seek1);
        eraserMaskSeekBar = (SeekBar) findViewById(R.id.mask_seek);
        blurMaskSeekBar = (SeekBar) findViewById(R.id.mask_seek1);
        // Listeners are attached before setProgress, so setting the clear bars to 15 already calls
        // onProgressChanged and gives both eraser views a brush size of 15.
        eraserClearSeekBar.setOnSeekBarChangeListener(this);
        blurClearSeekBar.setOnSeekBarChangeListener(this);
        eraserMaskSeekBar.setOnSeekBarChangeListener(this);
        blurMaskSeekBar.setOnSeekBarChangeListener(this);

        // Clear bars run 0..50 and mask bars 0..15; all four start at 15.
        eraserClearSeekBar.setMax(50);
        eraserClearSeekBar.setProgress(15);
        blurClearSeekBar.setMax(50);
        blurClearSeekBar.setProgress(15);
        eraserMaskSeekBar.setMax(15);
        eraserMaskSeekBar.setProgress(15);
        blurMaskSeekBar.setMax(15);
        blurMaskSeekBar.setProgress(15);

        // Until BlurLoadTask finishes, the working image is the sharp fitted source, so the
        // overlay shows no blur yet.
        workingBitmap = sourceBitmap;

        workingBitmap = ScreenUtils.scaleToFit(workingBitmap, (int) screenWidth, (int) canvasHeight);
        if (sourceBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
            finish();
        }

        overlayImageView.setImageBitmap(workingBitmap);
        baseImageView.setImageBitmap(sourceBitmap);

        // First configuration of the drawer views, with the unblurred image; onPostExecute repeats
        // it with the blur. Both clear bars read 15 at this point.
        circleView.configure(brushWidth, workingBitmap, overlayImageView, blurSize, screenWidth);
        rectView.configureMask(brushWidth, workingBitmap, overlayImageView, blurSize, screenWidth);
        eraserView.setBrushConfig(workingBitmap, overlayImageView, blurSize, eraserClearSeekBar.getProgress(), eraserMaskSeekBar.getProgress(), true);
        blurEraserView.configure(workingBitmap, overlayImageView, blurSize, eraserClearSeekBar.getProgress(), blurMaskSeekBar.getProgress(), false);

        // The cut view starts with the sharp source, cutting disabled, mode 3, radius 20 and
        // offset 0, the same values onPostExecute sets again.
        cutBlurView.setImageBitmap(sourceBitmap);
        cutBlurView.setCutEnabled(false);
        cutBlurView.setMODE(3);
        cutBlurView.setRadius(20);
        cutBlurView.setOffset(0);
        cutBlurView.invalidate();
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
        insideText = (TextView) findViewById(R.id.txtInside);
        outsideText = (TextView) findViewById(R.id.txtOutside);

        // initToolViews must come before highlightToolTab, which reads the toolLayouts and
        // toolLabels arrays it fills.
        initToolViews();
        highlightToolTab(R.id.layCircle);
        findViewById(R.id.lay_cutInside).setOnClickListener(this);
        findViewById(R.id.lay_cutOutside).setOnClickListener(this);
    }

    /**
     * Releases the Google banner, the com.facebook.ads banner and the interstitial, checking each
     * for null first.
     */
    @Override
    public void onDestroy() {
        if (googleAdView != null) {
            googleAdView.destroy();
        }
        if (facebookBannerAdView != null) {
            facebookBannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only the Google banner is paused here and resumed in onResume.
     */
    @Override
    public void onPause() {
        if (googleAdView != null) {
            googleAdView.pause();
        }
        super.onPause();
    }

    /**
     * Routes each bar by id: the clear bars set brush sizes, the five alpha bars go to
     * setToolAlpha, and the mask bars change nothing. Calls caused by setProgress arrive here too,
     * with fromUser false, and are handled the same way.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.clear_seek:
                // A progress of 0 is skipped, so dragging to the left end keeps the previous size
                // instead of a zero brush.
                if (progress != 0) {
                    eraserView.strokeSize = progress;
                    eraserView.invalidate();
                }

                break;
            case R.id.clear_seek1:
                if (progress != 0) {
                    blurEraserView.brushSize = progress;
                    blurEraserView.invalidate();
                }
                break;
            case R.id.mask_seek1:
                break;
            // All five alpha bars share one alpha setting; only the bar for the selected blur type
            // is visible, per selectBlurType.
            case R.id.seek_box:
                setToolAlpha(progress);
                break;
            case R.id.seek_gausian:
                setToolAlpha(progress);
                break;
            case R.id.seek_line:
                setToolAlpha(progress);
                break;
            case R.id.seek_motion:
                setToolAlpha(progress);
                break;
            case R.id.seek_pixcel:
                setToolAlpha(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleAdView != null) {
            googleAdView.resume();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows a non-cancelable tutorial for key. For each known key it sets the text and makes at
     * most one checkbox visible, and EffectsDialogClickListener receives the key, all six boxes
     * and the dialog when OK is pressed. In this class the keys passed are "pblur", "blurtype",
     * "cut", "pfocus" and "saveCheck".
     */
    public void showTutorialDialog(String key) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tutorial_dialog);
        dialog.setCancelable(false);

        TextView txt = (TextView) dialog.findViewById(R.id.txt_free);
        txt.setTypeface(Typeface.DEFAULT);
        CheckBox ckBoxCutName = (CheckBox) dialog.findViewById(R.id.ckBox_free);
        CheckBox ckBoxcircle = (CheckBox) dialog.findViewById(R.id.ckBox_circlr);
        CheckBox ckBoxRact = (CheckBox) dialog.findViewById(R.id.ckBox_linear);
        CheckBox ckBoxPfocus = (CheckBox) dialog.findViewById(R.id.ckBox_pfocus);
        CheckBox ckBoxPblur = (CheckBox) dialog.findViewById(R.id.ckBox_pblur);
        CheckBox ckBoxBlurType = (CheckBox) dialog.findViewById(R.id.ckBox_blurtype);

        Button ok_btn = (Button) dialog.findViewById(R.id.ok);

        ckBoxCutName.setTypeface(Typeface.DEFAULT);
        ckBoxcircle.setTypeface(Typeface.DEFAULT);
        ckBoxRact.setTypeface(Typeface.DEFAULT);
        ckBoxPfocus.setTypeface(Typeface.DEFAULT);
        ckBoxPblur.setTypeface(Typeface.DEFAULT);
        ckBoxBlurType.setTypeface(Typeface.DEFAULT);

        ok_btn.setTypeface(Typeface.DEFAULT);

        Log.e("str", "" + key);
        // The "circle" and "ract" keys share one text and differ only in which box is visible.
        if (key.equals("circle")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog2));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.VISIBLE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.GONE);
        } else if (key.equals("ract")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog2));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.VISIBLE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.GONE);
        } else if (key.equals("pfocus")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog4));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.VISIBLE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.GONE);
        } else if (key.equals("pblur")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog5));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.VISIBLE);
            ckBoxBlurType.setVisibility(View.GONE);
        } else if (key.equals("cut")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog1));
            ckBoxCutName.setVisibility(View.VISIBLE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.GONE);
        } else if (key.equals("blurtype")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog6));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.VISIBLE);
        } else if (key.equals("saveCheck")) {
            txt.setText(getResources().getString(R.string.txt_txtDialog7));
            ckBoxCutName.setVisibility(View.GONE);
            ckBoxcircle.setVisibility(View.GONE);
            ckBoxRact.setVisibility(View.GONE);
            ckBoxPfocus.setVisibility(View.GONE);
            ckBoxPblur.setVisibility(View.GONE);
            ckBoxBlurType.setVisibility(View.GONE);
        }
        ok_btn.setOnClickListener(new EffectsDialogClickListener(this, key, ckBoxCutName, ckBoxcircle, ckBoxRact, ckBoxPfocus, ckBoxPblur, ckBoxBlurType, dialog));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }

    /**
     * Every tab keeps a black background; only the label colour marks the selection, yellow for the
     * chosen tab and white for the rest. Every slot in toolLayouts and toolLabels must be filled,
     * so this must run after initToolViews.
     */
    public void highlightToolTab(int toolId) {
        for (int i = 0; i < toolLayouts.length; i++) {
            if (toolLayouts[i].getId() == toolId) {
                this.toolLayouts[i].setBackgroundResource(R.color.black);
                this.toolLabels[i].setTextColor(Color.YELLOW);
            } else {
                toolLayouts[i].setBackgroundResource(R.color.black);
                toolLabels[i].setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Returns the shorter side of sourceBitmap divided by sizeDivisor, storing it in blurSize too.
     * The division is integer before widening to float: a 1001 by 1500 source with divisor 2 gives
     * 500, not 500.5. A square image takes its width, which equals its height.
     */
    public final float computeBlurSize() {
        if (sourceBitmap != null) {
            imageWidth = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();
            if (this.imageWidth > this.imageHeight) {
                blurSize = this.imageHeight / sizeDivisor;
            } else if (this.imageHeight > this.imageWidth) {
                blurSize = this.imageWidth / sizeDivisor;
            } else if (this.imageHeight == this.imageWidth) {
                blurSize = this.imageWidth / sizeDivisor;
            }
        } else {
            blurSize = this.imageHeight / sizeDivisor;
        }
        return blurSize;
    }

    /**
     * Looks up the tab, thumbnail, blur-type, undo/redo and seek bar views, opens MY_PREFS_NAME,
     * restores the saved blur type and starts BlurLoadTask. prefs must be set before the task
     * starts, because doInBackground reads it.
     */
    public final void initToolViews() {
        cuteLayout = (RelativeLayout) this.findViewById(R.id.layCute);

        thumbnail1 = (ImageView) findViewById(R.id.img11);
        thumbnail2 = (ImageView) findViewById(R.id.img22);
        thumbnail3 = (ImageView) findViewById(R.id.img33);
        thumbnail4 = (ImageView) findViewById(R.id.img44);
        thumbnail5 = (ImageView) findViewById(R.id.img55);

        /*Blur Type buttons*/
        blurTypeButtons[0] = findViewById(R.id.imag_blur_line);
        blurTypeButtons[1] = findViewById(R.id.imag_blur_simple);
        blurTypeButtons[2] = findViewById(R.id.imag_blur_glassrine);
        blurTypeButtons[3] = findViewById(R.id.imag_blur_box);
        blurTypeButtons[4] = findViewById(R.id.imag_blur_pixl);
        /*Seekbars shown for each blur type*/
        seekBarLayouts[0] = findViewById(R.id.seek_motion);
        // Index i here matches blurTypeButtons[i]: line with seek_motion, simple with
        // seek_gausian, glassrine with seek_line, box with seek_box and pixl with seek_pixcel.
        seekBarLayouts[1] = findViewById(R.id.seek_gausian);
        seekBarLayouts[2] = findViewById(R.id.seek_line);
        seekBarLayouts[3] = findViewById(R.id.seek_box);
        seekBarLayouts[4] = findViewById(R.id.seek_pixcel);
        /*tools layout click listeners*/
        this.findViewById(R.id.layCircle).setOnClickListener(this);
        this.findViewById(R.id.layRect).setOnClickListener(this);
        this.findViewById(R.id.layErase).setOnClickListener(this);
        this.findViewById(R.id.layBlurErase).setOnClickListener(this);
        this.findViewById(R.id.layBlurType).setOnClickListener(this);
        this.findViewById(R.id.layCute).setOnClickListener(this);
        /*tools layout references for highlight state*/
        this.toolLayouts[0] = this.findViewById(R.id.layCircle);
        this.toolLayouts[1] = this.findViewById(R.id.layRect);
        this.toolLayouts[2] = this.findViewById(R.id.layErase);
        this.toolLayouts[3] = this.findViewById(R.id.layBlurErase);
        this.toolLayouts[4] = this.findViewById(R.id.layBlurType);
        this.toolLayouts[5] = this.findViewById(R.id.layCute);
        /*tool labels*/
        this.toolLabels[0] = (TextView) this.findViewById(R.id.txtCir);
        this.toolLabels[1] = (TextView) this.findViewById(R.id.txtLinr);
        this.toolLabels[2] = (TextView) this.findViewById(R.id.txtErar);
        this.toolLabels[3] = (TextView) this.findViewById(R.id.txtblr);
        this.toolLabels[4] = (TextView) this.findViewById(R.id.txtOptn);
        this.toolLabels[5] = (TextView) this.findViewById(R.id.txtCute);
        /*icon backgrounds*/
        this.iconCircle = (ImageView) findViewById(R.id.img1);
        this.iconLinear = (ImageView) findViewById(R.id.img2);
        this.iconPointFocus = (ImageView) findViewById(R.id.img3);
        this.iconPointBlur = (ImageView) findViewById(R.id.img4);
        this.iconBlurTypes = (ImageView) findViewById(R.id.img5);
        this.iconFreestyle = (ImageView) findViewById(R.id.img6);
        /*undo redo buttons*/
        this.undoButton = (Button) this.findViewById(R.id.undo);
        this.redoButton = (Button) this.findViewById(R.id.redo);
        this.undoButton1 = (Button) this.findViewById(R.id.undo1);
        this.redoButton1 = (Button) this.findViewById(R.id.redo1);
        this.undoButton2 = (Button) this.findViewById(R.id.undo2);
        this.redoButton2 = (Button) this.findViewById(R.id.redo2);
        /*undo redo state text views*/
        this.undoText = (TextView) findViewById(R.id.txt_undo);
        this.redoText = (TextView) findViewById(R.id.txt_redo);
        this.undoText1 = (TextView) findViewById(R.id.txt_undo1);
        this.redoText1 = (TextView) findViewById(R.id.txt_redo1);
        this.undoText2 = (TextView) findViewById(R.id.txt_undo2);
        this.redoText2 = (TextView) findViewById(R.id.txt_redo2);
        /*alpha seekbars*/
        SeekBar motionSeek = (SeekBar) findViewById(R.id.seek_motion);
        SeekBar gaussianSeek = (SeekBar) findViewById(R.id.seek_gausian);
        SeekBar lineSeek = (SeekBar) findViewById(R.id.seek_line);
        SeekBar boxSeek = (SeekBar) findViewById(R.id.seek_box);
        SeekBar pixelSeek = (SeekBar) findViewById(R.id.seek_pixcel);

        // Alpha bars run 0..254 and start at 254, the fully opaque end. Their listeners are
        // attached afterwards, so these setProgress calls do not reach setToolAlpha.
        motionSeek.setMax(254);
        motionSeek.setProgress(254);
        gaussianSeek.setMax(254);
        gaussianSeek.setProgress(254);
        lineSeek.setMax(254);
        lineSeek.setProgress(254);
        boxSeek.setMax(254);
        boxSeek.setProgress(254);
        pixelSeek.setMax(254);
        pixelSeek.setProgress(254);

        motionSeek.setOnSeekBarChangeListener(this);
        gaussianSeek.setOnSeekBarChangeListener(this);
        lineSeek.setOnSeekBarChangeListener(this);
        boxSeek.setOnSeekBarChangeListener(this);
        pixelSeek.setOnSeekBarChangeListener(this);
        /*shared preferences*/
        final String PREFS_NAME = "MY_PREFS_NAME";
        // The editor and the reader use the same preferences file,
        // so committed values are seen by prefs.
        prefsEditor = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        prefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        /*filter type selection*/
        if (prefs.getString("line", "").equals("yes")) {
            selectBlurType(R.id.imag_blur_line);
        } else if (prefs.getString("simple", "").equals("yes")) {
            selectBlurType(R.id.imag_blur_simple);
        } else if (prefs.getString("glass", "").equals("yes")) {
            selectBlurType(R.id.imag_blur_glassrine);
        } else if (prefs.getString("box", "").equals("yes")) {
            selectBlurType(R.id.imag_blur_box);
        } else if (prefs.getString("pixl", "").equals("yes")) {
            selectBlurType(R.id.imag_blur_pixl);
        } else {
            // When none of the five keys checked above is "yes", glass is selected and written
            // back, so BlurLoadTask builds it first.
            selectBlurType(R.id.imag_blur_glassrine);
            prefsEditor.putString("glass", "yes");
            prefsEditor.commit();
        }
        /*initialization*/
        if (needsBlurLoad) {
            new EffectsActivity.BlurLoadTask().execute("");
            needsBlurLoad = false;
        }
    }

    /**
     * Creates a 50-high com.facebook.ads banner with the fb_banner placement id, adds it to
     * banner_container, and starts loading with FacebookAdListener attached.
     */
    public final void initBannerAd() {
        this.facebookBannerAdView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        this.bannerContainer.addView(this.facebookBannerAdView);
        this.facebookBannerAdView.setAdListener(new FacebookAdListener(this));
        this.facebookBannerAdView.loadAd();
    }

    /**
     * Starts loading the interstitial as the activity is created, so it may be ready when Done
     * checks isAdLoaded.
     */
    public final void initInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_industrial));
        this.interstitialAd.loadAd();
    }

    /**
     * Builds a fresh BlurProcessor with a GlassFilter, passes 100 to BlurEngine.adjust on that
     * filter before requestRender, and returns the filtered result for the fitted source. Called
     * from the BlurLoadTask worker thread.
     */
    public final Bitmap createGlassBlurBitmap() {
        BlurProcessor processor = new BlurProcessor(this);
        GlassFilter filter = new GlassFilter();
        processor.setFilter(filter);
        new BlurEngine(filter).adjust(100);
        processor.requestRender();
        return processor.getBitmapWithFilterApplied(this.sourceBitmap);
    }


    /**
     * Same steps as the glass version, with BoxFilter and an adjust value of 200.
     */
    public final Bitmap createBoxBlurBitmap() {
        BlurProcessor processor = new BlurProcessor(this);
        BoxFilter boxFilter = new BoxFilter();
        processor.setFilter(boxFilter);
        new BlurEngine(boxFilter).adjust(200);
        processor.requestRender();
        return processor.getBitmapWithFilterApplied(this.sourceBitmap);
    }

    /**
     * Same steps with PixelFilter and an adjust value of 10.
     */
    public final Bitmap createPixelBlurBitmap() {
        BlurProcessor processor = new BlurProcessor(this);
        PixelFilter filter = new PixelFilter();
        processor.setFilter(filter);
        new BlurEngine(filter).adjust(10);
        processor.requestRender();
        return processor.getBitmapWithFilterApplied(this.sourceBitmap);
    }

    /**
     * Highlights the matching button and shows only its seek bar.
     * An id that matches no button hides all five bars.
     */
    public void selectBlurType(int selectedId) {
        for (int index = 0; index < blurTypeButtons.length; index++) {
            if (blurTypeButtons[index].getId() == selectedId) {
                this.blurTypeButtons[index].setBackgroundResource(R.drawable.colorimg);
                seekBarLayouts[index].setVisibility(View.VISIBLE);
            } else {
                this.blurTypeButtons[index].setBackgroundResource(R.drawable.trans);
                seekBarLayouts[index].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps the button, drawable, enabled flag, text view and count in an UndoRedoUpdater and
     * posts it with runOnUiThread, so callers need not be on the UI thread.
     */
    public void updateUndoRedoState(TextView textView, int value, Button imageButton, int drawableRes, boolean enabled) {
        runOnUiThread(new UndoRedoUpdater(this, imageButton, drawableRes, enabled, textView, value));
    }


    /**
     * Makes bitmap the working blur. It is fitted into the canvas box, set on the overlay, pushed
     * to the circle and rect views, and used to reconfigure both eraser views with their current
     * bar values. The eraser reads its own clear bar and the blur eraser the clear1 bar, and the
     * blur eraser's last argument is true here but false in onCreate and onPostExecute.
     */
    public final void applyBitmap(Bitmap bitmap) {
        this.workingBitmap = bitmap;
        this.workingBitmap = ScreenUtils.scaleToFit(this.workingBitmap, (int) screenWidth, (int) canvasHeight);
        this.overlayImageView.setImageBitmap(this.workingBitmap);
        this.circleView.setValuesOnCanvas(this.workingBitmap);
        this.rectView.setValuesOnCanvas(this.workingBitmap);
        this.eraserView.setBrushConfig(this.workingBitmap, this.overlayImageView, blurSize, this.eraserClearSeekBar.getProgress(), this.eraserMaskSeekBar.getProgress(), true);
        this.blurEraserView.configure(this.workingBitmap, this.overlayImageView, blurSize, this.blurClearSeekBar.getProgress(), this.blurMaskSeekBar.getProgress(), true);
    }

    /**
     * Alpha seek bars run 0..254, so baseAlpha + progress spans 1..255. At the starting 254 the
     * layer is fully opaque, and at 0 it stays at 1. In the Erase tool the overlay is hidden and
     * the value goes to eraserView instead. Any other currentTool value changes nothing.
     */
    public final void setToolAlpha(int progress) {
        if (currentTool.equals("Erase")) {
            overlayImageView.setVisibility(View.GONE);
            eraserView.setAlpha(baseAlpha + progress);
        } else if (currentTool.equals("BlurErase")) {
            overlayImageView.setVisibility(View.VISIBLE);
            overlayImageView.setAlpha(baseAlpha + progress);
        } else if (currentTool.equals("circle")) {
            overlayImageView.setVisibility(View.VISIBLE);
            overlayImageView.setAlpha(baseAlpha + progress);
        } else if (currentTool.equals("Ract")) {
            overlayImageView.setVisibility(View.VISIBLE);
            overlayImageView.setAlpha(baseAlpha + progress);
        } else if (currentTool.equals("cutePasteErase")) {
            overlayImageView.setVisibility(View.VISIBLE);
            overlayImageView.setAlpha(baseAlpha + progress);
        }
    }

    /**
     * Builds the blur bitmaps off the UI thread behind a non-cancelable dialog. On the UI thread
     * it then fits the chosen blur, resizes complete_image and reconfigures every drawer view; bm
     * holds the selected type's bitmap and is the task's result.
     */
    private class BlurLoadTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap bm;
        public ProgressDialog pd;

        private BlurLoadTask() {
        }

        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(EffectsActivity.this);
            this.pd.setMessage(EffectsActivity.this.getResources().getString(R.string.plzwait));
            this.pd.setCancelable(false);
            this.pd.show();
        }

        // Builds the selected blur first; the remaining blurs are built once.
        @Override
        public Bitmap doInBackground(String... strings) {
            // The pixl key is not read, so when none of these four keys is "yes" the pixel blur is
            // taken as the selection.
            String simple = EffectsActivity.this.prefs.getString("simple", "");
            String line = EffectsActivity.this.prefs.getString("line", "");
            String box = EffectsActivity.this.prefs.getString("box", "");
            String glass = EffectsActivity.this.prefs.getString("glass", "");
            if (simple.equals("yes")) {
                EffectsActivity.this.simpleBlurBitmap = BlurUtils.blur(EffectsActivity.this.sourceBitmap, 1.0f, 60);
                this.bm = EffectsActivity.this.simpleBlurBitmap;
                // needsBlurCompute is checked and cleared on this worker thread. After the first
                // run only the selected blur is rebuilt, and the others keep their bitmaps from
                // that run.
                if (EffectsActivity.this.needsBlurCompute) {
                    EffectsActivity.this.lineBlurBitmap = LineBlurUtils.blur(EffectsActivity.this.sourceBitmap, EffectsActivity.this.sourceBitmap.getWidth() / 2, EffectsActivity.this.sourceBitmap.getHeight() / 2, 0.02f);
                    EffectsActivity.this.glassBlurBitmap = EffectsActivity.this.createGlassBlurBitmap();
                    EffectsActivity.this.boxBlurBitmap = EffectsActivity.this.createBoxBlurBitmap();
                    EffectsActivity.this.pixelBlurBitmap = EffectsActivity.this.createPixelBlurBitmap();
                    EffectsActivity.this.needsBlurCompute = false;
                }
            } else if (line.equals("yes")) {
                // The line blur is centred on the source by integer halves: a 1001 by 800 source
                // gives a centre of (500, 400).
                EffectsActivity.this.lineBlurBitmap = LineBlurUtils.blur(EffectsActivity.this.sourceBitmap, EffectsActivity.this.sourceBitmap.getWidth() / 2, EffectsActivity.this.sourceBitmap.getHeight() / 2, 0.02f);
                this.bm = EffectsActivity.this.lineBlurBitmap;
                if (EffectsActivity.this.needsBlurCompute) {
                    EffectsActivity.this.simpleBlurBitmap = BlurUtils.blur(EffectsActivity.this.sourceBitmap, 1.0f, 60);
                    EffectsActivity.this.glassBlurBitmap = EffectsActivity.this.createGlassBlurBitmap();
                    EffectsActivity.this.boxBlurBitmap = EffectsActivity.this.createBoxBlurBitmap();
                    EffectsActivity.this.pixelBlurBitmap = EffectsActivity.this.createPixelBlurBitmap();
                    EffectsActivity.this.needsBlurCompute = false;
                }
            } else if (glass.equals("yes")) {
                EffectsActivity.this.glassBlurBitmap = EffectsActivity.this.createGlassBlurBitmap();
                this.bm = EffectsActivity.this.glassBlurBitmap;
                if (EffectsActivity.this.needsBlurCompute) {
                    EffectsActivity.this.simpleBlurBitmap = BlurUtils.blur(EffectsActivity.this.sourceBitmap, 1.0f, 60);
                    EffectsActivity.this.lineBlurBitmap = LineBlurUtils.blur(EffectsActivity.this.sourceBitmap, EffectsActivity.this.sourceBitmap.getWidth() / 2, EffectsActivity.this.sourceBitmap.getHeight() / 2, 0.02f);
                    EffectsActivity.this.boxBlurBitmap = EffectsActivity.this.createBoxBlurBitmap();
                    EffectsActivity.this.pixelBlurBitmap = EffectsActivity.this.createPixelBlurBitmap();
                    EffectsActivity.this.needsBlurCompute = false;
                }
            } else if (box.equals("yes")) {
                EffectsActivity.this.boxBlurBitmap = EffectsActivity.this.createBoxBlurBitmap();
                this.bm = EffectsActivity.this.boxBlurBitmap;
                if (EffectsActivity.this.needsBlurCompute) {
                    EffectsActivity.this.simpleBlurBitmap = BlurUtils.blur(EffectsActivity.this.sourceBitmap, 1.0f, 60);
                    EffectsActivity.this.lineBlurBitmap = LineBlurUtils.blur(EffectsActivity.this.sourceBitmap, EffectsActivity.this.sourceBitmap.getWidth() / 2, EffectsActivity.this.sourceBitmap.getHeight() / 2, 0.02f);
                    EffectsActivity.this.glassBlurBitmap = EffectsActivity.this.createGlassBlurBitmap();
                    EffectsActivity.this.pixelBlurBitmap = EffectsActivity.this.createPixelBlurBitmap();
                    EffectsActivity.this.needsBlurCompute = false;
                }
            } else {
                EffectsActivity.this.pixelBlurBitmap = EffectsActivity.this.createPixelBlurBitmap();
                this.bm = EffectsActivity.this.pixelBlurBitmap;
                if (EffectsActivity.this.needsBlurCompute) {
                    EffectsActivity.this.simpleBlurBitmap = BlurUtils.blur(EffectsActivity.this.sourceBitmap, 1.0f, 60);
                    EffectsActivity.this.lineBlurBitmap = LineBlurUtils.blur(EffectsActivity.this.sourceBitmap, EffectsActivity.this.sourceBitmap.getWidth() / 2, EffectsActivity.this.sourceBitmap.getHeight() / 2, 0.02f);
                    EffectsActivity.this.glassBlurBitmap = EffectsActivity.this.createGlassBlurBitmap();
                    EffectsActivity.this.boxBlurBitmap = EffectsActivity.this.createBoxBlurBitmap();
                    EffectsActivity.this.needsBlurCompute = false;
                }
            }
            return this.bm;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            this.pd.dismiss();
            // workingBitmap becomes the fitted blur, and complete_image is resized to its width
            // and height. The overlay gets the bitmap as returned, not the fitted copy.
            EffectsActivity.this.workingBitmap = ScreenUtils.scaleToFit(bitmap, (int) EffectsActivity.this.screenWidth, (int) EffectsActivity.this.canvasHeight);
            Log.e("width now 2", "" + EffectsActivity.this.workingBitmap.getWidth() + " ," + EffectsActivity.this.workingBitmap.getHeight());
            EffectsActivity.this.completeImageLayout.getLayoutParams().width = EffectsActivity.this.workingBitmap.getWidth();
            EffectsActivity.this.completeImageLayout.getLayoutParams().height = EffectsActivity.this.workingBitmap.getHeight();
            EffectsActivity.this.completeImageLayout.requestLayout();
            EffectsActivity.this.completeImageLayout.postInvalidate();
            EffectsActivity.this.overlayImageView.setImageBitmap(bitmap);
            // Thumbnails 1 to 5 show simple, line, glass, box and pixel, in that order.
            EffectsActivity.this.thumbnail1.setImageBitmap(EffectsActivity.this.simpleBlurBitmap);
            EffectsActivity.this.thumbnail2.setImageBitmap(EffectsActivity.this.lineBlurBitmap);
            EffectsActivity.this.thumbnail3.setImageBitmap(EffectsActivity.this.glassBlurBitmap);
            EffectsActivity.this.thumbnail4.setImageBitmap(EffectsActivity.this.boxBlurBitmap);
            EffectsActivity.this.thumbnail5.setImageBitmap(EffectsActivity.this.pixelBlurBitmap);
            // needsBlurLoad is set again, so a later initToolViews call may start another task.
            EffectsActivity.this.needsBlurLoad = true;
            // Every drawer view is reconfigured with the blurred working image, using the same
            // arguments as onCreate, and the cut view is reset to disabled cutting, mode 3, radius
            // 20 and offset 0.
            EffectsActivity.this.blurEraserView.setImageBitmap(EffectsActivity.this.sourceBitmap);
            EffectsActivity.this.circleView.configure(EffectsActivity.this.brushWidth, EffectsActivity.this.workingBitmap, EffectsActivity.this.overlayImageView, EffectsActivity.this.blurSize, EffectsActivity.this.screenWidth);
            EffectsActivity.this.rectView.configureMask(EffectsActivity.this.brushWidth, EffectsActivity.this.workingBitmap, EffectsActivity.this.overlayImageView, EffectsActivity.this.blurSize, EffectsActivity.this.screenWidth);
            EffectsActivity.this.eraserView.setBrushConfig(EffectsActivity.this.workingBitmap, EffectsActivity.this.overlayImageView, EffectsActivity.this.blurSize, EffectsActivity.this.eraserClearSeekBar.getProgress(), EffectsActivity.this.eraserMaskSeekBar.getProgress(), true);
            EffectsActivity.this.blurEraserView.configure(EffectsActivity.this.workingBitmap, EffectsActivity.this.overlayImageView, EffectsActivity.this.blurSize, EffectsActivity.this.blurClearSeekBar.getProgress(), EffectsActivity.this.blurMaskSeekBar.getProgress(), false);
            EffectsActivity.this.cutBlurView.setImageBitmap(EffectsActivity.this.sourceBitmap);
            EffectsActivity.this.cutBlurView.setCutEnabled(false);
            EffectsActivity.this.cutBlurView.setMODE(3);
            EffectsActivity.this.cutBlurView.setRadius(20);
            EffectsActivity.this.cutBlurView.setOffset(0);
            EffectsActivity.this.cutBlurView.invalidate();
            EffectsActivity.this.circleView.invalidate();
            EffectsActivity.this.blurEraserView.invalidate();
            EffectsActivity.this.rectView.invalidate();
            EffectsActivity.this.eraserView.invalidate();
            EffectsActivity.this.cutBlurView.invalidate();
        }
    }

    /**
     * Posted from onCreate. Sizes complete_image to the fitted source and makes the base and
     * overlay images visible.
     */
    class ImageLayoutRunnable implements Runnable {
        ImageLayoutRunnable() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void run() {
            // sourceBitmap is already fitted when this runs, so complete_image takes the fitted
            // size.
            EffectsActivity.this.completeImageLayout.getLayoutParams().width = EffectsActivity.this.sourceBitmap.getWidth();
            EffectsActivity.this.completeImageLayout.getLayoutParams().height = EffectsActivity.this.sourceBitmap.getHeight();
            EffectsActivity.this.completeImageLayout.requestLayout();
            EffectsActivity.this.completeImageLayout.postInvalidate();
            EffectsActivity.this.baseImageView.setVisibility(View.VISIBLE);
            EffectsActivity.this.overlayImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the eraser tool's undo and redo state to the buttons without a number suffix.
     */
    class EraserUndoListener implements DrawerEraserView.UndoRedoListener {
        EraserUndoListener() {
        }

        @Override
        public void onUndoStateChanged(boolean enabled, int count) {
            updateUndoRedoState(undoText, count, undoButton, R.drawable.undo, enabled);
        }

        @Override
        public void onRedoStateChanged(boolean enabled, int count) {
            updateUndoRedoState(redoText, count, redoButton, R.drawable.redo, enabled);
        }
    }

}
