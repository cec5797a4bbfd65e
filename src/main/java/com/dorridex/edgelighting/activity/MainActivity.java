/*
 * Runs the app's main screen for animated screen-edge lighting. It restores border, notch, colour
 * and background settings from preferences, drives a live preview view, and passes the result to
 * live wallpaper services or to an overlay service. Listener classes and adapters receive this
 * activity and work on its public fields, so most methods read shared state such as
 * selectedBorderType, selectedColorSet, selectedWallpaper, selectedItemPath and currentAction
 * rather than parameters. When one of the app's own wallpapers is already live, a choice goes
 * through a confirm dialog first; otherwise it applies at once. Videos are downloaded through
 * ContentLengthTask and then VideoDownloadTask before the system chooser opens, and results from
 * the chooser, the overlay settings screen and the image picker come back through
 * onActivityResult, keyed by the request codes held in fields.
 */
package com.dorridex.edgelighting.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.service.wallpaper.MyWallpaperService;
import com.dorridex.edgelighting.utils.CustomImage;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MagicalBorderService;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import com.dorridex.edgelighting.utils.PresetsService;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.theartofdev.edmodo.cropper.CropImageView;
import edge.lighting.core.adapters.BorderColorAdapter;
import edge.lighting.core.adapters.CategoryAdapter;
import edge.lighting.core.adapters.PresetCategoryAdapter;
import edge.lighting.core.adapters.MagicalBorderAdapter;
import edge.lighting.core.adapters.RailAdapter;
import edge.lighting.core.adapters.WallpaperAdapter;
import edge.lighting.core.listeners.AdDialogKeyListener;
import edge.lighting.core.listeners.AdDialogRunnable;
import edge.lighting.core.listeners.AdLoadListener;
import edge.lighting.core.listeners.ApplyImageOnPermission;
import edge.lighting.core.listeners.BorderTypeDefaultListener;
import edge.lighting.core.listeners.BorderTypeEightListener;
import edge.lighting.core.listeners.BorderTypeEighteenListener;
import edge.lighting.core.listeners.BorderTypeElevenListener;
import edge.lighting.core.listeners.BorderTypeFiveListener;
import edge.lighting.core.listeners.BorderTypeFourListener;
import edge.lighting.core.listeners.BorderTypeFourteenListener;
import edge.lighting.core.listeners.BorderTypeNineListener;
import edge.lighting.core.listeners.BorderTypeNineteenListener;
import edge.lighting.core.listeners.BorderTypeOneListener;
import edge.lighting.core.listeners.BorderTypeSevenListener;
import edge.lighting.core.listeners.BorderTypeSeventeenListener;
import edge.lighting.core.listeners.BorderTypeSixListener;
import edge.lighting.core.listeners.BorderTypeSixteenListener;
import edge.lighting.core.listeners.BorderTypeTenListener;
import edge.lighting.core.listeners.BorderTypeThirteenListener;
import edge.lighting.core.listeners.BorderTypeThreeListener;
import edge.lighting.core.listeners.BorderTypeTwelveListener;
import edge.lighting.core.listeners.BorderTypeTwentyFiveListener;
import edge.lighting.core.listeners.BorderTypeTwentyFourListener;
import edge.lighting.core.listeners.BorderTypeTwentyListener;
import edge.lighting.core.listeners.BorderTypeTwentyOneListener;
import edge.lighting.core.listeners.BorderTypeTwentySevenListener;
import edge.lighting.core.listeners.BorderTypeTwentySixListener;
import edge.lighting.core.listeners.BorderTypeTwentyThreeListener;
import edge.lighting.core.listeners.BorderTypeTwentyTwoListener;
import edge.lighting.core.listeners.BorderTypeTwoListener;
import edge.lighting.core.listeners.CropApplyClickListener;
import edge.lighting.core.listeners.DownloadOnPermission;
import edge.lighting.core.listeners.ExitCancelListener;
import edge.lighting.core.listeners.ExitConfirmListener;
import edge.lighting.core.listeners.NotchHeightListener;
import edge.lighting.core.listeners.NotchRadiusBottomListener;
import edge.lighting.core.listeners.NotchRadiusTopListener;
import edge.lighting.core.listeners.NotchSwitchListener;
import edge.lighting.core.listeners.NotchWidthBottomListener;
import edge.lighting.core.listeners.NotchWidthTopListener;
import edge.lighting.core.listeners.OverlaySwitchListener;
import edge.lighting.core.listeners.RadiusBottomListener;
import edge.lighting.core.listeners.RadiusTopListener;
import edge.lighting.core.listeners.SizeListener;
import edge.lighting.core.listeners.SpeedListener;
import edge.lighting.core.listeners.WallpaperSwitchListener;
import edge.lighting.core.models.ColorItem;
import edge.lighting.core.models.preset.PresetCategory;
import edge.lighting.core.models.preset.WallpaperItem;
import edge.lighting.core.models.wallpaper.ImageItem;
import edge.lighting.core.models.wallpaper.WallpaperCategory;
import edge.lighting.core.utils.AppConstants;
import edge.lighting.core.utils.MessageHelper;
import edge.lighting.core.utils.PreferenceHelper;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import g.a.h.a_2;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen for the edge-lighting border and wallpaper choices. Many fields are public, and the
 * static helpers below take the activity as a parameter and work on its state directly.
 *
 * Screen for choosing the edge-light border type, colors and image. Selection state sits in public
 * fields such as selectedBorderType, selectedColorSet and colorItemBinder, and the methods below read
 * those fields rather than taking parameters.
 *
 * Main screen. It reads the stored edge-light settings, fills them in with defaults, pushes them
 * to the preview view and the seek bars, and wires every control to its listener. Each border-type
 * layout and seek bar hands this activity to its listener class, so the listeners work on the
 * public fields below.
 *
 * Loading is chained on the main thread. ConfigLoadTask reads the feed URL, CategoryLoadTask
 * fetches and splits the feed, and then PresetWallpapersTask and RailImagesTask parse the first
 * preset and the first background category.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Refers to the same view as featureSwitch, presetSwitch and defaultSwitch, because onCreate
     * assigns all four from one findViewById call. Checking or unchecking any of these fields
     * changes the one overlay switch and runs its OverlaySwitchListener when the state actually
     * changes.
     */
    public Switch windowManagerSwitch;
    /**
     * Display width in pixels, set in onCreate together with screenHeight. Both are static, so
     * every instance sees the values written by the instance that ran onCreate last. The crop view
     * uses the pair as its fixed aspect ratio.
     */
    public static int screenWidth;
    public static int screenHeight;
    public String currentOptionValue;
    public SeekBar notchTopSeekBar;
    public WallpaperAdapter presetAdapter;
    /**
     * Top corner radius of the preview border, read from "top" with 50 used when the stored value
     * is below 1. It sets radiusTopSeekBar and is the first argument of
     * edgeLightView.border.setRadius.
     */
    public int borderTopValue;
    public SeekBar notchRadiusTopSeekBar;
    /**
     * Remote config instance. onCreate starts a fetch on it, and ConfigLoadTask later reads the
     * feed URL, a saved name and the ad placement id from it.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Bottom corner radius, read from "bottom" with the same default of 50 when the stored value
     * is below 1; radiusBottomSeekBar shows it.
     */
    public int borderBottomValue;
    public SeekBar notchTopRadiusSeekBar;
    public RecyclerView categoryRecycler;
    /**
     * Built in ConfigLoadTask only after a non-empty feed URL arrives, so it is null before that.
     * showInterstitialAd and onDestroy both check it for null before use.
     */
    public InterstitialAd interstitialAd;
    /**
     * Names the feature a pending choice belongs to. Item and preset clicks set it before any
     * confirm dialog opens, the dialog text quotes it, and confirmFeatureChange and
     * VideoDownloadTask.onPostExecute branch on its value.
     */
    public String currentAction = "";
    public SeekBar notchBottomSeekBar;
    public RecyclerView secondRailList;
    public AlertDialog infoDialog;
    public int notchTopValue;
    public SeekBar notchHeightSeekBar;
    public RecyclerView thirdRailList;
    public RelativeLayout liveWallpaperHelpRow;
    public int notchRadiusTopValue;
    public CircularProgressBar loadingProgressBar;
    public RecyclerView railThreeRecycler;
    /**
     * Top width of the notch from "notchtop", 165 when the stored value is below 1.
     * notchTopSeekBar shows it, and it is the second argument of edgeLightView.setNotch.
     */
    public int notchTopWidth;
    /**
     * Used for the network check, for showMessage, and as a string and integer store through
     * putString and getInteger. The launch counter behind the rating dialogs is read through it.
     */
    public MessageHelper networkHelper;
    /**
     * Bottom radius of the notch from "notchradiusbottom", 80 when the stored value is below 1. It
     * is the last argument of setNotch.
     */
    public int notchBottomRadius;
    public RailAdapter railOneAdapter;
    /**
     * Notch height from "notchheight", 90 when the stored value is below 1. notchHeightSeekBar has
     * a fixed maximum of 150.
     */
    public int notchHeightValue;
    public RailAdapter railTwoAdapter;
    /**
     * Animation speed from "speed", 5 when the stored value is below 1. speedBar shows twice this
     * value, so the default speed 5 appears as progress 10.
     */
    public int speedValue;
    public RailAdapter railThreeAdapter;
    /**
     * Bitmap decoded from the chosen image file in applyImageFromPath. A JPEG copy of it is
     * written to the cache directory and used as the background link.
     */
    public Bitmap previewBitmap;
    // image value of the pending image option
    public String pendingImagePath;
    public TextView headerText;
    public TextView infoText;
    /**
     * Background preview. applyBackground always receives the background mode, the colour and the
     * link together, so all three fields must be current before each call.
     */
    public CustomImage customImage;
    public LinearLayout standardOptionsPanel;
    public View edgeLightingTabLine;
    public RelativeLayout mainLayout;
    public NestedScrollView contentScroll;
    public View magicalBorderTabLine;
    public ImageView previewImage;
    public RelativeLayout magicalBorderTab;
    public RelativeLayout borderTypeOneLayout;
    public RelativeLayout borderTypeTwentySevenOptionLayout;
    public RelativeLayout borderTypeTwoLayout;
    public RelativeLayout edgeLightingTab;
    public RelativeLayout borderTypeThreeLayout;
    public RelativeLayout borderTypeFourLayout;
    /**
     * Content length in bytes that ContentLengthTask last reported for the selected video, or -1
     * when the server gives none. VideoDownloadTask scales its progress by it, and
     * handleVideoClick treats an existing file shorter than it as not yet downloaded.
     */
    public int minValidFileSize;
    public CardView edgeLightingCard;
    public RelativeLayout borderTypeFiveLayout;
    public TextView categoryTitleOne;
    public RelativeLayout borderTypeSixLayout;
    public TextView categoryTitleTwo;
    public RelativeLayout borderTypeSevenLayout;
    public VideoDownloadTask fetchTask;
    public TextView categoryTitleThree;
    public RelativeLayout borderTypeEightLayout;
    /**
     * Download progress ring. onProgressUpdate sets it on a 0 to 100 scale, and the 1001 wallpaper
     * result resets it to 0.
     */
    public CircularProgressIndicator progressIndicator;
    public TextView categoryTitleFour;
    public RelativeLayout borderTypeNineLayout;
    public WallpaperManager wallpaperManager;
    public TextView categoryTitleFive;
    public RelativeLayout borderTypeTenLayout;
    public CardView magicalBorderCard;
    public RecyclerView wallpaperRecyclerOne;
    public RelativeLayout borderTypeElevenLayout;
    public RecyclerView wallpaperRecyclerTwo;
    public RelativeLayout borderTypeTwelveLayout;
    public RecyclerView wallpaperRecyclerThree;
    public RelativeLayout borderTypeThirteenLayout;
    public RecyclerView wallpaperRecyclerFour;
    public RelativeLayout borderTypeFourteenLayout;
    public TextView rateUsText;
    public RecyclerView wallpaperRecyclerFive;
    public RelativeLayout borderTypeFifteenLayout;
    public WallpaperAdapter wallpaperAdapterOne;
    public RelativeLayout borderTypeSixteenLayout;
    public WallpaperAdapter wallpaperAdapterTwo;
    public RelativeLayout borderTypeSeventeenLayout;
    public WallpaperAdapter wallpaperAdapterThree;
    public RelativeLayout borderTypeEighteenLayout;
    public WallpaperAdapter wallpaperAdapterFour;
    public RelativeLayout borderTypeNineteenLayout;
    public WallpaperAdapter wallpaperAdapterFive;
    public RelativeLayout borderTypeTwentyLayout;
    public RelativeLayout borderTypeTwentyOneLayout;
    public RelativeLayout borderTypeTwentyTwoLayout;
    public RecyclerView colorRecyclerView;
    public RelativeLayout borderTypeTwentyThreeLayout;
    public ColorItem selectedColorItem;
    public RelativeLayout borderTypeTwentyFourLayout;
    public RadioButton colorRadioOne;
    public RelativeLayout borderTypeTwentyFiveLayout;
    public RadioButton colorRadioTwo;
    public RelativeLayout borderTypeTwentySixLayout;
    public RadioButton colorRadioThree;
    public AlertDialog adDialog;
    public int selectedPosition;
    public RelativeLayout borderTypeTwentySevenLayout;
    public AlertDialog progressDialog;
    public boolean adShown;
    public LinearLayout specialOptionsPanel;
    public Switch enableSwitch;
    public CropImageView cropImageView;
    public Switch featureSwitch;
    public TextView cropHintText;
    public Switch notchSwitch;
    /**
     * Preview of the edge light. Border size, speed, radius, shape, colours and notch all go to
     * it, and its measured width and height are passed to the overlay service when that service
     * starts.
     */
    public EdgeLightView edgeLightView;
    public WallpaperItem selectedPreset;
    /**
     * Decides what onRequestPermissionsResult does after request 56789 is granted: it reapplies
     * the background when true and opens the image picker when false. It starts false.
     */
    public boolean hasStoragePermission;
    public SeekBar sizeSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar topSeekBar;
    public RecyclerView presetCategoryRecycler;
    /**
     * Seven colour slots passed to edgeLightView.setColors. onCreate allocates the array, and both
     * applyBorderColors and applySelectedColors fill all seven slots; in both, the last slot
     * repeats an earlier colour.
     */
    public int[] borderColors;
    public SeekBar radiusBottomSeekBar;
    public RecyclerView presetRecycler;
    public boolean isAdEnabled = true;
    /**
     * URL of the chosen rail image, copied from selectedWallpaper in applyRailImage.
     * ImageDownloadTask downloads it, and applyImageFromPath stores it as
     * SELECTED_IMAGE_FROM_RAIL_URL.
     */
    public String imageUrl = "";
    public String savedNameOne = "";
    public String savedNameTwo = "";
    public String savedNameThree = "";
    // "1" when the file is already downloaded, "0" otherwise
    public String downloadStatus = "";
    /**
     * Request code 1001, used by setMagicalBorderWallpaper and setPresetsWallpaper when they open
     * the chooser. It holds the same number as wallpaperRequestCode, so onActivityResult handles
     * those results in the wallpaperRequestCode branch.
     */
    public int requestCodePicker = 1001;
    /**
     * Request code 2002, used when startLiveWallpaper and redirectToNativeScreen open the chooser.
     * It holds the same number as edgeLightRequestCode, so those results reach that branch of
     * onActivityResult.
     */
    public int requestCodeWallpaper = 2002;
    public String currentType = "";
    /**
     * Stays true until redirectToNativeScreen first runs. applyImageFromPath opens the chooser
     * only while it is still true.
     */
    public boolean isFirstLaunch = true;
    public String selectedUrl = "";

    // ─── Border Color Data ───────────────────────────────────────────────
    public String borderColorOne = "#EB1111";
    public String borderColorTwo = "#1A11EB";
    public String borderColorThree = "#EB11DA";
    public String borderColorFive = "#11D6EB";
    public String borderColorSix = "#EB1111";
    public String borderColorFour = "#11EB37";

    /**
     * Colour sets from the "2-Colors" group of the feed; the grid shows this list while
     * twoColorsRadio is checked. threeColorSets and fourColorSets hold the "3-Colors" and
     * "4-Colors" groups.
     */
    public ArrayList<ColorItem> twoColorSets = new ArrayList<>();
    public ArrayList<ColorItem> threeColorSets = new ArrayList<>();
    public ArrayList<ColorItem> fourColorSets = new ArrayList<>();
    /**
     * Filled by CategoryLoadTask from "presets_categories" and shuffled there. The wallpapers
     * string of the first entry seeds PresetWallpapersTask.
     */
    public ArrayList<PresetCategory> presetCategories = new ArrayList<>();
    public ArrayList<WallpaperItem> presetItems = new ArrayList<>();
    public ArrayList<WallpaperCategory> wallpaperCategories = new ArrayList<>();
    public ArrayList<WallpaperItem> railOneItems = new ArrayList<>();
    public ArrayList<WallpaperItem> railTwoItems = new ArrayList<>();
    public ArrayList<WallpaperItem> railThreeItems = new ArrayList<>();
    public String categoryNameOne = "";
    public String categoryNameTwo = "";
    public String categoryNameThree = "";
    public String categoryNameFour = "";
    public String categoryNameFive = "";
    public ArrayList<WallpaperItem> wallpaperItemsOne = new ArrayList<>();
    public ArrayList<WallpaperItem> wallpaperItemsTwo = new ArrayList<>();
    public ArrayList<WallpaperItem> wallpaperItemsThree = new ArrayList<>();
    public ArrayList<WallpaperItem> wallpaperItemsFour = new ArrayList<>();
    public ArrayList<WallpaperItem> wallpaperItemsFive = new ArrayList<>();
    /**
     * False while a video download runs. The five magical-category click listeners ignore taps
     * until VideoDownloadTask.onPostExecute sets it back to true.
     */
    public boolean canDownload = true;
    public int selectedIndexOne = 0;
    public int selectedIndexTwo = 0;
    public String pendingOptionType = "";
    public String pendingOptionValue = "";
    public String pendingWallpaperUrl = "";
    public String pendingWallpaperType = "";
    public String wallpaperPath = "";
    public boolean isDownloading = false;
    public boolean isServiceStarted = false;
    /**
     * True while the live wallpaper chooser should still be offered. startLiveWallpaper clears it
     * on every call, and redirectToNativeScreen clears it whenever the wallpaper switch is off.
     * clearLiveWallpaper, onResume and several confirm branches set it again.
     */
    public boolean shouldSetWallpaper = true;
    public boolean showPreview = true;

    /**
     * Shows a dialog with a spinner, then posts AdDialogRunnable, given the activity and this
     * dialog, to run 2000 ms later on the main looper. Touching outside the dialog and pressing
     * back cannot cancel it; key presses go to AdDialogKeyListener instead.
     */
    public static void showAdLoadingDialog(MainActivity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater()
                    .inflate(com.dorridex.edgelighting.R.layout.dialog_displayads_popup, null);
            builder.setView(view);
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new AdDialogKeyListener(activity));
            ((CircularProgressBar) view.findViewById(com.dorridex.edgelighting.R.id.circularProgressBar))
                    .setVisibility(View.VISIBLE);
            // The delay is counted from the moment the dialog is shown, because builder.show() has
            // already run by this point.
            new Handler(Looper.getMainLooper()).postDelayed(new AdDialogRunnable(activity, dialog), 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First re-enables the controls that a download disables, so they work again even when no ad is ready. The
     * ad is shown only if it is loaded and not invalidated.
     */
    public static void showInterstitialAd(MainActivity activity) {
        try {
            activity.magicalBorderTab.setEnabled(true);
            activity.borderTypeTwentySevenOptionLayout.setEnabled(true);
            if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()
                    && !activity.interstitialAd.isAdInvalidated() && activity.interstitialAd != null
                    && activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts the ad network once per launch; the interstitial itself is built in ConfigLoadTask. */
    public void setupAds() {
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Both fields are set before branching. The direct path reads selectedItemPath back, and the
     * confirm path uses currentAction.
     */
    public static void onItemSelected(MainActivity activity, ImageItem item) {
        activity.selectedItemPath = item.videoUrl;
        activity.currentAction = AppConstants.TYPE_WALLPAPER;
        // The order of the checks decides the dialog text. isEdgeLightWallpaperActive runs first
        // and sets activeFeatureName only when it returns true; only when it returns false does
        // the presets check run and set the name.
        if (activity.isEdgeLightWallpaperActive() || activity.isPresetsWallpaperActive()) {
            activity.confirmFeatureChange();
        } else {
            activity.requestStorageAndHandleVideo(activity.selectedItemPath, activity.currentAction);
        }
    }

    /**
     * Each type applies straight away unless the magical-border or presets wallpaper is live. Otherwise
     * featureSwitch is unchecked and the option goes to confirmFeatureSwitch. Any type that is not
     * preset, image URL or default falls into the gallery branch.
     */
    public static void handleSelection(MainActivity activity, String optionType, String optionValue) {
        Log.e("aaaaa", optionValue + "_");
        // currentAction is overwritten here, so any value an earlier click set is gone before
        // confirmFeatureSwitch builds its message.
        activity.currentAction = AppConstants.TYPE_OPTION;
        // The branches are tried in this order: preset, image URL, default, then everything else.
        // Inside each branch isMagicalBorderWallpaperActive is checked before
        // isPresetsWallpaperActive. For example, with the magical-border wallpaper live, a preset
        // option sets activeFeatureName to MAGICAL_BORDER_FEATURE, unchecks the overlay switch and
        // opens the dialog.
        if (optionType.equalsIgnoreCase(AppConstants.OPTION_PRESET)) {
            if (!activity.isMagicalBorderWallpaperActive() && !activity.isPresetsWallpaperActive()) {
                activity.applySelectedColors();
                return;
            }
            // featureSwitch is the shared overlay switch view, so unchecking it here also runs
            // OverlaySwitchListener when the switch was on.
            activity.featureSwitch.setChecked(false);
        } else if (!optionType.equalsIgnoreCase(AppConstants.OPTION_IMAGE_URL)) {
            if (optionType.equalsIgnoreCase(AppConstants.OPTION_DEFAULT)) {
                if (activity.isMagicalBorderWallpaperActive()) {
                    activity.featureSwitch.setChecked(false);
                } else {
                    if (!activity.isPresetsWallpaperActive()) {
                        activity.applyBorderType();
                        return;
                    }
                    activity.featureSwitch.setChecked(false);
                    // Cleared only when the presets check alone triggered. When
                    // isMagicalBorderWallpaperActive triggered, the value is kept.
                    optionValue = "";
                }
            } else {
                if (!activity.isMagicalBorderWallpaperActive() && !activity.isPresetsWallpaperActive()) {
                    // This path ends in openImagePicker, and the picked image returns through
                    // onActivityResult with request code 1234, which opens the crop view.
                    activity.requestStoragePermission();
                    return;
                }
                activity.featureSwitch.setChecked(false);
                // In this branch the value is cleared whichever of the two checks triggered.
                optionValue = "";
            }
        } else {
            if (!activity.isMagicalBorderWallpaperActive() && !activity.isPresetsWallpaperActive()) {
                // applyRailImage reads selectedWallpaper rather than this value, so callers must
                // set selectedWallpaper first, as the rail click listeners do.
                activity.pendingImagePath = optionValue;
                activity.applyRailImage();
                return;
            }
            activity.featureSwitch.setChecked(false);
        }
        activity.confirmFeatureSwitch(optionType, optionValue);
    }

    /**
     * Stores 0 for both speed and size, then reads the two values back so the preview uses exactly
     * what was stored. Unlike resetBorderDefaults, it sends no broadcast to the overlay service.
     */
    public static void disableBorderAnimation(MainActivity activity) {
        try {
            PreferenceHelper.putInt("speed", 0, activity);
            PreferenceHelper.putInt("size", 0, activity);
            int size = PreferenceHelper.getInt("size", activity);
            activity.edgeLightView.border.setSize(size);
            activity.edgeLightView.setSpeed(PreferenceHelper.getInt("speed", activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the overlay service is running, it is stopped, its switch is unchecked and
     * ChangeWindowManager is cleared, so later colour and border changes are no longer broadcast
     * to it. The current settings are then copied to finish_ keys, and the chooser for
     * MyWallpaperService may open with request code 2002.
     */
    public static void startLiveWallpaper(MainActivity activity) {
        try {
            if (activity.isServiceRunning(MyWallpaperWindowMService.class)) {
                activity.windowManagerSwitch.setChecked(false);
                Intent intent = new Intent(activity, MyWallpaperWindowMService.class);
                intent.setAction("test.action.stop");
                activity.stopService(intent);
                PreferenceHelper.putBoolean("ChangeWindowManager", false, activity);
            }
            // Both saves run before the chooser opens, so the finish_ keys already hold the
            // current shape, background, colours and border values at that moment.
            activity.saveFinishPreferences();
            activity.saveFinishedSettings();
            // ask for the live wallpaper unless this app's own wallpaper service is already set
            if (activity.shouldSetWallpaper && (activity.wallpaperManager.getWallpaperInfo() == null
                    || !activity.wallpaperManager.getWallpaperInfo().getPackageName().equals(activity.getPackageName())
                    || activity.wallpaperManager.getWallpaperInfo().getServiceName()
                    .equalsIgnoreCase(activity.getResources()
                    .getString(com.dorridex.edgelighting.R.string.magical_border_service)))) {
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(activity, MyWallpaperService.class));
                activity.startActivityForResult(intent, activity.requestCodeWallpaper);
            }
            // shouldSetWallpaper is cleared even when the chooser did not open. A second call
            // still repeats the saves but skips the chooser until something sets the flag again.
            activity.shouldSetWallpaper = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the working border, notch, colour and speed settings to finish_ keys. Missing colours
     * get fixed fallbacks, so the finish_color keys are never written as null; the integer and
     * notch values are copied exactly as read.
     */
    public void saveFinishedSettings() {
        String colorOne = PreferenceHelper.getString("color1", this);
        String colorTwo = PreferenceHelper.getString("color2", this);
        String colorThree = PreferenceHelper.getString("color3", this);
        String colorFive = PreferenceHelper.getString("color5", this);
        String colorSix = PreferenceHelper.getString("color6", this);
        String colorFour = PreferenceHelper.getString("color4", this);
        Log.e("string", colorOne + "_");
        // For example, with no "color6" stored, finish_color6 becomes #EBDA11, while a stored
        // "color1" of #FFFFFF is copied unchanged.
        String finalColorOne = colorOne == null ? "#EB1111" : colorOne;
        String finalColorTwo = colorTwo == null ? "#1A11EB" : colorTwo;
        String finalColorThree = colorThree == null ? "#EB11DA" : colorThree;
        String finalColorFive = colorFive == null ? "#11D6EB" : colorFive;
        String finalColorSix = colorSix == null ? "#EBDA11" : colorSix;
        String finalColorFour = colorFour == null ? "#11EB37" : colorFour;
        int speed = PreferenceHelper.getInt("speed", this);
        int size = PreferenceHelper.getInt("size", this);
        int top = PreferenceHelper.getInt("top", this);
        int bottom = PreferenceHelper.getInt("bottom", this);
        // Read straight from EDGE_PREFS, defaulting to false.
        boolean checkNotch = getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("checknotch", false);
        int notchTop = PreferenceHelper.getInt("notchtop", this);
        int notchRadiusTop = PreferenceHelper.getInt("notchradiustop", this);
        int notchRadiusBottom = PreferenceHelper.getInt("notchradiusbottom", this);
        int notchBottom = PreferenceHelper.getInt("notchbottom", this);
        int notchHeight = PreferenceHelper.getInt("notchheight", this);
        PreferenceHelper.putInt("finish_size", size, this);
        PreferenceHelper.putInt("finish_top", top, this);
        PreferenceHelper.putInt("finish_bottom", bottom, this);
        PreferenceHelper.putInt("finish_notchtop", notchTop, this);
        PreferenceHelper.putInt("finish_notchradiustop", notchRadiusTop, this);
        PreferenceHelper.putInt("finish_notchradiusbottom", notchRadiusBottom, this);
        PreferenceHelper.putInt("finish_notchbottom", notchBottom, this);
        PreferenceHelper.putInt("finish_notchheight", notchHeight, this);
        PreferenceHelper.putString(this, "finish_color1", finalColorOne);
        PreferenceHelper.putString(this, "finish_color2", finalColorTwo);
        PreferenceHelper.putString(this, "finish_color3", finalColorThree);
        PreferenceHelper.putString(this, "finish_color5", finalColorFive);
        PreferenceHelper.putString(this, "finish_color6", finalColorSix);
        PreferenceHelper.putString(this, "finish_color4", finalColorFour);
        PreferenceHelper.putInt("finish_speed", speed, this);
        PreferenceHelper.putBoolean("finish_checknotch", checkNotch, this);
    }

    /**
     * Turns the six borderColor strings into the seven-slot array, stores each string under its
     * colour key and updates the preview. Color.parseColor throws on a malformed string; the catch
     * then skips the remaining slots, the stores and the broadcast, while the slots already
     * written keep their new values.
     */
    public final void applyBorderColors() {
        try {
            Log.e("strBorderColorOne 11", borderColorOne + "_");
            borderColors[0] = Color.parseColor(borderColorOne);
            borderColors[1] = Color.parseColor(borderColorTwo);
            borderColors[2] = Color.parseColor(borderColorThree);
            borderColors[3] = Color.parseColor(borderColorFive);
            borderColors[4] = Color.parseColor(borderColorSix);
            borderColors[5] = Color.parseColor(borderColorFour);
            borderColors[6] = Color.parseColor(borderColorOne);
            PreferenceHelper.putString(this, "color1", borderColorOne);
            PreferenceHelper.putString(this, "color2", borderColorTwo);
            PreferenceHelper.putString(this, "color3", borderColorThree);
            PreferenceHelper.putString(this, "color5", borderColorFive);
            PreferenceHelper.putString(this, "color6", borderColorSix);
            PreferenceHelper.putString(this, "color4", borderColorFour);
            edgeLightView.setColors(borderColors);
            Log.e("My Pref_ 1111", getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("ChangeWindowManager", false) + "_");
            // The overlay service is asked to reload its colours only while ChangeWindowManager is
            // true. startWindowManagerService and checkOverlayPermission set that flag, and
            // stopOverlayService clears it.
            if (getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Color");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestStoragePermission() {
        // The gallery opens only when both storage permissions are already held.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.e("Heree", "Here111");
            // The picker's result returns through onActivityResult with request code 1234, where
            // the image is loaded into the crop view.
            openImagePicker();
        } else {
            // When either permission is missing, both names go into the request built below. Its
            // b() callback hands control to openImagePicker, and a() is left empty.
            g.a.h.a_2 request = new g.a.h.a_2();
            request.a = this;
            request.c = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            request.b_4 = "Permission";
            request.d = true;
            request.e = null;
            request.f = new g.a.g.a_2() {
                @Override
                public void a(String permission) {}

                @Override
                public void b() {
                    Log.e("Heree", "Here222");
                    openImagePicker();
                }
            };
            request.a();
        }
    }

    /**
     * Restores speed 5 and size 22, the same defaults onCreate uses for stored values below 1. It
     * then pushes them to the preview and, while ChangeWindowManager is set, asks the overlay
     * service to reload its border.
     */
    public final void resetBorderDefaults() {
        try {
            PreferenceHelper.putInt("speed", 5, this);
            PreferenceHelper.putInt("size", 22, this);
            int size = PreferenceHelper.getInt("size", this);
            edgeLightView.border.setSize(size);
            edgeLightView.setSpeed(PreferenceHelper.getInt("speed", this));
            if (getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for the video in DOWNLOAD_DIR under the name URLUtil.guessFileName derives from url. A
     * file that exists and has at least minValidFileSize bytes counts as downloaded: its path is
     * stored and the matching chooser opens. Otherwise the download chain starts, and that chain
     * reads selectedItemPath rather than url, so callers pass selectedItemPath as url.
     */
    public final void handleVideoClick(String url, String type) {
        Log.e("handleClickEvents", type + "_");
        if (networkHelper.isNetworkAvailable()) {
            try {
                File file = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(url, null, null));
                // For example, with minValidFileSize at 4,000,000 from the last length query, a
                // 3,000,000-byte file sets downloadStatus to "0" and is downloaded again.
                int fileSizeInBytes = (int) file.length();
                Log.e("fileSizeInBytes", fileSizeInBytes + "_" + file.getPath());
                if (!file.exists() || fileSizeInBytes < minValidFileSize) {
                    downloadStatus = "0";
                } else {
                    downloadStatus = "1";
                }
                if (downloadStatus.equalsIgnoreCase("1")) {
                    String path = AppConstants.DOWNLOAD_DIR + "/" + URLUtil.guessFileName(url, null, null);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    // The stored path has the same DOWNLOAD_DIR/name form that
                    // VideoDownloadTask.onPostExecute writes after a fresh download, so either
                    // route leaves the same preference value.
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", path);
                    editor.apply();
                    // Only a type equal to TYPE_WALLPAPER opens the magical-border chooser; every
                    // other type opens the presets chooser.
                    if (type.equalsIgnoreCase(AppConstants.TYPE_WALLPAPER)) {
                        setMagicalBorderWallpaper();
                    } else {
                        setPresetsWallpaper();
                    }
                } else {
                    // While the download runs, the magical-border tab and the last border option stay
                    // disabled and canDownload is false. showInterstitialAd enables them again.
                    downloadPanel.setVisibility(View.VISIBLE);
                    magicalBorderTab.setEnabled(false);
                    borderTypeTwentySevenOptionLayout.setEnabled(false);
                    canDownload = false;
                    // ContentLengthTask reads the video's size first and then starts
                    // VideoDownloadTask from its own onPostExecute.
                    new ContentLengthTask().execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            networkHelper.showMessage(getResources().getString(com.dorridex.edgelighting.R.string.internet_error));
        }
    }

    public RelativeLayout borderLineLayout, borderPanelLayout;

    public RecyclerView magicalCategoryFiveList;
    public ColorItem selectedColorSet;

    public ImageItem colorItemBinder;

    public RailAdapter natureRailAdapter;
    public RailAdapter secondRailAdapter;
    public WallpaperAdapter presetWallpaperAdapter;
    public MagicalBorderAdapter magicalCategoryOneAdapter;
    public MagicalBorderAdapter magicalCategoryTwoAdapter;
    public MagicalBorderAdapter colorPanelAdapter;
    public MagicalBorderAdapter magicalCategoryFourAdapter;
    public MagicalBorderAdapter magicalCategoryFiveAdapter;
    public BorderColorAdapter borderColorGridAdapter;
    public RailAdapter firstRailAdapter;
    public SeekBar sizeBar;
    public String selectedImagePath = "";
    public String selectedImageId = "";
    public ArrayList<ImageItem> abstractItems = new ArrayList<>();
    public String selectedBorderType;
    public String defaultColorSix = "#11EB37";

    /**
     * Highlights the option matching selectedBorderType, sets the matching shape on the border drawer,
     * stores the type and may broadcast the change.
     */
    public void applyBorderType() {
        Log.e("initType_2353", this.selectedBorderType + "_");
        Log.e("chooseType 11", selectedBorderType + "_");
        // All 27 option layouts are reset to the unselected background first, so afterwards
        // exactly one is highlighted, or none for an unknown type.
        borderTypeDefaultLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwoLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeThreeLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeFourLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeFiveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeSixLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeSevenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeEightLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeNineLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeElevenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwelveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeThirteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeFourteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeSixteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeSeventeenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeEighteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeNineteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyTwoLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyThreeLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyFourLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentyFiveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentySixLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeTwentySevenOptionLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        RelativeLayout selectedLayout;
        int backgroundResource;
        // selectedBorderType must be non-null, since every branch calls equals on it. There is no
        // FIFTEEN option, so that string falls through to the else branch like any unknown type.
        if (selectedBorderType.equals("line")) {
            selectedLayout = borderTypeDefaultLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_ONE")) {
            selectedLayout = borderTypeOneLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWO")) {
            selectedLayout = borderTypeTwoLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_THREE")) {
            selectedLayout = borderTypeThreeLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FOUR")) {
            selectedLayout = borderTypeFourLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FIVE")) {
            selectedLayout = borderTypeFiveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SIX")) {
            selectedLayout = borderTypeSixLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SEVEN")) {
            selectedLayout = borderTypeSevenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_EIGHT")) {
            selectedLayout = borderTypeEightLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_NINE")) {
            selectedLayout = borderTypeNineLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TEN")) {
            selectedLayout = borderTypeTenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_ELEVEN")) {
            selectedLayout = borderTypeElevenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWELVE")) {
            selectedLayout = borderTypeTwelveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_THIRTEEN")) {
            selectedLayout = borderTypeThirteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FOURTEEN")) {
            selectedLayout = borderTypeFourteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SIXTEEN")) {
            selectedLayout = borderTypeSixteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SEVENTEEN")) {
            selectedLayout = borderTypeSeventeenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_EIGHTEEN")) {
            selectedLayout = borderTypeEighteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_NINETEEN")) {
            selectedLayout = borderTypeNineteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTY")) {
            selectedLayout = borderTypeTwentyLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYONE")) {
            selectedLayout = borderTypeTwentyOneLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYTWO")) {
            selectedLayout = borderTypeTwentyTwoLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYTHREE")) {
            selectedLayout = borderTypeTwentyThreeLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYFOUR")) {
            selectedLayout = borderTypeTwentyFourLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYFIVE")) {
            selectedLayout = borderTypeTwentyFiveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYSIX")) {
            selectedLayout = borderTypeTwentySixLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYSEVEN")) {
            selectedLayout = borderTypeTwentySevenOptionLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else {
            // Unknown type: no option is highlighted
            borderTypeDefaultLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwoLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeThreeLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeFourLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeFiveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeSixLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeSevenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeEightLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeNineLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeElevenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwelveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeThirteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeFourteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeSixteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeSeventeenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeEighteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeNineteenLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyTwoLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyThreeLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyFourLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentyFiveLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeTwentySixLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            // selectedLayout must still be assigned in this branch so the shared
            // setBackgroundResource call below has a target; it receives the unselected
            // background, so the last option also ends unselected.
            selectedLayout = borderTypeTwentySevenOptionLayout;
            backgroundResource = R.drawable.bg_unselected_white;
        }
        selectedLayout.setBackgroundResource(backgroundResource);
        // Shape drawn along the border; the plain line and unknown types use none
        int shapeResource = 0;
        if (selectedBorderType.equals("BORDER_TYPE_OPTION_ONE")) {
            shapeResource = R.drawable.ic_option_one;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWO")) {
            shapeResource = R.drawable.ic_option_two;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_THREE")) {
            shapeResource = R.drawable.ic_option_three;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FOUR")) {
            shapeResource = R.drawable.ic_option_four;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FIVE")) {
            shapeResource = R.drawable.ic_option_five;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SIX")) {
            shapeResource = R.drawable.ic_option_six;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SEVEN")) {
            shapeResource = R.drawable.ic_option_seven;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_EIGHT")) {
            shapeResource = R.drawable.ic_option_eight;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_NINE")) {
            shapeResource = R.drawable.ic_option_nine;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TEN")) {
            shapeResource = R.drawable.ic_option_ten;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_ELEVEN")) {
            shapeResource = R.drawable.ic_option_eleven;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWELVE")) {
            shapeResource = R.drawable.ic_option_twelve;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_THIRTEEN")) {
            shapeResource = R.drawable.ic_options_thirteen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_FOURTEEN")) {
            shapeResource = R.drawable.ic_options_fourteen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SIXTEEN")) {
            shapeResource = R.drawable.ic_option_sixteen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_SEVENTEEN")) {
            shapeResource = R.drawable.ic_option_seventeen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_EIGHTEEN")) {
            shapeResource = R.drawable.ic_option_eighteen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_NINETEEN")) {
            shapeResource = R.drawable.ic_option_nineteen;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTY")) {
            shapeResource = R.drawable.ic_option_twenty;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYONE")) {
            shapeResource = R.drawable.ic_option_twentyone;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYTWO")) {
            shapeResource = R.drawable.ic_option_twentytwo;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYTHREE")) {
            shapeResource = R.drawable.ic_option_twentythree;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYFOUR")) {
            shapeResource = R.drawable.ic_option_twentyfour;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYFIVE")) {
            shapeResource = R.drawable.ic_option_twentyfive;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYSIX")) {
            shapeResource = R.drawable.ic_option_twentysix;
        } else if (selectedBorderType.equals("BORDER_TYPE_OPTION_TWENTYSEVEN")) {
            shapeResource = R.drawable.ic_option_twentyseven;
        }
        // A shape bitmap is decoded only for types that have one. "line" and unknown types pass
        // null to setShape together with the type string.
        Bitmap shapeBitmap = shapeResource != 0
                ? BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), shapeResource)
                : null;
        edgeLightView.border.setShape(selectedBorderType, shapeBitmap);
        // The type is stored under "shape". onCreate reads it back with "line" as the fallback,
        // and saveFinishPreferences copies it to finish_shape.
        PreferenceHelper.putString(this, "shape", this.selectedBorderType);
        if (getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }

    }

    /**
     * Calls helper.refresh on all nine image adapters: the five magical categories, the three
     * background rails and the preset list.
     */
    public final void resetAllSelectors(){
        magicalCategoryOneAdapter.helper.refresh();
        magicalCategoryTwoAdapter.helper.refresh();
        magicalCategoryThreeAdapter.helper.refresh();
        magicalCategoryFourAdapter.helper.refresh();
        magicalCategoryFiveAdapter.helper.refresh();
        firstRailAdapter.helper.refresh();
        secondRailAdapter.helper.refresh();
        thirdRailAdapter.helper.refresh();
        presetWallpaperAdapter.helper.refresh();
    }

    /**
     * Refreshes only the five MagicalBorderAdapter selectors, leaving the three rail adapters
     * and presetWallpaperAdapter untouched.
     */
    public final void resetColorSelectors(){
        magicalCategoryOneAdapter.helper.refresh();
        magicalCategoryTwoAdapter.helper.refresh();
        magicalCategoryThreeAdapter.helper.refresh();
        magicalCategoryFourAdapter.helper.refresh();
        magicalCategoryFiveAdapter.helper.refresh();
    }

    /**
     * Applies selectedWallpaper's image as the background. If the file is already in DOWNLOAD_DIR,
     * it is applied from disk once both storage permissions are held. Otherwise, with a network,
     * ImageDownloadTask fetches it first. In both cases a missing permission hands the activity to
     * a listener class, ApplyImageOnPermission or DownloadOnPermission, for the granted case.
     */
    public final void applyRailImage(){
        savedNameOne = AppConstants.savedFileName;
        imageUrl = selectedWallpaper.imageUrl;
        selectedImageId = selectedWallpaper.imageId;
        // The local name is URLUtil.guessFileName of the image URL, the same name that
        // ImageDownloadTask writes and that its onPostExecute rebuilds.
        final File railImageFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(imageUrl, null, null));
        if (railImageFile.exists()) {
            selectedImagePath = railImageFile.getAbsolutePath();
            Log.e("File Exists", "Yes..." + selectedImagePath+"_"+selectedImageId+"_");
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Heree","Here111");
                applyImageFromPath(selectedImagePath);
            } else {
                a_2 permissionManager = new a_2();
                permissionManager.a = MainActivity.this;
                permissionManager.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                permissionManager.b_4 = "Permission";
                permissionManager.d = true;
                permissionManager.e = null;
                permissionManager.f = new ApplyImageOnPermission(MainActivity.this);
                permissionManager.a();
            }
        } else {
            Log.e("File Exists", "Not...");
            // Without a network there is nothing to download, so only a message is shown and no
            // permission is requested.
            if (!networkHelper.isNetworkAvailable()) {
                networkHelper.showMessage(getString(R.string.internet_error));
                return;
            } else {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    final ImageDownloadTask task = new ImageDownloadTask();
                    task.execute();
                } else {
                    a_2 permissionManager = new a_2();
                    permissionManager.a = MainActivity.this;
                    permissionManager.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    permissionManager.b_4 = "Permission";
                    permissionManager.d = true;
                    permissionManager.e = null;
                    permissionManager.f = new DownloadOnPermission(MainActivity.this);
                    permissionManager.a();
                }
            }
        }
    }

    /**
     * Copies selectedColorSet's four colors into borderColors, stores them, pushes them to
     * edgeLightView and may notify the window manager. selectedColorSet must be non-null.
     */
    public final void applySelectedColors() {
        Log.e("Color Details BColor..",""+selectedColorSet.colorOne+"_"+selectedColorSet.colorTwo+"_"+selectedColorSet.colorThree+"_"+selectedColorSet.colorFour+"_");
        // The four colours of the set fill slots 0 to 3 and then repeat from the start, so slots
        // 4, 5 and 6 hold colours one, two and three. For a two-colour set whose missing third and
        // fourth colours were filled from codes 1 and 2, the slots read one, two, one, two, one,
        // two, one.
        borderColors[0] = Color.parseColor(selectedColorSet.colorOne);
        borderColors[1] = Color.parseColor(selectedColorSet.colorTwo);
        borderColors[2] = Color.parseColor(selectedColorSet.colorThree);
        borderColors[3] = Color.parseColor(selectedColorSet.colorFour);
        borderColors[4] = Color.parseColor(selectedColorSet.colorOne);
        borderColors[5] = Color.parseColor(selectedColorSet.colorTwo);
        borderColors[6] = Color.parseColor(selectedColorSet.colorThree);
        // The stored keys use a different order from the slots: color5 gets colour four, color6
        // gets colour one and color4 gets colour two.
        PreferenceHelper.putString(MainActivity.this, "color1", selectedColorSet.colorOne);
        PreferenceHelper.putString(MainActivity.this, "color2", selectedColorSet.colorTwo);
        PreferenceHelper.putString(MainActivity.this, "color3", selectedColorSet.colorThree);
        PreferenceHelper.putString(MainActivity.this, "color5", selectedColorSet.colorFour);
        PreferenceHelper.putString(MainActivity.this, "color6", selectedColorSet.colorOne);
        PreferenceHelper.putString(MainActivity.this, "color4", selectedColorSet.colorTwo);

        // The preview update, the stored URL and the grid refresh run only after all colours are
        // stored. A failure among these steps is logged, and redirectToNativeScreen still runs.
        try {
            edgeLightView.setColors(borderColors);
            networkHelper.putString("SELECTED_BORDER_COLOR_FROM_URL", selectedColorSet.url);
            borderColorGridAdapter.helper.refresh();
            if (getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
                Intent intent2 = new Intent("actionChangeWindowManager");
                intent2.putExtra("ControlWindow", "Color");
                sendBroadcast(intent2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This opens the live wallpaper chooser when the wallpaper switch is off, so a colour
        // choice can also start the edge-light wallpaper.
        redirectToNativeScreen();
    }

    /**
     * Static alias of the overlay switch view. Because it is static, it keeps pointing at the view
     * of the instance that ran onCreate last.
     */
    public static Switch presetSwitch;
    public int selectedIndex;
    public WallpaperAdapter wallpaperAdapter;
    public int previousIndex;
    public RelativeLayout controlLayout;
    public ImageItem magicalItem;
    public NestedScrollView scrollView;
    public ImageView previewImageView;
    public RelativeLayout presetPanelLayout;
    public RelativeLayout magicalPanelLayout;
    public RelativeLayout colorPanelLayout;
    public RelativeLayout wallpaperPanelLayout;
    public RelativeLayout settingsLayout;
    /**
     * The current or most recent video download. onBackPressed refuses to leave while it is
     * PENDING or RUNNING. ContentLengthTask assigns it just before executing it.
     */
    public VideoDownloadTask downloadTask;
    public RelativeLayout rateUsLayout;
    public RelativeLayout shareLayout;
    public TextView adsShowingText;
    public RecyclerView presetRecyclerView;
    public RelativeLayout privacyLayout;
    public RelativeLayout moreAppsLayout;
    public RelativeLayout loadingLayout;
    public ColorItem borderColorModel;
    public AlertDialog ratingExitDialog;
    public BorderColorAdapter borderColorAdapter;
    public AlertDialog exitDialog;
    /**
     * Container of the crop screen. It is shown when a picked image arrives, and the control
     * layout is hidden while it is up.
     */
    public LinearLayout cropLayout;
    public Switch overlaySwitch;
    public Switch liveWallpaperSwitch;
    public TextView cropDoneText;
    public Switch edgeLightSwitch;
    public WallpaperItem presetItem;
    public int[] colorArray;
    public String selectedRating = "";
    public int wallpaperRequestCode = 1001;
    public int edgeLightRequestCode = 2002;
    public boolean shouldRefresh = true;
    /**
     * URL of the chosen video. ContentLengthTask and VideoDownloadTask read this field rather than
     * a parameter, and handleVideoClick's file check derives the same file name from it. The
     * background-image switch also reuses it to hold a local image path.
     */
    public String selectedItemPath = "";
    public String borderColorCode = "#EB1111";
    public ArrayList<ColorItem> borderColorList = new ArrayList<>();
    public ArrayList<ImageItem> magicalList = new ArrayList<>();
    public int aspectRatioX = 0;
    public int aspectRatioY = 0;
    public String selectedColorName = "";
    public boolean isLoading = false;
    /**
     * When true, back goes straight to default handling instead of an exit dialog. It starts
     * false.
     */
    public boolean canExitDirectly = false;
    public boolean isActive = true;

    /**
     * Runs handleVideoClick at once when storage write is granted. Otherwise b of the callback
     * calls handleVideoClick with the same path and action, and a does nothing.
     */
    public final void requestStorageAndHandleVideo(String path, String action) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handleVideoClick(path, action);
        } else {
            g.a.h.a_2 storagePermissionRequest = new g.a.h.a_2();
            storagePermissionRequest.a = this;
            storagePermissionRequest.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            storagePermissionRequest.b_4 = "Permission";
            storagePermissionRequest.d = true;
            storagePermissionRequest.e = null;
            storagePermissionRequest.f = new g.a.g.a_2() {
                @Override
                public void a(String permissionName) {
                }

                @Override
                public void b() {
                    handleVideoClick(path, action);
                }
            };
            storagePermissionRequest.a();
        }
    }

    /**
     * Builds and shows a new rating dialog on every call. from = "rate_us_button" always hides the
     * don't-show box. For any other caller the box is shown only from the sixth launch on, and
     * only while the stored status is not RATING_DONT_SHOW.
     */
    public final void showRatingDialog(final String from) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.rating_popup, null);
            builder.setView(dialogLayout);
            final AlertDialog dialog = builder.show();
            final ImageView imgStarOne = (ImageView) dialogLayout.findViewById(R.id.imgStarOne);
            final ImageView imgStarTwo = (ImageView) dialogLayout.findViewById(R.id.imgStarTwo);
            final ImageView imgStarThree = (ImageView) dialogLayout.findViewById(R.id.imgStarThree);
            final ImageView imgStarFour = (ImageView) dialogLayout.findViewById(R.id.imgStarFour);
            final ImageView imgStarFive = (ImageView) dialogLayout.findViewById(R.id.imgStarFive);
            final TextView txtExitYes = (TextView) dialogLayout.findViewById(R.id.txtExitYes);
            final TextView txtExitNo = (TextView) dialogLayout.findViewById(R.id.txtExitNo);
            CheckBox cbDontShow = (CheckBox) dialogLayout.findViewById(R.id.cbDontShow);
            if (from.equalsIgnoreCase("rate_us_button")) {
                cbDontShow.setVisibility(View.INVISIBLE);
            } else {
                // Example: on the fifth launch the counter reads 5, so the box stays hidden, even
                // though onCreate already opens this dialog from the fourth launch on.
                if (networkHelper.getInteger("actionApplylivewallpaper").intValue() >= 6) {
                    if (!PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("action_app_open_status", "").equalsIgnoreCase(AppConstants.RATING_DONT_SHOW)) {
                        cbDontShow.setVisibility(View.VISIBLE);
                    } else {
                        cbDontShow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    cbDontShow.setVisibility(View.INVISIBLE);
                }
            }

            // Ticking the box stores RATING_DONT_SHOW, which onCreate checks before opening this
            // dialog at launch; unticking it stores RATING_SHOW.
            cbDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        networkHelper.putString("action_app_open_status", AppConstants.RATING_DONT_SHOW);
                    } else {
                        networkHelper.putString("action_app_open_status", AppConstants.RATING_SHOW);
                    }
                }
            });

            imgStarOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedRating holds the chosen star count, "1" to "5". One to three stars
                    // label the button feed_back, four or five label it rate_us. The field is not
                    // cleared when the dialog opens, so a count picked in an earlier dialog still
                    // counts.
                    selectedRating = "1";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    imgStarOne.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarTwo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarThree.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarFour.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarFive.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });
            // Each star listener fills its own star and the stars before it and blanks the rest.
            // Stars one to three label the button feed_back, and stars four and five label it
            // rate_us.
            imgStarTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "2";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    imgStarOne.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarTwo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarThree.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarFour.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarFive.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });

            imgStarThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "3";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    imgStarOne.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarTwo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarThree.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarFour.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    imgStarFive.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });

            imgStarFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "4";
                    txtExitYes.setText(getResources().getString(R.string.rate_us));
                    imgStarOne.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarTwo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarThree.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarFour.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarFive.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });

            imgStarFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "5";
                    txtExitYes.setText(getResources().getString(R.string.rate_us));
                    imgStarOne.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarTwo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarThree.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarFour.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    imgStarFive.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                }
            });

            // The confirm button only shows rating_error until a star is picked. Four or five
            // stars open the store page from str_play_store_link; one to three open an email
            // chooser for feedback. In both cases the dialog is dismissed first.
            txtExitYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!selectedRating.isEmpty()) {
                            dialog.dismiss();
                            if (selectedRating.equals("4") || selectedRating.equals("5")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(getResources().getString(R.string.str_play_store_link)));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:feedback@mail.example")); // only email apps should handle this
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Edge Lighting - App Feedback");
                                intent.putExtra(Intent.EXTRA_TEXT, "");
                                startActivity(Intent.createChooser(intent, "Chooser Title"));
                            }

                        } else {
                            networkHelper.showMessage(getString(R.string.rating_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            txtExitNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the overlay service with the preview's current size if it is not running, resets
     * border speed and size, forces the plain "line" border, and then downloads or applies the
     * video in selectedItemPath. Failures in the first part are logged, and the video step still
     * runs.
     */
    public final void startPresetFeature() {
        try {

            Log.e("startPresetFeature", "startPresetFeature");
            final Intent serviceIntent = new Intent(MainActivity.this, MyWallpaperWindowMService.class);
            serviceIntent.setAction("test.action.start");
            serviceIntent.putExtra("width", edgeLightView.getWidth());
            serviceIntent.putExtra("height", edgeLightView.getHeight());

            if (!isServiceRunning(MyWallpaperWindowMService.class)) {
                startService(serviceIntent);
                // ChangeWindowManager is set only when this call starts the service; a service
                // that was already running keeps whatever value the flag had.
                PreferenceHelper.putBoolean("ChangeWindowManager", true, this);
            }
            resetBorderDefaults();
            // A preset is shown with the plain line border: the type is set to "line", and
            // applyBorderType highlights it, clears the shape bitmap and stores it.
            selectedBorderType = "line";
            applyBorderType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // handleVideoClick receives currentAction, which the preset click listener set to
            // FEATURE_PRESET before calling here.
            handleVideoClick(selectedItemPath, currentAction);
        } else {
            g.a.h.a_2 storagePermissionRequest = new g.a.h.a_2();
            storagePermissionRequest.a = this;
            storagePermissionRequest.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            storagePermissionRequest.b_4 = "Permission";
            storagePermissionRequest.d = true;
            storagePermissionRequest.e = null;
            storagePermissionRequest.f = new g.a.g.a_2() {
                @Override
                public void b() {
                    handleVideoClick(selectedItemPath, currentAction);
                }

                // Unlike requestStorageAndHandleVideo, a here calls stopOverlayService.
                @Override
                public void a(String permissionName) {
                    stopOverlayService();
                }
            };
            storagePermissionRequest.a();
        }
    }

    /**
     * Dispatches on the request code: 5469 and 6469 come back from the overlay permission screen,
     * 1234 from the image picker, and 1001 and 2002 from the live wallpaper chooser. Paths that
     * neither return early nor succeed fall through to unchecking presetSwitch at the end, and
     * every exception is logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.e("onActivityResult", requestCode + "_");
            if (requestCode == 5469) {
                // overlay permission screen for the window manager service
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    if (liveWallpaperSwitch.isChecked()) {
                        clearLiveWallpaper();
                    }
                    startWindowManagerService();
                    return;
                }
            } else {
                if (requestCode != 6469) {
                    if (requestCode == 1234 && resultCode == RESULT_OK) {
                        // picked image is shown in the crop view
                        String uriString = data.getData().toString();
                        final Uri imageUri = data.getData();
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.setShowCropOverlay(true);
                        // For example, on a 1080 x 2340 display the crop box is fixed to the ratio
                        // 1080:2340.
                        cropImageView.setAspectRatio(screenWidth, screenHeight);
                        // The crop box is locked to the screen's aspect ratio.
                        cropImageView.setFixedAspectRatio(true);
                        Log.e("uri", uriString + "_");
                        // Glide loads the picked URI as a bitmap in the background and delivers it
                        // to onResourceReady on the main thread. Only then is the crop view
                        // filled, the controls hidden and the apply button bound to this URI.
                        Glide.with(this).asBitmap().load(uriString).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                cropImageView.setImageBitmap(resource);
                                try {
                                    cropLayout.setVisibility(View.VISIBLE);
                                    controlLayout.setVisibility(View.GONE);
                                    cropDoneText.setOnClickListener(new CropApplyClickListener(MainActivity.this, imageUri));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                shouldRefresh = true;
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                        return;
                    }
                    // Codes other than 1234, 1001, 2002, 5469 and 6469 end here with no further
                    // action.
                    if (requestCode != wallpaperRequestCode) {
                        if (requestCode != edgeLightRequestCode) {
                            return;
                        }
                        // Result from the edge-light chooser (2002). If there is no live wallpaper
                        // afterwards, or the live one is not this app's edge_light_service, the
                        // saved rail image and last wallpaper are cleared, both switches are
                        // turned off and all selectors are refreshed.
                        if (wallpaperManager.getWallpaperInfo() == null) {
                            networkHelper.putString("last_selected_wallpaper", "");
                            networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", "");
                            liveWallpaperSwitch.setChecked(false);
                            edgeLightSwitch.setChecked(false);
                            shouldRefresh = true;
                            resetAllSelectors();
                            return;
                        }
                        if (!wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                                || !wallpaperManager.getWallpaperInfo().getServiceName()
                                .equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                            networkHelper.putString("last_selected_wallpaper", "");
                            networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", "");
                            liveWallpaperSwitch.setChecked(false);
                            edgeLightSwitch.setChecked(false);
                            shouldRefresh = true;
                            resetAllSelectors();
                            return;
                        }
                        // The edge-light wallpaper is live. The switches turn on, the preset URL
                        // is cleared, the chosen colour set's URL is stored for the grid, and the
                        // border type is re-applied before the success popup.
                        liveWallpaperSwitch.setChecked(true);
                        edgeLightSwitch.setChecked(true);
                        networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        Log.e("MeckColor", selectedColorName + "_" + selectedBorderType + "_");
                        if (selectedColorSet != null) {
                            Log.e("MeckColor11", selectedColorSet.imageId + "_" + selectedColorSet.url + "_");
                            networkHelper.putString("SELECTED_BORDER_COLOR_FROM_URL", selectedColorSet.url);
                            borderColorGridAdapter.notifyDataSetChanged();
                        } else {
                            Log.e("MeckColor 22", "borderColorModel is null_");
                        }
                        // When selectedBorderType is empty, the border type is not re-applied.
                        if (!selectedBorderType.isEmpty()) {
                            applyBorderType();
                        }
                        shouldRefresh = true;
                    } else {
                        Log.e("strSelectedFur", currentAction + "_");
                        // Result from the video chooser (1001). With no live wallpaper, the state
                        // is reset through clearLiveWallpaper and no popup is shown.
                        if (wallpaperManager.getWallpaperInfo() == null) {
                            clearLiveWallpaper();
                            return;
                        }
                        liveWallpaperSwitch.setChecked(false);
                        shouldRefresh = true;
                        Log.e("getServiceName.1", wallpaperManager.getWallpaperInfo().getServiceName() + "_");
                        // The ring is reset to 0 of 100 so the next download starts from empty.
                        progressIndicator.setProgress(0.0, 100.0);
                        // If the magical-border service is live, its video URL from
                        // selectedWallpaper is stored, the preset URL is cleared, the overlay is
                        // stopped and presetSwitch is unchecked. If the presets service is live,
                        // selectedPreset's URL is stored and presetSwitch is checked. Any other
                        // wallpaper returns without the popup.
                        if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                                && wallpaperManager.getWallpaperInfo().getServiceName()
                                .equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                            networkHelper.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", selectedWallpaper.videoUrl);
                            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            stopOverlayService();
                            presetSwitch.setChecked(false);
                            resetColorSelectors();
                            presetWallpaperAdapter.notifyDataSetChanged();
                        } else {
                            if (!wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                                    || !wallpaperManager.getWallpaperInfo().getServiceName()
                                    .equalsIgnoreCase(getResources().getString(R.string.presets_service))) {
                                return;
                            }
                            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", selectedPreset.videoUrl);
                            networkHelper.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", "");
                            presetWallpaperAdapter.notifyDataSetChanged();
                            resetColorSelectors();
                            presetSwitch.setChecked(true);
                        }
                    }
                    // Reached only through the 2002 success path and the two recognised 1001
                    // services.
                    showSuccessPopup();
                    return;
                }
                // overlay permission screen for the preset feature
                Log.e("11_11", "44_44");
                // 6469 result: with overlay permission the preset feature starts; without it the
                // live wallpaper is cleared and presetSwitch is unchecked below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        if (liveWallpaperSwitch.isChecked()) {
                            clearLiveWallpaper();
                        }
                        startPresetFeature();
                        return;
                    }
                    Log.e("11_11", "44_4455");
                    clearLiveWallpaper();
                }
            }
            presetSwitch.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is refused with a message while a video download is pending or running. It is ignored
     * while adsShowingText is visible, goes to default handling when canExitDirectly is true, and
     * otherwise opens one of the two exit dialogs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (downloadTask != null && (downloadTask.getStatus() == AsyncTask.Status.RUNNING
                    || downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
                networkHelper.showMessage(getString(R.string.please_wait_download));
            } else if (adsShowingText.getVisibility() == View.VISIBLE) {
                Log.e("txtAdsShowingText", "txtAdsShowingText");
            } else {
                if (canExitDirectly) {
                    // isActive is cleared before the default back handling runs.
                    isActive = false;
                    getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                // An actionApplylivewallpaper count of 3 or less shows exitDialog; 4 or more shows
                // ratingExitDialog.
                Log.e("Exitt", networkHelper.getInteger("actionApplylivewallpaper") + "_");
                (networkHelper.getInteger("actionApplylivewallpaper").intValue() <= 3 ? exitDialog : ratingExitDialog).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static alias of the same overlay switch view. onResume sets it to match whether
     * MyWallpaperWindowMService is running.
     */
    public static Switch defaultSwitch;
    /**
     * Background colour string, "#000000" when nothing is stored. Turning off the background-image
     * switch sets it to "#aa242a38".
     */
    public String backgroundColor;
    public PresetCategoryAdapter presetCategoryAdapter;
    public RecyclerView backgroundCategoryRecycler;
    /**
     * Path or link given to customImage along with mode 2. applyImageFromPath sets it to the path
     * of the cached JPEG.
     */
    public String backgroundLink;
    public RecyclerView firstRailList;
    public int notchBottom;
    public SeekBar notchBottomRadiusSeekBar;
    public CategoryAdapter backgroundCategoryAdapter;
    public int notchRadiusTop;
    public int size;
    public RailAdapter thirdRailAdapter;
    public TextView privacyPolicyText;
    public LinearLayout selectFromGalleryLayout;
    /**
     * Item last tapped in a rail or a magical category. applyRailImage reads its image URL and id,
     * and the 1001 result stores its video URL.
     */
    public ImageItem selectedWallpaper;
    public ImageView presetsInfoIcon;
    public RelativeLayout borderTypeDefaultLayout;
    /**
     * Download progress panel, visible from the start of a download until
     * VideoDownloadTask.onPostExecute.
     */
    public RelativeLayout downloadPanel;
    public TextView magicalCategoryOneText;
    public TextView magicalCategoryTwoText;
    public TextView magicalCategoryThreeText;
    public TextView magicalCategoryFourText;
    public TextView magicalCategoryFiveText;
    public RecyclerView magicalCategoryOneList;
    public RecyclerView magicalCategoryTwoList;
    public RecyclerView magicalCategoryThreeList;
    public RecyclerView magicalCategoryFourList;
    public MagicalBorderAdapter magicalCategoryThreeAdapter;
    public RecyclerView borderColorGrid;
    public RadioButton twoColorsRadio;
    public RadioButton threeColorsRadio;
    public RadioButton fourColorsRadio;
    /**
     * Background mode passed to customImage.applyBackground. It is 0 on a fresh start or after the
     * image is turned off, and 2 once an image has been applied.
     */
    public int background;
    public boolean isBusy;
    public LinearLayout cropRootLayout;
    public CropImageView cromImageView;
    public Switch enableWallpaperSwitch;
    public Switch backgroundImageSwitch;
    public SeekBar speedBar;
    public SeekBar radiusTopSeekBar;
    public RecyclerView presetWallpaperList;
    /**
     * Colours the preview starts with in onCreate. They stay at the defaults when no "color1" is
     * stored.
     */
    public int[] colors;
    public RecyclerView presetCategoryList;
    /**
     * Notch-enabled state. onCreate sets it from the stored "checknotch" flag, writes it back and
     * passes it to notchSwitch and setNotch.
     */
    public boolean notchChecked = true;
    public String pendingValue = "";
    public String currentSource = "";
    /**
     * Defaults used in onCreate when no colours are stored; the seventh slot repeats
     * defaultColorOne.
     */
    public String defaultColorOne = "#EB1111";
    public String defaultColorTwo = "#1A11EB";
    public String defaultColorThree = "#EB11DA";
    public String defaultColorFour = "#11D6EB";
    public String defaultColorFive = "#EB1111";
    /**
     * Parsed by PresetWallpapersTask and shown in shuffled order by presetWallpaperAdapter.
     */
    public ArrayList<WallpaperItem> presetWallpapers = new ArrayList<>();
    /**
     * Background categories from "backgroundimages_categories". CategoryLoadTask loads the rails
     * of only the first one.
     */
    public ArrayList<WallpaperCategory> backgroundCategories = new ArrayList<>();
    /**
     * Items of the three background rails, cleared and refilled by RailImagesTask. Each rail's
     * click listener indexes into its own list.
     */
    public ArrayList<ImageItem> rail1Items = new ArrayList<>();
    public ArrayList<ImageItem> rail2Items = new ArrayList<>();
    public ArrayList<ImageItem> rail3Items = new ArrayList<>();
    /**
     * Magical items are sorted by category name: "Magical Borders", "Abstract", "Wild Life" and
     * "Nature" fill lists one to four, and "More from Library" fills libraryItems. Items from
     * other names are dropped.
     */
    public ArrayList<ImageItem> magicalItemsOne = new ArrayList<>();
    public ArrayList<ImageItem> magicalItemsTwo = new ArrayList<>();
    public ArrayList<ImageItem> magicalItemsThree = new ArrayList<>();
    public ArrayList<ImageItem> magicalItemsFour = new ArrayList<>();
    public ArrayList<ImageItem> libraryItems = new ArrayList<>();
    public String pendingText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set up remote config and activate the fetched values once the fetch succeeds
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // The fetch runs with a minimum interval of 0, so every launch asks for fresh values
        // instead of relying on a cached result.
        // This only runs on success. On a failed fetch the values from the previous activation
        // stay in effect.
        remoteConfig.fetch(0L).addOnSuccessListener(this, result -> remoteConfig.activate());

        // Views and helpers are bound before any setting is read, because the rest of onCreate
        // writes straight into these fields.
        networkHelper = new MessageHelper(this);
        wallpaperManager = WallpaperManager.getInstance(this);
        backgroundImageSwitch = findViewById(R.id.swBackgroundImageStatus);
        liveWallpaperHelpRow = findViewById(R.id.relLiveWallpaperNotWorking);
        edgeLightingTabLine = findViewById(R.id.viewEdgeLightingLines);
        magicalBorderTabLine = findViewById(R.id.viewmagical_borderLines);
        edgeLightingTab = findViewById(R.id.relEdgeLightingRoot);
        magicalBorderTab = findViewById(R.id.relMagicalBorderRoot);
        downloadPanel = findViewById(R.id.relDownloadView);
        progressIndicator = findViewById(R.id.video_download_progress);
        adsShowingText = findViewById(R.id.txtAdsShowingText);
        privacyPolicyText = findViewById(R.id.txtPrivacyPolicy);
        rateUsText = findViewById(R.id.txtRateUs);
        edgeLightingCard = findViewById(R.id.cardEnableWallpaperRoot);
        selectFromGalleryLayout = findViewById(R.id.lvSelectFromGallery);
        loadingProgressBar = findViewById(R.id.circularProgressBar);
        // The chained assignment makes all three fields refer to the one wallpaper switch view.
        enableWallpaperSwitch = liveWallpaperSwitch = edgeLightSwitch = findViewById(R.id.swEnableWallpaper);
        customImage = findViewById(R.id.imgBackground);
        controlLayout = findViewById(R.id.lnControl);
        contentScroll = findViewById(R.id.nestedScrollEdgeLighting);
        // Likewise, the two static and two instance fields all refer to the one overlay switch
        // view.
        defaultSwitch = presetSwitch = windowManagerSwitch = featureSwitch = findViewById(R.id.swEnableOverlayApp);
        presetsInfoIcon = findViewById(R.id.imgPresetsInfo);
        borderTypeDefaultLayout = findViewById(R.id.relBorderTypeOptionsDefault);
        borderTypeOneLayout = findViewById(R.id.relBorderTypeOptionsOne);
        borderTypeTwoLayout = findViewById(R.id.relBorderTypeOptionsTwo);
        borderTypeThreeLayout = findViewById(R.id.relBorderTypeOptionsThree);
        borderTypeFourLayout = findViewById(R.id.relBorderTypeOptionsFour);
        borderTypeFiveLayout = findViewById(R.id.relBorderTypeOptionFive);
        borderTypeSixLayout = findViewById(R.id.relBorderTypeOptionsSix);
        borderTypeSevenLayout = findViewById(R.id.relBorderTypeOptionsSeven);
        borderTypeEightLayout = findViewById(R.id.relBorderTypeOptionsEight);
        borderTypeNineLayout = findViewById(R.id.relBorderTypeOptionsNine);
        borderTypeTenLayout = findViewById(R.id.relBorderTypeOptionsTen);
        borderTypeElevenLayout = findViewById(R.id.relBorderTypeOptionsEleven);
        borderTypeTwelveLayout = findViewById(R.id.relBorderTypeOptionsTwelve);
        borderTypeThirteenLayout = findViewById(R.id.relBorderTypeOptionsThirteen);
        borderTypeFourteenLayout = findViewById(R.id.relBorderTypeOptionsFourteen);
        borderTypeSixteenLayout = findViewById(R.id.relBorderTypeOptionsSixteen);
        borderTypeSeventeenLayout = findViewById(R.id.relBorderTypeOptionsSeventeen);
        borderTypeEighteenLayout = findViewById(R.id.relBorderTypeOptionsEighteen);
        borderTypeNineteenLayout = findViewById(R.id.relBorderTypeOptionsNineteen);
        borderTypeTwentyLayout = findViewById(R.id.relBorderTypeOptionsTwenty);
        borderTypeTwentyOneLayout = findViewById(R.id.relBorderTypeOptionsTwentyOne);
        borderTypeTwentyTwoLayout = findViewById(R.id.relBorderTypeOptionsTwentyTwo);
        borderTypeTwentyThreeLayout = findViewById(R.id.relBorderTypeOptionsTwentyThree);
        borderTypeTwentyFourLayout = findViewById(R.id.relBorderTypeOptionsTwentyFour);
        borderTypeTwentyFiveLayout = findViewById(R.id.relBorderTypeOptionsTwentyFive);
        borderTypeTwentySixLayout = findViewById(R.id.relBorderTypeOptionsTwentySix);
        borderTypeTwentySevenOptionLayout = findViewById(R.id.relBorderTypeOptionsTwentySeven);
        edgeLightView = findViewById(R.id.elvColorLight);
        speedBar = findViewById(R.id.sbSpeed);
        sizeBar = findViewById(R.id.sbSize);
        radiusTopSeekBar = findViewById(R.id.sbRadiusTop);
        radiusBottomSeekBar = findViewById(R.id.sbRadiusBottom);
        notchSwitch = findViewById(R.id.swNotch);
        // The notch bars map as follows: notchTopSeekBar is the top width, notchBottomSeekBar the
        // bottom width, notchTopRadiusSeekBar the top radius and notchBottomRadiusSeekBar the
        // bottom radius.
        notchTopSeekBar = findViewById(R.id.sbWidthTop);
        notchBottomSeekBar = findViewById(R.id.sbWidthBottom);
        notchHeightSeekBar = findViewById(R.id.sbHeightNotch);
        notchTopRadiusSeekBar = findViewById(R.id.sbNotchRadiusTop);
        notchBottomRadiusSeekBar = findViewById(R.id.sbNotchRadiusBottom);

        borderColorGrid = findViewById(R.id.rvBorderColor);
        // The colour grid shows three sets per row.
        borderColorGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The initial adapter is paired with twoColorSets and COLOR_TYPE_TWO to match twoColorsRadio,
        // which is the radio checked by default below.
        borderColorGridAdapter = new BorderColorAdapter(this, twoColorSets, AppConstants.COLOR_TYPE_TWO);
        borderColorGrid.setAdapter(borderColorGridAdapter);

        twoColorsRadio = findViewById(R.id.rbSelectColorTwo);
        threeColorsRadio = findViewById(R.id.rbSelectColorThree);
        fourColorsRadio = findViewById(R.id.rbSelectColorFour);
        // The radios are checked before their listeners are attached further down, so no listener
        // runs here.
        twoColorsRadio.setChecked(true);
        threeColorsRadio.setChecked(false);
        fourColorsRadio.setChecked(false);

        presetWallpaperList = findViewById(R.id.rvPresetWallpaper);
        presetWallpaperList.setLayoutManager(new LinearLayoutManager(
                MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Each adapter is given the same list object that a load task later clears and refills, so
        // calling notifyDataSetChanged after a load is enough to show the new data.
        presetWallpaperAdapter = new WallpaperAdapter(this, presetWallpapers);
        presetWallpaperList.setAdapter(presetWallpaperAdapter);

        presetCategoryList = findViewById(R.id.rvPresetWallpaperCategory);
        presetCategoryList.setLayoutManager(new LinearLayoutManager(
                MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        presetCategoryAdapter = new PresetCategoryAdapter(MainActivity.this, presetCategories);
        presetCategoryList.setAdapter(presetCategoryAdapter);

        cropLayout = findViewById(R.id.lvCropRoot);
        cropImageView = findViewById(R.id.cromImageView);
        cropDoneText = findViewById(R.id.txtCropImage);

        backgroundCategoryRecycler = findViewById(R.id.rvBackgroundWallpaperCategory);
        backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        firstRailList = findViewById(R.id.rvRailWallpaperOne);
        secondRailList = findViewById(R.id.rvRailWallpaperTwo);
        thirdRailList = findViewById(R.id.rvRailWallpaperThree);

        firstRailList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        secondRailList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        thirdRailList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        backgroundCategoryAdapter = new CategoryAdapter(this, backgroundCategories);
        backgroundCategoryRecycler.setAdapter(backgroundCategoryAdapter);

        firstRailAdapter = new RailAdapter(this, rail1Items);
        firstRailList.setAdapter(firstRailAdapter);

        secondRailAdapter = new RailAdapter(this, rail2Items);
        secondRailList.setAdapter(secondRailAdapter);

        thirdRailAdapter = new RailAdapter(this, rail3Items);
        thirdRailList.setAdapter(thirdRailAdapter);

        magicalBorderCard = findViewById(R.id.cardMagicalBorderRoot);
        magicalCategoryOneText = findViewById(R.id.txtMagicalCategoryOne);
        magicalCategoryTwoText = findViewById(R.id.txtMagicalCategoryTwo);
        magicalCategoryThreeText = findViewById(R.id.txtMagicalCategoryThree);
        magicalCategoryFourText = findViewById(R.id.txtMagicalCategoryFour);
        magicalCategoryFiveText = findViewById(R.id.txtMagicalCategoryFive);

        magicalCategoryOneText.setTypeface(magicalCategoryOneText.getTypeface(), Typeface.BOLD);
        magicalCategoryTwoText.setTypeface(magicalCategoryTwoText.getTypeface(), Typeface.BOLD);
        magicalCategoryThreeText.setTypeface(magicalCategoryThreeText.getTypeface(), Typeface.BOLD);
        magicalCategoryFourText.setTypeface(magicalCategoryFourText.getTypeface(), Typeface.BOLD);
        magicalCategoryFiveText.setTypeface(magicalCategoryFiveText.getTypeface(), Typeface.BOLD);

        magicalCategoryOneList = findViewById(R.id.rvMagicalCategoryOne);
        magicalCategoryTwoList = findViewById(R.id.rvMagicalCategoryTwo);
        magicalCategoryThreeList = findViewById(R.id.rvMagicalCategoryThree);
        magicalCategoryFourList = findViewById(R.id.rvMagicalCategoryFour);
        magicalCategoryFiveList = findViewById(R.id.rvMagicalCategoryFive);

        magicalCategoryOneList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        magicalCategoryTwoList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        magicalCategoryThreeList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        magicalCategoryFourList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        magicalCategoryFiveList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        magicalCategoryOneAdapter = new MagicalBorderAdapter(this, magicalItemsOne);
        magicalCategoryOneList.setAdapter(magicalCategoryOneAdapter);

        magicalCategoryTwoAdapter = new MagicalBorderAdapter(this, magicalItemsTwo);
        magicalCategoryTwoList.setAdapter(magicalCategoryTwoAdapter);

        magicalCategoryThreeAdapter = new MagicalBorderAdapter(this, magicalItemsThree);
        magicalCategoryThreeList.setAdapter(magicalCategoryThreeAdapter);

        magicalCategoryFourAdapter = new MagicalBorderAdapter(this, magicalItemsFour);
        magicalCategoryFourList.setAdapter(magicalCategoryFourAdapter);

        magicalCategoryFiveAdapter = new MagicalBorderAdapter(this, libraryItems);
        magicalCategoryFiveList.setAdapter(magicalCategoryFiveAdapter);
        getIntent();

        // The seven defaults go into both colors and defaultColors; the last slot repeats
        // defaultColorOne.
        int[] defaultColors = colors = new int[]{Color.parseColor(defaultColorOne), Color.parseColor(defaultColorTwo), Color.parseColor(defaultColorThree),
                Color.parseColor(defaultColorFour), Color.parseColor(defaultColorFive), Color.parseColor(defaultColorSix), Color.parseColor(defaultColorOne)};

        // A stored value below 1 is replaced by its default. For example, a stored speed of 0
        // becomes 5 and a stored size of 0 becomes 22.
        background = PreferenceHelper.getInt("background", this) < 1 ? 0 : PreferenceHelper.getInt("background", this);
        // The colour, the link and the shape fall back only when the stored string is null; an
        // empty stored string is kept as it is.
        backgroundColor = PreferenceHelper.getString("backgroundcolor", this) == null ? "#000000" : PreferenceHelper.getString("backgroundcolor", this);
        backgroundLink = PreferenceHelper.getString("backgroundlink", this) == null ? "" : PreferenceHelper.getString("backgroundlink", this);

        selectedBorderType = PreferenceHelper.getString("shape", this) == null ? "line" : PreferenceHelper.getString("shape", this);
        speedValue = PreferenceHelper.getInt("speed", this) < 1 ? 5 : PreferenceHelper.getInt("speed", this);
        size = PreferenceHelper.getInt("size", this) < 1 ? 22 : PreferenceHelper.getInt("size", this);
        borderBottomValue = (PreferenceHelper.getInt("bottom", this) < 1 ? 50 : PreferenceHelper.getInt("bottom", this));
        borderTopValue = (PreferenceHelper.getInt("top", this) < 1 ? 50 : PreferenceHelper.getInt("top", this));
        // "notchtop" goes to notchTopWidth and then to notchTopSeekBar, with 165 as the default.
        notchTopWidth = (PreferenceHelper.getInt("notchtop", this) < 1 ? 165 : PreferenceHelper.getInt("notchtop", this));
        notchHeightValue = (PreferenceHelper.getInt("notchheight", this) < 1 ? 90 : PreferenceHelper.getInt("notchheight", this));
        // "notchradiustop" goes to notchRadiusTop and then to notchTopRadiusSeekBar, with 20 as
        // the default.
        notchRadiusTop = PreferenceHelper.getInt("notchradiustop", this) < 1 ? 20 : PreferenceHelper.getInt("notchradiustop", this);
        // "notchradiusbottom" goes to notchBottomRadius and then to notchBottomRadiusSeekBar, with
        // 80 as the default.
        notchBottomRadius = (PreferenceHelper.getInt("notchradiusbottom", this) < 1 ? 80 : PreferenceHelper.getInt("notchradiusbottom", this));
        notchBottom = (PreferenceHelper.getInt("notchbottom", this) < 1 ? 145 : PreferenceHelper.getInt("notchbottom", this));
        Log.e("Notch_Status", PreferenceHelper.getInt("notchradiustop", this) + "_" + notchBottomRadius + "_" + PreferenceHelper.getInt("notchbottom", this) + "_" + getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("checknotch", false));
        // Both branches leave notchChecked equal to the stored "checknotch" flag, which is false when
        // the flag is absent. notchChecked is the notch-enabled state used below.
        if (!getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("checknotch", false)) {
            notchChecked = false;
            Log.e("Notch_Status 000", notchChecked + "_");
        } else {
            notchChecked = getSharedPreferences("EDGE_PREFS", MODE_PRIVATE).getBoolean("checknotch", false);
            Log.e("Notch_Status 222", notchChecked + "_");
        }
        Log.e("Notch_Status 111", notchChecked + "_");

        // The resolved values, defaults included, are written back, so the next launch and the
        // finish_ copies read the same numbers. A running overlay service is then asked to reload
        // everything with ControlWindow "All".
        try {
            PreferenceHelper.putInt("size", size, this);
            PreferenceHelper.putInt("top", borderTopValue, this);
            PreferenceHelper.putInt("bottom", borderBottomValue, this);
            PreferenceHelper.putInt("notchtop", notchTopWidth, this);
            PreferenceHelper.putInt("notchradiustop", notchRadiusTop, this);
            PreferenceHelper.putInt("notchradiusbottom", notchBottomRadius, this);
            PreferenceHelper.putInt("notchbottom", notchBottom, this);
            PreferenceHelper.putInt("notchheight", notchHeightValue, this);
            PreferenceHelper.putInt("speed", speedValue, this);
            PreferenceHelper.putBoolean("checknotch", notchChecked, this);
            PreferenceHelper.putString(this, "shape", selectedBorderType);
            PreferenceHelper.putInt("background", background, this);
            PreferenceHelper.putString(this, "backgroundcolor", backgroundColor);
            PreferenceHelper.putString(this, "backgroundlink", backgroundLink);
            customImage.applyBackground(background, backgroundColor, backgroundLink);
            if (isServiceRunning(MyWallpaperWindowMService.class)) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Actualll color", PreferenceHelper.getString("color1", this) + "_");
        // Stored colours are used only when "color1" exists; the other five keys are then read the
        // same way and passed to parseColor.
        if (PreferenceHelper.getString("color1", this) == null) {
            colors = defaultColors;
        } else {
            // Slot order here starts from color4. After a two-colour set was applied (color1 one,
            // color2 two, color3 one, color5 two, color6 one, color4 two), the next launch shows
            // two, one, two, one, two, one, two.
            colors = new int[]{Color.parseColor(PreferenceHelper.getString("color4", this)),
                    Color.parseColor(PreferenceHelper.getString("color1", this)),
                    Color.parseColor(PreferenceHelper.getString("color2", this)),
                    Color.parseColor(PreferenceHelper.getString("color3", this)),
                    Color.parseColor(PreferenceHelper.getString("color5", this)),
                    Color.parseColor(PreferenceHelper.getString("color6", this)),
                    Color.parseColor(PreferenceHelper.getString("color4", this))};
        }
        // applyBorderColors and applySelectedColors write seven slots into borderColors.
        borderColors = new int[7];
        // The preview starts from colors, not borderColors, so borderColors holds zeros until a
        // colour is applied.
        edgeLightView.setColors(colors);
        // applyBorderType highlights the saved option and stores the shape again.
        applyBorderType();

        Log.e("Notch Setting..", notchTopWidth + "_" + notchHeightValue + "_" + notchRadiusTop + "_" + notchBottomRadius + "_" + notchBottom + "_");
        notchSwitch.setChecked(notchChecked);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both width bars get half the screen width minus 200 as their maximum: 340 on a
        // 1080-pixel-wide screen, so the default top width 165 and bottom width 145 fit. SeekBar
        // clamps a larger stored value to this maximum.
        int maxX = (displayMetrics.widthPixels / 2) - 200;
        notchTopSeekBar.setMax(maxX);
        notchBottomSeekBar.setMax(maxX);
        notchHeightSeekBar.setMax(150);

        notchTopSeekBar.setProgress(notchTopWidth);
        notchHeightSeekBar.setProgress(notchHeightValue);
        notchTopRadiusSeekBar.setProgress(notchRadiusTop);
        notchBottomRadiusSeekBar.setProgress(notchBottomRadius);
        notchBottomSeekBar.setProgress(notchBottom);

        Log.e("Notch Setting 111..", notchTopWidth + "_" + notchHeightValue + "_" + notchRadiusTop + "_" + notchBottomRadius + "_" + notchBottom + "_");
        // The notch arguments are, in order: enabled, top width, bottom width, height, top radius
        // and bottom radius.
        edgeLightView.setNotch(notchChecked, notchTopWidth, notchBottom, notchHeightValue, notchRadiusTop, notchBottomRadius);

        Log.e("initBorder", speedValue + "_" + size + "_" + notchChecked);

        sizeBar.setProgress(size);

        // The speed bar shows twice the stored speed
        speedBar.setProgress(speedValue * 2);

        radiusTopSeekBar.setProgress(borderTopValue);

        radiusBottomSeekBar.setProgress(borderBottomValue);

        edgeLightView.border.setSize(size);
        edgeLightView.setSpeed(speedValue);
        edgeLightView.border.setRadius(borderTopValue, borderBottomValue);

        DisplayMetrics metrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        // The display size is read a second time into the static fields that the crop view uses
        // for its aspect ratio.
        screenWidth = metrics2.widthPixels;
        screenHeight = metrics2.heightPixels;
        Log.e("Dimen Details..", screenWidth + "_" + screenHeight + "_");

        // time_counter_rate rises by one on each launch. It is separate from the
        // actionApplylivewallpaper counter below.
        PreferenceHelper.putInt("time_counter_rate", PreferenceHelper.getInt("time_counter_rate", this) + 1, this);

        // The listeners are attached only after the initial values above are set, so setting those
        // values triggered none of them.
        defaultSwitch.setOnCheckedChangeListener(new OverlaySwitchListener(this));

        enableWallpaperSwitch.setOnCheckedChangeListener(new WallpaperSwitchListener(this));

        notchSwitch.setOnCheckedChangeListener(new NotchSwitchListener(this));

        notchTopSeekBar.setOnSeekBarChangeListener(new NotchWidthTopListener(this));

        notchBottomSeekBar.setOnSeekBarChangeListener(new NotchWidthBottomListener(this));

        notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightListener(this));

        notchTopRadiusSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopListener(this));

        notchBottomRadiusSeekBar.setOnSeekBarChangeListener(new NotchRadiusBottomListener(this));

        speedBar.setOnSeekBarChangeListener(new SpeedListener(this));

        sizeBar.setOnSeekBarChangeListener(new SizeListener(this));

        radiusTopSeekBar.setOnSeekBarChangeListener(new RadiusTopListener(this));

        radiusBottomSeekBar.setOnSeekBarChangeListener(new RadiusBottomListener(this));

        // Each border-type option has its own listener class holding this activity. There is no
        // FIFTEEN option, matching applyBorderType.
        borderTypeDefaultLayout.setOnClickListener(new BorderTypeDefaultListener(this));

        borderTypeOneLayout.setOnClickListener(new BorderTypeOneListener(this));

        borderTypeTwoLayout.setOnClickListener(new BorderTypeTwoListener(this));

        borderTypeThreeLayout.setOnClickListener(new BorderTypeThreeListener(this));

        borderTypeFourLayout.setOnClickListener(new BorderTypeFourListener(this));

        borderTypeFiveLayout.setOnClickListener(new BorderTypeFiveListener(this));

        borderTypeSixLayout.setOnClickListener(new BorderTypeSixListener(this));

        borderTypeSevenLayout.setOnClickListener(new BorderTypeSevenListener(this));

        borderTypeEightLayout.setOnClickListener(new BorderTypeEightListener(this));

        borderTypeNineLayout.setOnClickListener(new BorderTypeNineListener(this));

        borderTypeTenLayout.setOnClickListener(new BorderTypeTenListener(this));

        borderTypeElevenLayout.setOnClickListener(new BorderTypeElevenListener(this));

        borderTypeTwelveLayout.setOnClickListener(new BorderTypeTwelveListener(this));

        borderTypeThirteenLayout.setOnClickListener(new BorderTypeThirteenListener(this));

        borderTypeFourteenLayout.setOnClickListener(new BorderTypeFourteenListener(this));

        borderTypeSixteenLayout.setOnClickListener(new BorderTypeSixteenListener(this));

        borderTypeSeventeenLayout.setOnClickListener(new BorderTypeSeventeenListener(this));

        borderTypeEighteenLayout.setOnClickListener(new BorderTypeEighteenListener(this));

        borderTypeNineteenLayout.setOnClickListener(new BorderTypeNineteenListener(this));

        borderTypeTwentyLayout.setOnClickListener(new BorderTypeTwentyListener(this));

        borderTypeTwentyOneLayout.setOnClickListener(new BorderTypeTwentyOneListener(this));

        borderTypeTwentyTwoLayout.setOnClickListener(new BorderTypeTwentyTwoListener(this));

        borderTypeTwentyThreeLayout.setOnClickListener(new BorderTypeTwentyThreeListener(this));

        borderTypeTwentyFourLayout.setOnClickListener(new BorderTypeTwentyFourListener(this));

        borderTypeTwentyFiveLayout.setOnClickListener(new BorderTypeTwentyFiveListener(this));

        borderTypeTwentySixLayout.setOnClickListener(new BorderTypeTwentySixListener(this));

        borderTypeTwentySevenOptionLayout.setOnClickListener(new BorderTypeTwentySevenListener(this));

        try {
            // The plain exit dialog is built once here and shown by onBackPressed while the launch
            // counter is 3 or less.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.exit_popup, null);
            builder.setView(dialogView);
            exitDialog = builder.create();

            TextView txtExitYes = dialogView.findViewById(R.id.txtExitYes);
            TextView txtExitNo = dialogView.findViewById(R.id.txtExitNo);

            txtExitYes.setOnClickListener(new ExitConfirmListener(this));

            txtExitNo.setOnClickListener(new ExitCancelListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The rating/exit popup that back shows after the third app open.
        showRatingPopup();

        setupAds();

        // Without a network no config is loaded and the lists stay empty, so the magical tab keeps
        // showing its wait message.
        if (networkHelper.isNetworkAvailable()) {
            new ConfigLoadTask().execute(new String[0]);
        } else {
            networkHelper.showMessage(getString(R.string.no_internet));
        }

        // Count how often the app has been opened
        int applyCount;
        // Both branches add one: a stored 0 becomes 1 and a stored 3 becomes 4. The value read
        // afterwards is therefore this launch's number.
        if (networkHelper.getInteger("actionApplylivewallpaper").intValue() == 0) {
            applyCount = 1;
        } else {
            applyCount = networkHelper.getInteger("actionApplylivewallpaper").intValue() + 1;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(networkHelper.context).edit();
        editor.putInt("actionApplylivewallpaper", applyCount);
        editor.apply();
        showEdgeLightingTab();

        // From the fourth launch on, the rating dialog opens at start unless the user has ticked
        // don't-show.
        if (networkHelper.getInteger("actionApplylivewallpaper").intValue() > 3) {
            if (!PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("action_app_open_status", "").equalsIgnoreCase(AppConstants.RATING_DONT_SHOW)) {
                showRatingDialog("app_open");
            }
        }

        // A rail tap records the item and goes through handleSelection with ACTION_RAIL_WALLPAPER.
        // The value is empty because applyRailImage reads selectedWallpaper.
        firstRailAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = rail1Items.get(position);
                    handleSelection(MainActivity.this, AppConstants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        secondRailAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = rail2Items.get(position);
                    handleSelection(MainActivity.this, AppConstants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        thirdRailAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = rail3Items.get(position);
                    handleSelection(MainActivity.this, AppConstants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A gallery tap passes ACTION_GALLERY with an empty value. handleSelection chooses the
        // branch by comparing that constant with the option constants.
        selectFromGalleryLayout.setOnClickListener(v -> {
            handleSelection(MainActivity.this, AppConstants.ACTION_GALLERY, "");
        });

        edgeLightingTab.setOnClickListener(v -> {
            showEdgeLightingTab();
        });

        // The magical tab opens only once magicalItemsOne has items, that is after
        // CategoryLoadTask has filled it; before that a wait message is shown.
        magicalBorderTab.setOnClickListener(v -> {
            try {
                if (magicalItemsOne.size() > 0) {
                    edgeLightingTabLine.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
                    magicalBorderTabLine.setBackground(getResources().getDrawable(R.drawable.bg_selected));
                    contentScroll.setVisibility(View.GONE);
                    edgeLightingCard.setVisibility(View.GONE);
                    magicalBorderCard.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(networkHelper.context, "Please wait while data is loading", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Opens a dialog without a title that shows the privacy text; the close icon dismisses it.
        privacyPolicyText.setOnClickListener(v -> {
            final Dialog mainDialog = new Dialog(MainActivity.this);
            mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mainDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mainDialog.setContentView(R.layout.dialog_privacy_policy);
            ImageView imgCloseDialog = mainDialog.findViewById(R.id.imgCloseDialog);
            imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainDialog.dismiss();
                }
            });

            mainDialog.show();
        });

        rateUsText.setOnClickListener(v -> {
            showRatingDialog("rate_us_button");
        });

        // Opens the presets info dialog the same way; txtClose dismisses it.
        presetsInfoIcon.setOnClickListener(v -> {
            final Dialog mainDialog = new Dialog(MainActivity.this);
            mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mainDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mainDialog.setContentView(R.layout.dialog_presets);
            TextView txtClose = mainDialog.findViewById(R.id.txtClose);
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainDialog.dismiss();
                }
            });

            mainDialog.show();
        });

        // Turning the switch on re-applies the saved rail image if its file is still in
        // DOWNLOAD_DIR; with no saved URL the switch flips back off. Turning it off sets the
        // background to mode 0 with colour #aa242a38, clears the last wallpaper id and refreshes
        // the selectors and rails.
        backgroundImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        Log.e("Saved Image", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "") + "_");
                        if (!PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "").isEmpty()) {
                            String fileName = URLUtil.guessFileName(PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", ""), null, null);
                            File file = new File(AppConstants.DOWNLOAD_DIR, fileName);
                            // If the file has gone, the switch stays on but nothing is applied.
                            if (file.exists()) {
                                selectedItemPath = file.getAbsolutePath();
                                Log.e("File Exists", "Yes..." + selectedItemPath);
                                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    applyImageFromPath(selectedItemPath);
                                } else {
                                    g.a.h.a_2 permissionRequest = new g.a.h.a_2();
                                    permissionRequest.a = MainActivity.this;
                                    permissionRequest.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    permissionRequest.b_4 = "Permission";
                                    permissionRequest.d = true;
                                    permissionRequest.e = null;
                                    permissionRequest.f = new g.a.g.a_2() {
                                        @Override
                                        public void b() {
                                            applyImageFromPath(selectedItemPath);
                                        }

                                        @Override
                                        public void a(String message) {
                                        }
                                    };
                                    permissionRequest.a();
                                }
                            }
                        } else {
                            // Calling setChecked(false) inside this listener calls it again with
                            // isChecked false, which runs the reset branch.
                            backgroundImageSwitch.setChecked(false);
                        }
                    } else {
                        networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", ""));
                        networkHelper.putString("last_selected_wallpaper", "");
                        Log.e("Saved Image", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "") + "_");
                        PreferenceHelper.putString(MainActivity.this, "backgroundcolor", "#aa242a38");
                        PreferenceHelper.putInt("background", 0, MainActivity.this);
                        background = 0;
                        backgroundColor = "#aa242a38";
                        customImage.applyBackground(background, backgroundColor, backgroundLink);
                        resetColorSelectors();

                        firstRailAdapter.notifyDataSetChanged();
                        secondRailAdapter.notifyDataSetChanged();
                        thirdRailAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A magical tap is ignored while a download runs, when canDownload is false, and whenever
        // the adapter reports a type other than 1.
        magicalCategoryOneAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    if (canDownload) {
                        if (type == 1) {
                            selectedWallpaper = magicalItemsOne.get(position);
                            onItemSelected(MainActivity.this, selectedWallpaper);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        magicalCategoryTwoAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    if (canDownload) {
                        if (type == 1) {
                            selectedWallpaper = magicalItemsTwo.get(position);
                            onItemSelected(MainActivity.this, selectedWallpaper);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        magicalCategoryThreeAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    if (canDownload) {
                        if (type == 1) {
                            selectedWallpaper = magicalItemsThree.get(position);
                            onItemSelected(MainActivity.this, selectedWallpaper);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        magicalCategoryFourAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    if (canDownload) {
                        if (type == 1) {
                            selectedWallpaper = magicalItemsFour.get(position);
                            onItemSelected(MainActivity.this, selectedWallpaper);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        magicalCategoryFiveAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    if (canDownload) {
                        if (type == 1) {
                            selectedWallpaper = libraryItems.get(position);
                            onItemSelected(MainActivity.this, selectedWallpaper);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // These anonymous listeners override no methods, so category taps rely only on the
        // interface's own members.
        presetCategoryAdapter.clickListener = new PresetCategoryAdapter.OnCategoryClickListener() {};

        backgroundCategoryAdapter.clickListener = new CategoryAdapter.OnCategoryClickListener() {};

        // Preset tap: type 1 selects the preset and type 2 turns it off. The colours and the video
        // path are copied before the type check, so both types set them.
        presetWallpaperAdapter.clickListener = new WallpaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                try {
                    selectedPreset = presetWallpapers.get(position);
                    currentSource = selectedItemPath = selectedPreset.videoUrl;
                    currentAction = AppConstants.FEATURE_PRESET;
                    borderColorOne = selectedPreset.edgeColor1;
                    borderColorTwo = selectedPreset.edgeColor2;
                    borderColorThree = selectedPreset.edgeColor3;
                    borderColorFive = selectedPreset.edgeColor1;
                    borderColorSix = selectedPreset.edgeColor2;
                    borderColorFour = selectedPreset.edgeColor3;
                    if (type == 1) {
                        try {
                            // When another of the app's wallpapers is live, the confirm dialog
                            // takes over; its preset branch then calls applyBorderColors itself.
                            if (isEdgeLightWallpaperActive() || isMagicalBorderWallpaperActive()) {
                                confirmFeatureChange();
                            } else {
                                // Otherwise the overlay permission is checked, which starts the
                                // preset feature at once or after the settings screen returns with
                                // 6469, and the preset's colours are applied.
                                checkOverlayPermissionForPreset();
                                applyBorderColors();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (type == 2) {
                        // Type 2 clears ChangeWindowManager, stops the overlay service, clears the
                        // system wallpaper on P and later, and sets shouldSetWallpaper so the
                        // chooser can be offered again.
                        PreferenceHelper.putBoolean("ChangeWindowManager", false, MainActivity.this);
                        if (isServiceRunning(MyWallpaperWindowMService.class)) {
                            Log.e("isMyServiceRunning", isServiceRunning(MyWallpaperWindowMService.class) + "_");
                            Intent stopIntent = new Intent(MainActivity.this, MyWallpaperWindowMService.class);
                            stopIntent.setAction("test.action.stop");
                            stopService(stopIntent);
                        } else {
                            Log.e("isMyServiceRunning 22", isServiceRunning(MyWallpaperWindowMService.class) + "_");
                        }
                        shouldSetWallpaper = true;
                        WallpaperManager manager = WallpaperManager.getInstance(MainActivity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            manager.clearWallpaper();
                        }
                        // The preset is off, so the list no longer marks it (the next tap is type 1)
                        networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        presetWallpaperAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Each radio installs a new adapter over its own list, and its click listener reads from
        // that same list, so a position always indexes the list on screen.
        twoColorsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderColorGridAdapter = new BorderColorAdapter(MainActivity.this, twoColorSets, AppConstants.COLOR_TYPE_TWO);
                        borderColorGrid.setAdapter(borderColorGridAdapter);

                        borderColorGridAdapter.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    selectedColorSet = twoColorSets.get(position);
                                    handleSelection(MainActivity.this, AppConstants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        threeColorsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderColorGridAdapter = new BorderColorAdapter(MainActivity.this, threeColorSets, AppConstants.COLOR_TYPE_THREE);
                        borderColorGrid.setAdapter(borderColorGridAdapter);

                        borderColorGridAdapter.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    selectedColorSet = threeColorSets.get(position);
                                    handleSelection(MainActivity.this, AppConstants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fourColorsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderColorGridAdapter = new BorderColorAdapter(MainActivity.this, fourColorSets, AppConstants.COLOR_TYPE_FOUR);
                        borderColorGrid.setAdapter(borderColorGridAdapter);

                        borderColorGridAdapter.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    selectedColorSet = fourColorSets.get(position);
                                    handleSelection(MainActivity.this, AppConstants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // twoColorsRadio was checked before its listener existed, so its handler never built a
        // listener for the first adapter. This one gives the initial twoColorSets grid the same
        // click handling.
        borderColorGridAdapter.clickListener = new BorderColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    try {
                        selectedColorSet = twoColorSets.get(position);
                        handleSelection(MainActivity.this, AppConstants.ACTION_BORDER_COLOR, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Opens InstructionActivity with a slide transition.
        liveWallpaperHelpRow.setOnClickListener(v -> {
            Intent in = new Intent(MainActivity.this, InstructionActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    /**
     * Feature name quoted in the confirm dialogs. Each is...Active check sets it when it returns
     * true and leaves it unchanged otherwise.
     */
    public String activeFeatureName = "";
    public AlertDialog successDialog;
    public int[] values;
    public boolean stateFlag = false;

    /**
     * Syncs the switches with the system each time the screen returns. The wallpaper switch is
     * checked only for this app's edge_light_service. Another service from this app leaves the
     * switch unchanged, and any other wallpaper unchecks it and allows the chooser again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (wallpaperManager.getWallpaperInfo() !=null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {

            if (wallpaperManager.getWallpaperInfo().getPackageName().equals(this.getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                try {
                    shouldSetWallpaper = false;
                    // setChecked runs WallpaperSwitchListener when the state changes, so returning
                    // to the screen can run that listener.
                    enableWallpaperSwitch.setChecked(true);
                    // This "stop" broadcast is the counterpart of the "run" broadcast that onStop
                    // sends.
                    Intent livewallpaperEffect = new Intent("actionsetlivewallpaper");
                    livewallpaperEffect.putExtra("actionStoplivewallpaper", "stop");
                    sendBroadcast(livewallpaperEffect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            shouldSetWallpaper = true;
            enableWallpaperSwitch.setChecked(false);

        }
        // The overlay switch mirrors whether MyWallpaperWindowMService is running, which can run
        // OverlaySwitchListener when the two disagree.
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            defaultSwitch.setChecked(true);
        } else {
            defaultSwitch.setChecked(false);
        }

        // The size is read in a posted runnable so the view has been laid out; before layout,
        // getWidth and getHeight return 0.
        edgeLightView.post(new Runnable() {
            @Override
            public void run() {
                int width = edgeLightView.getWidth();
                int height = edgeLightView.getHeight();
                PreferenceHelper.putInt("width", width, MainActivity.this);
                PreferenceHelper.putInt("height", height, MainActivity.this);

            }
        });
    }

    /**
     * Copies the shape and background settings to finish_ keys without fallbacks, so missing
     * values are copied exactly as read.
     */
    public void saveFinishPreferences() {

        int background = PreferenceHelper.getInt("background", this);
        String shape = PreferenceHelper.getString("shape", this);
        String backgroundColor = PreferenceHelper.getString("backgroundcolor", this);
        String backgroundLink = PreferenceHelper.getString("backgroundlink", this);

        PreferenceHelper.putString(this, "finish_shape", shape);
        PreferenceHelper.putInt("finish_background", background, this);
        PreferenceHelper.putString(this, "finish_backgroundcolor", backgroundColor);
        PreferenceHelper.putString(this, "finish_backgroundlink", backgroundLink);
    }

    /**
     * Returns true only when the current wallpaper is live, belongs to this package and runs the
     * service named by edge_light_service, compared without regard to case. A missing string
     * resource is caught and counts as false.
     */
    public final boolean isEdgeLightWallpaperActive() {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        try {
            // WallpaperInfo will be null if current wallpaper is not live wallpaper (i.e. static wallpaper)
            if (wallpaperManager.getWallpaperInfo() != null) {
                Log.e("heee", "heeee1111");

                if (wallpaperManager.getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
                    Log.e("heee", "heeee22222");

                    if (wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                        Log.e("heee", "heeee33333_" + wallpaperManager.getWallpaperInfo().getServiceName());

                        activeFeatureName = AppConstants.EDGE_LIGHT_FEATURE;
                        return true;
                    } else {
                        return false;

                    }
                } else {
                    return false;

                }
            } else {
                // Current wallpaper is not live wallpaper
                // Example: Static wallpaper or default wallpaper
                Log.e("heee", "heeee");
                return false;

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;

        }
    }

    /**
     * Same test as isEdgeLightWallpaperActive, but against magical_border_service. It sets
     * MAGICAL_BORDER_FEATURE only on success.
     */
    public final boolean isMagicalBorderWallpaperActive() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        try {
            // WallpaperInfo will be null if current wallpaper is not live wallpaper (i.e. static wallpaper)
            if (wallpaperManager.getWallpaperInfo() != null) {
                Log.e("heee", "heeee1111");
                if (wallpaperManager.getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
                    Log.e("heee", "heeee33333_" + wallpaperManager.getWallpaperInfo().getServiceName());

                    if (wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                        activeFeatureName = AppConstants.MAGICAL_BORDER_FEATURE;
                        return true;
                    } else {
                        return false;

                    }
                } else {
                    return false;

                }
            } else {
                // Current wallpaper is not live wallpaper
                // Example: Static wallpaper or default wallpaper
                Log.e("heee", "heeee");
                return false;

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;

        }

    }

    /**
     * Does nothing below M. Without overlay permission, the settings screen opens with 5469 and
     * onActivityResult finishes the work. With permission, a live wallpaper is cleared when the
     * wallpaper switch is on, and the overlay service starts.
     */
    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!Settings.canDrawOverlays(this)) {
            // send user to the device settings
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(myIntent, 5469);
        } else {
            if (enableWallpaperSwitch.isChecked()) {
                clearLiveWallpaper();
            }
            // The flag is set here as well as in startWindowManagerService, so it is true even
            // when the service was already running.
            PreferenceHelper.putBoolean("ChangeWindowManager", true, MainActivity.this);
            startWindowManagerService();

        }

    }

    /**
     * Same flow as checkOverlayPermission, but with request code 6469 and startPresetFeature;
     * below M it returns without starting the preset.
     */
    public void checkOverlayPermissionForPreset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("11_11", "11_11_" + Settings.canDrawOverlays(this));
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!Settings.canDrawOverlays(this)) {
            // send user to the device settings
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(myIntent, 6469);
        } else {
            if (enableWallpaperSwitch.isChecked()) {
                Log.e("11_11", "33_33");
                clearLiveWallpaper();
            }
            PreferenceHelper.putBoolean("ChangeWindowManager", true, MainActivity.this);

            startPresetFeature();

        }

    }

    /**
     * Same test against presets_service; PRESETS_FEATURE is recorded only when the test succeeds.
     */
    public final boolean isPresetsWallpaperActive() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        try {
            // WallpaperInfo will be null if current wallpaper is not live wallpaper (i.e. static wallpaper)
            if (wallpaperManager.getWallpaperInfo() != null) {
                Log.e("heee", "heeee1111");

                if (wallpaperManager.getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
                    Log.e("heee", "heeee33333_" + wallpaperManager.getWallpaperInfo().getServiceName());
                    if (wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.presets_service))) {
                        activeFeatureName = AppConstants.PRESETS_FEATURE;
                        return true;
                    }
                    else {
                        return false;
                    }
                } else {
                    return false;

                }
            } else {
                // Current wallpaper is not live wallpaper
                // Example: Static wallpaper or default wallpaper
                Log.e("heee", "heeee");
                return false;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Any app that handles ACTION_GET_CONTENT for images can answer. The result comes back with
     * request code 1234.
     */
    public final void openImagePicker() {
        try {
            Intent pickPhoto = new Intent();
            pickPhoto.setType("image/*");
            pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ChangeWindowManager is cleared before the service stops, so colour and border changes are no
     * longer broadcast. The overlay switch is unchecked even when no service was running.
     */
    public final void stopOverlayService() {
        PreferenceHelper.putBoolean("ChangeWindowManager", false, MainActivity.this);

        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            Log.e("isMyServiceRunning", isServiceRunning(MyWallpaperWindowMService.class) + "_");

            Intent serviceIntent1 = new Intent(this, MyWallpaperWindowMService.class);
            serviceIntent1.setAction("test.action.stop");
            stopService(serviceIntent1);
        } else {
            Log.e("isMyServiceRunning 22", isServiceRunning(MyWallpaperWindowMService.class) + "_");
        }
        defaultSwitch.setChecked(false);

    }

    /**
     * Dims all three panels to 30% and shows a dialog that cannot be cancelled. Cancel finishes
     * the activity, and Continue starts the home screen while the activity stays alive.
     */
    public final void showSuccessPopup() {
        try {
            magicalBorderCard.setAlpha(0.3f);
            edgeLightingCard.setAlpha(0.3f);
            contentScroll.setAlpha(0.3f);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_success_popup, null);

            builder.setView(view);
            successDialog = builder.show();
            successDialog.setCanceledOnTouchOutside(false);
            successDialog.setCancelable(false);
            // The key listener returns true for every key, so the dialog consumes all key presses;
            // back also finishes the activity.
            successDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        finish();
                    }
                    return true;
                }
            });
            TextView cancel = view.findViewById(R.id.txtCancel);
            TextView continueTxt = view.findViewById(R.id.txtContinue);
            TextView warningMsg = view.findViewById(R.id.txtWarningMessage);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            continueTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by fully qualified class name against the services that ActivityManager reports as
     * running.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the current wallpaper, then opens the system chooser set to MagicalBorderService. A
     * failed clear is logged and the chooser still opens; the result comes back with 1001.
     */
    public void setMagicalBorderWallpaper() {
        try {
            try {
                wallpaperManager.clear();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName("com.dorridex.edgelighting",
                    MagicalBorderService.class.getCanonicalName()));

            startActivityForResult(intent, requestCodePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setMagicalBorderWallpaper, but the chooser is set to PresetsService.
     */
    public void setPresetsWallpaper() {
        try {
            try {
                wallpaperManager.clear();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName("com.dorridex.edgelighting",
                    PresetsService.class.getCanonicalName()));

            startActivityForResult(intent, requestCodePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selectedRating holds the chosen star count as "1" to "5"; empty means no star has been
     * chosen yet. Each star fills itself and every star below it, and blanks the rest.
     */
    public final void showRatingPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.rating_popup, null);
            builder.setView(view);

            // Built once in onCreate and shown later by onBackPressed when the counter is above 3.
            // Its don't-show box stays hidden, and its second button reads "Exit App".
            ratingExitDialog = builder.create();

            ImageView oneStar = view.findViewById(R.id.imgStarOne);
            ImageView twoStar = view.findViewById(R.id.imgStarTwo);
            ImageView threeStar = view.findViewById(R.id.imgStarThree);
            ImageView fourStar = view.findViewById(R.id.imgStarFour);
            ImageView fiveStar = view.findViewById(R.id.imgStarFive);
            CheckBox dontShow = view.findViewById(R.id.cbDontShow);
            dontShow.setVisibility(View.INVISIBLE);
            TextView textYes = view.findViewById(R.id.txtExitYes);
            TextView textNo = view.findViewById(R.id.txtExitNo);
            textNo.setText("Exit App");
            oneStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "1";
                    textYes.setText(getResources().getString(R.string.feed_back));
                    oneStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    twoStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    threeStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    fourStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    fiveStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });
            twoStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "2";
                    textYes.setText(getResources().getString(R.string.feed_back));
                    oneStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    twoStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    threeStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    fourStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    fiveStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });
            threeStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "3";
                    textYes.setText(getResources().getString(R.string.feed_back));
                    oneStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    twoStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    threeStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    fourStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                    fiveStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });
            fourStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "4";
                    textYes.setText(getResources().getString(R.string.rate_us));

                    oneStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    twoStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    threeStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    fourStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    fiveStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_white));
                }
            });
            fiveStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRating = "5";
                    textYes.setText(getResources().getString(R.string.rate_us));
                    oneStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    twoStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    threeStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    fourStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                    fiveStar.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_star_icon_fill));
                }
            });

            textYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!selectedRating.isEmpty()) {
                            ratingExitDialog.dismiss();

                            if (selectedRating.equals("4") || selectedRating.equals("5")) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(getResources().getString(R.string.str_play_store_link)));
                                startActivity(intent);
                            } else {
                                /* Create the Intent */
                                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));

                                /* Fill it with Data */
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Edge Lighting - App Feedback");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                                /* Send it off to the Activity-Chooser */
                                startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
                            }
                        } else networkHelper.showMessage(getString(R.string.rating_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Exit: the dialog closes, isLoading is set and isAdEnabled is cleared, the activity
            // finishes, and the home screen starts in a new task.
            textNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ratingExitDialog.dismiss();
                        isLoading = true;
                        isAdEnabled = false;
                        finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RelativeLayout downloadProgressLayout;
    public NestedScrollView contentScrollView;
    public View primaryTabView;
    public View secondaryTabView;
    public RelativeLayout primaryActionLayout;
    public RelativeLayout secondaryActionLayout;
    public VideoDownloadTask listFetchTask;

    public RelativeLayout rootLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout panelLayout;
    public RelativeLayout sectionLayout;
    public RelativeLayout rowLayout;
    public RelativeLayout itemLayout;
    public RelativeLayout groupLayout;
    public RelativeLayout blockLayout;
    public RelativeLayout wrapperLayout;
    public RelativeLayout containerLayout;
    public RelativeLayout holderLayout;
    public RelativeLayout areaLayout;
    public RelativeLayout boxLayout;
    public RelativeLayout entryLayout;
    public RelativeLayout optionLayout;
    public RelativeLayout footerLayout;
    public RadioButton optionRadioButton;
    public SeekBar primarySeekBar;
    public SeekBar secondarySeekBar;
    public String lastAction = "";
    public boolean isReady = false;
    public boolean stopWallpaperOnStop = true;

    /**
     * Opens the chooser for MyWallpaperService only while the wallpaper switch is off. A wallpaper
     * from this app on any service other than magical_border_service skips the chooser. No live
     * wallpaper, another app's wallpaper, or the magical-border one opens it with 2002.
     */
    public final void redirectToNativeScreen() {
        try {
            // This is cleared first, so applyImageFromPath does not call this method again in this
            // activity instance.
            isFirstLaunch = false;
            Log.e("redirectToNativeScreen", "redirectToNativeScreen_" + currentSource + "_" + selectedBorderType + "_");
            if (!enableWallpaperSwitch.isChecked()) {

                // Only open the live wallpaper chooser when our own wallpaper service is not already active
                if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                        && !wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {

                } else {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
                    startActivityForResult(intent, requestCodeWallpaper);
                }
                // shouldSetWallpaper is cleared whether or not the chooser opened.
                shouldSetWallpaper = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to the cache directory, named after the current time
     * in milliseconds, such as 123456789.jpg. It returns the absolute path, or null if any step
     * fails.
     */
    public String saveBitmapToCache(Bitmap bitmap, Context context) {
        try {
            File dir = context.getCacheDir();
            long millis = Calendar.getInstance().getTimeInMillis();
            File cacheFile = new File(dir, millis + ".jpg");
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // The stream is closed in finally even when compress throws. A null bitmap, such as
            // decodeFile returns for an unreadable file, ends in the catch and yields null.
            FileOutputStream out = new FileOutputStream(cacheFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*quality*/, out);
                out.flush();
            } finally {
                out.close();
            }

            //return the path
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects the edge-lighting tab: its underline gets bg_selected, the scroll area and
     * edge-lighting card are shown, and the magical card is hidden.
     */
    public final void showEdgeLightingTab() {
        edgeLightingTabLine.setBackground(getResources().getDrawable(R.drawable.bg_selected));
        magicalBorderTabLine.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
        contentScroll.setVisibility(View.VISIBLE);
        edgeLightingCard.setVisibility(View.VISIBLE);
        magicalBorderCard.setVisibility(View.GONE);

    }

    /**
     * Decodes the file, records the image id and URL, flags a new image in the
     * com.dorridex.edgelighting preferences, and switches the background to mode 2 with a cached
     * JPEG copy. It then refreshes all selectors, turns the background switch on and the overlay
     * switch off, and opens the chooser only on the first apply.
     */
    public final void applyImageFromPath(String path) {
        try {
            Log.e("Heree333", path + "_" + savedNameOne + "_" + imageUrl + "_" + isFirstLaunch);
            previewBitmap = BitmapFactory.decodeFile(path);

            networkHelper.putString("last_selected_wallpaper", selectedImageId);
            networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", imageUrl);
            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");

            SharedPreferences.Editor editor = getSharedPreferences("com.dorridex.edgelighting", MODE_PRIVATE).edit().putBoolean("com.dorridex.edgelighting.hasnewimage", true);
            editor.apply();

            PreferenceHelper.putInt("background", 2, this);
            background = 2;
            String bitmapPath = saveBitmapToCache(previewBitmap, this);
            PreferenceHelper.putString(this, "backgroundlink", bitmapPath);
            backgroundLink = bitmapPath;
            customImage.applyBackground(2, backgroundColor, backgroundLink);

            resetAllSelectors();

            backgroundImageSwitch.setChecked(true);
            // Unchecking the overlay switch runs OverlaySwitchListener when the switch was on.
            defaultSwitch.setChecked(false);

            if (isFirstLaunch)
                redirectToNativeScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continue clears the preset video URL, the adapter selection and the system wallpaper, then
     * dispatches on strFeatureType without regard to case. Any type that is not colors, border
     * type or border image goes to requestStoragePermission. An IOException from clear() is logged
     * and the dispatch still runs.
     */
    public void confirmFeatureSwitch(final String strFeatureType, String strAction) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_warning_message, null);
            builder.setView(layout);
            final AlertDialog dialog = builder.show();
            TextView textView = (TextView) layout.findViewById(R.id.txtWarningTitle);
            TextView warningMessageText = (TextView) layout.findViewById(R.id.txtWarningMessage);
            TextView txtCancel = (TextView) layout.findViewById(R.id.txtCancel);
            TextView txtContinue = (TextView) layout.findViewById(R.id.txtContinue);

            textView.setText(R.string.please_confirm);
            // activeFeatureName comes from the is...Active check that led the caller here, and
            // currentAction from handleSelection.
            warningMessageText.setText("Do you want to deactivate " + activeFeatureName + " and enable " + currentAction + " ?");
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Log.e("strFeatureType", currentAction + "_" + strAction);

                    try {

                        networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        presetWallpaperAdapter.helper.refresh();
                        wallpaperManager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_COLORS)) {
                        applySelectedColors();
                    } else if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_BORDER_TYPE)) {
                        // strAction carries the new type string. An empty strAction matches no
                        // option, so no layout is highlighted and "" is stored as the shape.
                        selectedBorderType = strAction;
                        applyBorderType();
                        startLiveWallpaper(MainActivity.this);
                    } else if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_BACKGROUND_IMAGE)) {
                        applyRailImage();
                    } else {
                        requestStoragePermission();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same dialog, but Continue dispatches on currentAction. The preset path clears the
     * preset selection and wallpaper, applies the preset colours and calls startLiveWallpaper. The
     * rail path clears the live wallpaper and downloads or applies selectedItemPath. The border
     * path clears it, checks overlay permission for the preset and opens the chooser. Any other
     * value only closes the dialog.
     */
    public void confirmFeatureChange() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_warning_message, null);
            builder.setView(layout);
            final AlertDialog dialog = builder.show();
            TextView textView = (TextView) layout.findViewById(R.id.txtWarningTitle);
            TextView warningMessageText = (TextView) layout.findViewById(R.id.txtWarningMessage);
            TextView txtCancel = (TextView) layout.findViewById(R.id.txtCancel);
            TextView txtContinue = (TextView) layout.findViewById(R.id.txtContinue);

            textView.setText(R.string.please_confirm);
            warningMessageText.setText("Do you want to deactivate " + activeFeatureName + " and enable " + currentAction + " ?");
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Log.e("strFeatureType", currentAction + "_");

                    if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_PRESET)) {
                        try {

                            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            presetWallpaperAdapter.helper.refresh();
                            wallpaperManager.clear();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The preset's colours first: startLiveWallpaper copies the stored ones
                        applyBorderColors();
                        startLiveWallpaper(MainActivity.this);
                    } else if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_RAIL))
                    {
                        clearLiveWallpaper();
                        shouldSetWallpaper = true;
                        enableWallpaperSwitch.setChecked(false);
                        requestStorageAndHandleVideo(selectedItemPath, currentAction);
                    } else if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_BORDER)) {
                        clearLiveWallpaper();
                        shouldSetWallpaper = true;
                        enableWallpaperSwitch.setChecked(false);
                        checkOverlayPermissionForPreset();
                        redirectToNativeScreen();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the overlay service with the preview's measured size, and only when it is not already
     * running; ChangeWindowManager is set at the same time so later changes are broadcast.
     */
    public final void startWindowManagerService() {
        try {
            Intent intent = new Intent(this, MyWallpaperWindowMService.class);
            intent.setAction("test.action.start");
            intent.putExtra("width", edgeLightView.getWidth());
            intent.putExtra("height", edgeLightView.getHeight());
            if (!isServiceRunning(MyWallpaperWindowMService.class)) {
                startService(intent);
                PreferenceHelper.putBoolean("ChangeWindowManager", true, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the chooser as needed again and unchecks the wallpaper switch, which runs its listener
     * if it was on. The system wallpaper itself is cleared only on P and later.
     */
    public void clearLiveWallpaper() {
        shouldSetWallpaper = true;
        enableWallpaperSwitch.setChecked(false);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            wallpaperManager.clearWallpaper();
    }

    /**
     * The interstitial is released only if ConfigLoadTask got far enough to create it.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Only request code 56789 with its first permission granted is handled; all other results are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 56789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasStoragePermission)
                customImage.applyBackground(background, backgroundColor, backgroundLink);
            else {
                openImagePicker();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * While stopWallpaperOnStop is true, leaving the screen broadcasts "run" on
     * actionsetlivewallpaper, the counterpart of onResume's "stop".
     */
    @Override
    public void onStop() {
        super.onStop();
        try {

            if (stopWallpaperOnStop) {
                Intent intent = new Intent("actionsetlivewallpaper");
                intent.putExtra("actionStoplivewallpaper", "run");
                sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads urls[0] into outputFile, which onPreExecute prepares from selectedItemPath, and
     * reports percentages against minValidFileSize. Back on the main thread it re-enables the
     * controls and, on success, stores the path and opens the matching chooser.
     */
    public class VideoDownloadTask extends AsyncTask<String, String, String> {
        public File outputFile; // Destination of the downloaded file

        /**
         * Set only after the whole stream has been copied. Any exception clears it and deletes the
         * partial file, so the next existence check fails and the video is fetched again.
         */
        public boolean downloadSucceeded = false;

        public VideoDownloadTask() {

        }

        @Override
        public String doInBackground(String... urls) {

            try {

                URL url = new URL(urls[0]);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                HttpURLConnection connection = (HttpURLConnection) urlConnection;

                connection.connect();
                // download the file
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                OutputStream output = new FileOutputStream(outputFile);

                try {
                    // The stream is copied in 1 KB chunks.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (minValidFileSize > 0) {
                            publishProgress("" + (int) (total * 100 / minValidFileSize));
                        }

                        output.write(data, 0, count);
                    }

                    downloadSucceeded = true;
                    output.flush();
                } finally {
                    output.close();
                    input.close();
                    connection.disconnect();
                }

            } catch (Exception e) {
                downloadSucceeded = false;
                outputFile.delete();
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            try {

                // The controls are restored before the result is checked, so a failed download
                // also leaves the screen usable.
                downloadPanel.setVisibility(View.GONE);
                magicalBorderTab.setEnabled(true);
                borderTypeTwentySevenOptionLayout.setEnabled(true);
                canDownload = true;
                if (downloadSucceeded) {
                    Log.e("AAAA111", currentAction + "_");
                    String filepath = AppConstants.DOWNLOAD_DIR + "/" + URLUtil.guessFileName(selectedItemPath, null, null);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", filepath);
                    editor.apply();
                    downloadStatus = "1";
                    // Only FEATURE_RAIL opens the magical-border chooser; every other action opens
                    // the presets chooser.
                    if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_RAIL))
                        setMagicalBorderWallpaper();
                    else
                        setPresetsWallpaper();

                } else {
                    downloadStatus = "0";
                    Toast.makeText(networkHelper.context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProgressUpdate(String... progress) {
            // The string from publishProgress is parsed to an int and then to a double for the
            // indicator's 0 to 100 range.
            progressIndicator.setProgress(Double.parseDouble(String.valueOf(Integer.parseInt(progress[0]))), 100.0);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {

                File folder = new File(AppConstants.DOWNLOAD_DIR);

                // The folder and an empty target file are created before doInBackground opens the
                // output stream.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                outputFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(selectedItemPath, null, null));
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Downloads imageUrl into DOWNLOAD_DIR with no progress reporting, showing the spinner
     * meanwhile. On success it applies the saved file through applyImageFromPath.
     */
    public class ImageDownloadTask extends AsyncTask<Void, Void, String> {
        public File outputFile; // Destination of the downloaded image

        public boolean downloadSucceeded = false;

        public ImageDownloadTask() {

        }

        @Override
        public String doInBackground(Void... params) {

            try {

                URL url = new URL(imageUrl);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                connection.connect();

                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                OutputStream output = new FileOutputStream(outputFile);

                try {
                    byte data[] = new byte[1024];
                    int count;

                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    // Set only after a full copy; a failure clears it and deletes the partial
                    // file.
                    downloadSucceeded = true;
                    output.flush();
                } finally {
                    output.close();
                    input.close();
                    connection.disconnect();
                }

            } catch (Exception e) {
                downloadSucceeded = false;
                outputFile.delete();
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            loadingProgressBar.setVisibility(View.GONE);

            try {

                if (downloadSucceeded) {
                    // The path is rebuilt from imageUrl, the same name onPreExecute used.
                    File outputFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(imageUrl, null, null));
                    selectedImagePath = outputFile.getAbsolutePath();
                    Log.e("strSelectedImagePath", selectedImagePath + "_");
                    applyImageFromPath(selectedImagePath);

                } else {
                    Toast.makeText(networkHelper.context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingProgressBar.setVisibility(View.VISIBLE);
            try {
                File folder = new File(AppConstants.DOWNLOAD_DIR);

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                outputFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(imageUrl, null, null));
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    // Reads the content length first so the following download can report its progress
    public class ContentLengthTask extends AsyncTask<String, String, String> {
        public File outputFile; // Destination of the downloaded file

        @Override
        public String doInBackground(String... urls) {

            try {

                // It reads selectedItemPath, so the URL must be in that field before the task
                // executes.
                URL url = new URL(selectedItemPath);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                // With identity encoding the reported length is the raw byte count that
                // VideoDownloadTask reads. A transparently decompressed response would report -1
                // instead.
                connection.setRequestProperty("Accept-Encoding", "identity");

                // getContentLength returns -1 when the length is unknown. An exception leaves
                // minValidFileSize at its previous value.
                minValidFileSize = connection.getContentLength();
                connection.disconnect();

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            loadingProgressBar.setVisibility(View.GONE);

            try {
                Log.e("strVideoContent_True", minValidFileSize + "_");
                (downloadTask = new VideoDownloadTask()).execute(selectedItemPath);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                loadingProgressBar.setVisibility(View.VISIBLE);
                File folder = new File(AppConstants.DOWNLOAD_DIR);

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // This task's own outputFile field is separate from VideoDownloadTask's. It only makes
                // sure the file exists before that task runs.
                outputFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(selectedItemPath, null, null));
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Names of the first five magical categories, shown as the five section titles.
     */
    public String category1Name = "", category2Name = "", category3Name = "", category4Name = "", category5Name = "";
    public RelativeLayout bannerContainer;
    /**
     * jsonUrl is the feed URL read from remote config, and facebookPlacementId is the placement id
     * used to build the interstitial.
     */
    public String jsonUrl = "", facebookPlacementId = "";

    /**
     * Parses one preset's wallpaper list, given as a JSON array string, into presetWallpapers and
     * shows it in shuffled order.
     */
    public class PresetWallpapersTask extends AsyncTask<String, String, String> {

        /**
         * JSON array string holding one preset category's wallpapers.
         */
        public String result = "";

        public PresetWallpapersTask(String str) {
            result = str;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingProgressBar.setVisibility(View.VISIBLE);
            // The list is cleared before parsing, so it never mixes two categories.
            presetWallpapers.clear();

        }

        public String doInBackground(String... arg0) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.e("wallpaperList_len", jsonArray.length() + "_");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // When an entry lacks edgecolor_hexcode3, hexcode1 is read instead; if that is
                    // also missing, the JSONException ends parsing, and entries added before it
                    // stay in the list.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    WallpaperItem itemBinder = new WallpaperItem();
                    if (jsonObject.has("image_id")) {
                        itemBinder.imageId = jsonObject.getString("image_id");
                    }
                    if (jsonObject.has("type")) {
                        jsonObject.getString("type");
                    }
                    if (jsonObject.has("image_title")) {
                        jsonObject.getString("image_title");
                    }
                    if (jsonObject.has("image_url")) {
                        itemBinder.imageUrl = jsonObject.getString("image_url");
                    }
                    if (jsonObject.has("video_url")) {
                        itemBinder.videoUrl = jsonObject.getString("video_url");
                    }

                    if (jsonObject.has("edgecolor_hexcode1"))
                        itemBinder.edgeColor1 = jsonObject.getString("edgecolor_hexcode1");
                    if (jsonObject.has("edgecolor_hexcode2"))
                        itemBinder.edgeColor2 = jsonObject.getString("edgecolor_hexcode2");
                    if (jsonObject.has("edgecolor_hexcode3"))
                        itemBinder.edgeColor3 = jsonObject.getString("edgecolor_hexcode3");
                    else
                        itemBinder.edgeColor3 = jsonObject.getString("edgecolor_hexcode1");
                    presetWallpapers.add(itemBinder);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                loadingProgressBar.setVisibility(View.GONE);
                // The list is shuffled before display, so the preset order differs between loads.
                Collections.shuffle(presetWallpapers);
                presetWallpaperAdapter.notifyDataSetChanged();
                presetWallpaperList.scrollToPosition(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the feed from jsonUrl and splits it into background categories, preset categories,
     * magical items and colour sets. onPreExecute empties every list this task fills, so a reload
     * replaces the data rather than appending to it.
     */
    public class CategoryLoadTask extends AsyncTask<String, String, String> {
        public JSONObject jSONObjectResult;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            magicalItemsOne.clear();
            magicalItemsTwo.clear();
            magicalItemsThree.clear();
            magicalItemsFour.clear();
            libraryItems.clear();
            rail1Items.clear();
            rail2Items.clear();
            rail3Items.clear();
            presetCategories.clear();
            twoColorSets.clear();
            threeColorSets.clear();
            fourColorSets.clear();
            backgroundCategories.clear();

            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... arg0) {
            try {
                HttpResponse response = FirebasePerfHttpClient.execute(new DefaultHttpClient(), new HttpGet(jsonUrl));
                InputStream openConnection = response.getEntity().getContent();
                // A status other than 200 stops here and leaves the lists empty.
                if (response.getStatusLine().getStatusCode() != 200) {
                    openConnection.close();
                    return null;
                }
                JSONObject jSONObject = new JSONObject(MessageHelper.readStream(openConnection));
                jSONObjectResult = jSONObject;
                if (jSONObject.length() == 0) {
                    return null;
                }
                // The four sections are parsed in order inside one try. An error in one section,
                // such as a missing array for which optJSONArray returns null, skips every section
                // after it.
                try {
                    JSONArray jsonArray = jSONObjectResult.optJSONArray("backgroundimages_categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        WallpaperCategory backgroundCategory = new WallpaperCategory();
                        backgroundCategory.name = jsonObject.getString("Name");
                        backgroundCategory.catType = jsonObject.getInt("cat_type");

                        JSONArray jsonArrayWallpapers = jsonObject.optJSONArray("wallpapers");
                        for (int j = 0; j < jsonArrayWallpapers.length(); j++) {
                            JSONObject jsonObjectForWallpaperType = jsonArrayWallpapers.optJSONObject(j);
                            // Rail names match exactly and are case-sensitive. Unknown names are
                            // ignored, and a rail that is absent leaves its field at the
                            // WallpaperCategory default.
                            if (jsonObjectForWallpaperType.getString("Name").equals("Rail1")) {
                                backgroundCategory.rail1Content = jsonObjectForWallpaperType.getString("rails_content");
                            } else if (jsonObjectForWallpaperType.getString("Name").equals("Rail2")) {
                                backgroundCategory.rail2Wallpapers = jsonObjectForWallpaperType.getString("wallpapers");
                            } else if (jsonObjectForWallpaperType.getString("Name").equals("Rail3")) {
                                backgroundCategory.rail3Wallpapers = jsonObjectForWallpaperType.getString("wallpapers");
                            }
                        }
                        backgroundCategories.add(backgroundCategory);
                    }

                    //*****************preset***********************
                    JSONArray jsonArrayPreset = jSONObjectResult.optJSONArray("presets_categories");
                    for (int i = 0; i < jsonArrayPreset.length(); i++) {
                        JSONObject jsonObject = jsonArrayPreset.optJSONObject(i);
                        PresetCategory itemPreset = new PresetCategory();
                        itemPreset.name = jsonObject.getString("Name");
                        itemPreset.wallpapers = jsonObject.getString("wallpapers");
                        presetCategories.add(itemPreset);
                    }

                    JSONArray jsonArrayCategories = jSONObjectResult.optJSONArray("magicallive_categories");

                    for (int i = 0; i < jsonArrayCategories.length(); i++) {

                        JSONObject jsonObjectWallpapers = jsonArrayCategories.optJSONObject(i);
                        JSONArray wallpapers = jsonObjectWallpapers.optJSONArray("wallpapers");

                        for (int j = 0; j < wallpapers.length(); j++) {

                            ImageItem itemImageData = new ImageItem();

                            JSONObject wallpapersObject = wallpapers.optJSONObject(j);
                            if (wallpapersObject.has("image_id") && !wallpapersObject.isNull("image_id")) {
                                itemImageData.imageId = wallpapersObject.getString("image_id");
                            }
                            if (wallpapersObject.has("type") && !wallpapersObject.isNull("type")) {

                                wallpapersObject.getString("type");
                            }
                            if (wallpapersObject.has("image_title") && !wallpapersObject.isNull("image_title")) {

                                wallpapersObject.getString("image_title");
                            }
                            if (wallpapersObject.has("image_small") && !wallpapersObject.isNull("image_small")) {

                                itemImageData.smallImageUrl = wallpapersObject.getString("image_small");
                            }
                            if (wallpapersObject.has("image_url") && !wallpapersObject.isNull("image_url")) {

                                itemImageData.imageUrl = wallpapersObject.getString("image_url");
                            }
                            if (wallpapersObject.has("video_url") && !wallpapersObject.isNull("video_url")) {

                                itemImageData.videoUrl = wallpapersObject.getString("video_url");
                            }

                            jsonArrayCategories.optJSONObject(i).getInt("cat_type");

                            // Names are matched exactly; an item in a category with any other name
                            // is parsed and then dropped.
                            if (jsonObjectWallpapers.getString("Name").equals("Magical Borders")) {
                                magicalItemsOne.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Abstract")) {
                                magicalItemsTwo.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Wild Life")) {
                                magicalItemsThree.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Nature")) {
                                magicalItemsFour.add(itemImageData);

                            } else if (jsonObjectWallpapers.getString("Name").equals("More from Library")) {
                                libraryItems.add(itemImageData);

                            }
                        }

                        // The five titles come from entries 0 to 4 and are read again on each pass
                        // of the outer loop. With fewer than five categories the read throws, and
                        // the sections after it are not parsed.
                        category1Name = jsonArrayCategories.optJSONObject(0).getString("Name");
                        category2Name = jsonArrayCategories.optJSONObject(1).getString("Name");
                        category3Name = jsonArrayCategories.optJSONObject(2).getString("Name");
                        category4Name = jsonArrayCategories.optJSONObject(3).getString("Name");
                        category5Name = jsonArrayCategories.optJSONObject(4).getString("Name");
                    }

                    JSONArray jsonArrayEdgeColors = jSONObjectResult.optJSONArray("edgecolors_categories");
                    for (int i = 0; i < jsonArrayEdgeColors.length(); i++) {
                        JSONObject edgeColors = jsonArrayEdgeColors.optJSONObject(i);
                        JSONArray edgeColorsObject = edgeColors.optJSONArray("edgecolors");
                        for (int k = 0; k < edgeColorsObject.length(); k++) {
                            ColorItem itemColors = new ColorItem();
                            JSONObject optJSONObjectColor = edgeColorsObject.optJSONObject(k);

                            if (optJSONObjectColor.has("image_id") && !optJSONObjectColor.isNull("image_id"))
                                itemColors.imageId = optJSONObjectColor.getString("image_id");
                            if (optJSONObjectColor.has("image_title") && !optJSONObjectColor.isNull("image_title"))
                                optJSONObjectColor.getString("image_title");
                            if (optJSONObjectColor.has("image_url") && !optJSONObjectColor.isNull("image_url"))
                                itemColors.url = optJSONObjectColor.getString("image_url");
                            if (optJSONObjectColor.has("edgecolor_hexcode1") && !optJSONObjectColor.isNull("edgecolor_hexcode1"))
                                itemColors.colorOne = optJSONObjectColor.getString("edgecolor_hexcode1");
                            if (optJSONObjectColor.has("edgecolor_hexcode2") && !optJSONObjectColor.isNull("edgecolor_hexcode2"))
                                itemColors.colorTwo = optJSONObjectColor.getString("edgecolor_hexcode2");
                            // A missing, null or empty third colour falls back to the first, and a
                            // missing fourth colour to the second. For example, an entry with only
                            // codes 1 and 2 becomes one, two, one, two.
                            if (optJSONObjectColor.has("edgecolor_hexcode3") && !optJSONObjectColor.isNull("edgecolor_hexcode3") && !optJSONObjectColor.getString("edgecolor_hexcode3").isEmpty())
                                itemColors.colorThree = optJSONObjectColor.getString("edgecolor_hexcode3");
                            else
                                itemColors.colorThree = optJSONObjectColor.getString("edgecolor_hexcode1");

                            if (optJSONObjectColor.has("edgecolor_hexcode4") && !optJSONObjectColor.isNull("edgecolor_hexcode4") && !optJSONObjectColor.getString("edgecolor_hexcode4").isEmpty())
                                itemColors.colorFour = optJSONObjectColor.getString("edgecolor_hexcode4");
                            else
                                itemColors.colorFour = optJSONObjectColor.getString("edgecolor_hexcode2");

                            // The group name decides the list: "2-Colors", "3-Colors" or
                            // "4-Colors". Sets in any other group are dropped.
                            if (edgeColors.getString("Name").equals("2-Colors")) {
                                twoColorSets.add(itemColors);
                            } else if (edgeColors.getString("Name").equals("3-Colors")) {
                                threeColorSets.add(itemColors);
                            } else if (edgeColors.getString("Name").equals("4-Colors")) {
                                fourColorSets.add(itemColors);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                loadingProgressBar.setVisibility(View.GONE);
                magicalCategoryOneText.setText(category1Name);
                magicalCategoryTwoText.setText(category2Name);
                magicalCategoryThreeText.setText(category3Name);
                magicalCategoryFourText.setText(category4Name);
                magicalCategoryFiveText.setText(category5Name);
                // presetCategories and the magical lists are shuffled; background categories and
                // colour sets keep their feed order.
                Collections.shuffle(presetCategories);
                Collections.shuffle(magicalItemsOne);
                Collections.shuffle(magicalItemsTwo);
                Collections.shuffle(magicalItemsThree);
                Collections.shuffle(magicalItemsFour);
                Collections.shuffle(libraryItems);
                backgroundCategoryAdapter.notifyDataSetChanged();
                resetColorSelectors();
                presetCategoryAdapter.notifyDataSetChanged();
                borderColorGridAdapter.notifyDataSetChanged();
                edgeLightingCard.setAlpha(1f);
                contentScroll.setAlpha(1f);

                // Only the first preset category and the first background category are loaded
                // here. If either list is empty, get(0) throws, the catch logs it, and neither
                // follow-up task starts.
                PresetCategory firstPresetItem = presetCategories.get(0);
                WallpaperCategory firstBackgroundCategory = backgroundCategories.get(0);
                new PresetWallpapersTask(firstPresetItem.wallpapers).execute();
                new RailImagesTask(firstBackgroundCategory.rail1Content, firstBackgroundCategory.rail2Wallpapers, firstBackgroundCategory.rail3Wallpapers, firstBackgroundCategory.catType).execute();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

    }

    /**
     * Reads three remote config strings with double quotes removed. An empty feed URL dims the
     * panels and, while the network is up, starts a new ConfigLoadTask, repeating until a URL
     * arrives. Otherwise it stores savedNameThree, starts loading the interstitial with
     * AdLoadListener and starts CategoryLoadTask.
     */
    public class ConfigLoadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... arg0) {
            // Values appear here only after the fetch started in onCreate has been activated;
            // before that the URL can be empty, and onPostExecute retries.
            jsonUrl = remoteConfig.getString("jsnurlnew2").replace("\"", "");
            savedNameThree = remoteConfig.getString("testadrewvid").replace("\"", "");
            facebookPlacementId = remoteConfig.getString("FBplaceidnew2").replace("\"", "");

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                if (jsonUrl.isEmpty()) {
                    edgeLightingCard.setAlpha(0.3f);
                    contentScroll.setAlpha(0.3f);
                    if (networkHelper.isNetworkAvailable()) {
                        new ConfigLoadTask().execute(new String[0]);
                    } else {
                        networkHelper.showMessage(getString(R.string.no_internet));
                    }
                } else {
                    loadingProgressBar.setVisibility(View.GONE);
                    networkHelper.putString(AppConstants.savedNameKey, savedNameThree);
                    //============ADS==========================================
                    interstitialAd = new InterstitialAd(MainActivity.this, facebookPlacementId);
                    try {
                        AdLoadListener adLoadListener = new AdLoadListener(MainActivity.this);
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adLoadListener).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //=========JSON DATA======================================
                    if (networkHelper.isNetworkAvailable()) {
                        new CategoryLoadTask().execute(new String[0]);
                    } else {
                        networkHelper.showMessage(getString(R.string.no_internet));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the three rail strings of one background category. The first string fills rail1Items,
     * the second fills rail2Items, and the third fills rail3Items.
     */
    public class RailImagesTask extends AsyncTask<String, String, String> {

        public String railOneJson = "";
        public String railTwoJson = "";
        public String railThreeJson = "";
        public int catType;
        public RailImagesTask(String firstRail, String secondRail, String thirdRail, int catType) {
            this.catType = catType;
            railOneJson = firstRail;
            railTwoJson = secondRail;
            railThreeJson = thirdRail;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The rail lists are cleared before parsing, so loading another category replaces the
            // rails.
            rail1Items.clear();
            rail2Items.clear();
            rail3Items.clear();
        }

        public String doInBackground(String... arg0) {
            try {
                // The three arrays are parsed in turn inside one try. A malformed second string
                // leaves rail 1 filled and rails 2 and 3 empty.
                JSONArray jsonArray = new JSONArray(railOneJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.optJSONObject(i);
                    ImageItem itemImageData = new ImageItem();

                    if (jSONObject.has("image_id")) {
                        itemImageData.imageId = jSONObject.getString("image_id");
                    }
                    if (jSONObject.has("type")) {
                        jSONObject.getString("type");
                    }
                    if (jSONObject.has("image_title")) {
                        jSONObject.getString("image_title");
                    }
                    if (jSONObject.has("image_small")) {

                        itemImageData.smallImageUrl = jSONObject.getString("image_small");
                    }
                    if (jSONObject.has("image_url")) {

                        itemImageData.imageUrl = jSONObject.getString("image_url");
                    }

                    if (jSONObject.has("video_url")) {
                        itemImageData.videoUrl = jSONObject.getString("video_url");
                    }
                    rail1Items.add(itemImageData);
                }

                JSONArray railTwoArray = new JSONArray(railTwoJson);
                for (int i = 0; i < railTwoArray.length(); i++) {
                    JSONObject jSONObject = railTwoArray.optJSONObject(i);
                    ImageItem itemImageData = new ImageItem();

                    if (jSONObject.has("image_id")) {
                        itemImageData.imageId = jSONObject.getString("image_id");
                    }
                    if (jSONObject.has("type")) {
                        jSONObject.getString("type");
                    }
                    if (jSONObject.has("image_title")) {
                        jSONObject.getString("image_title");
                    }
                    if (jSONObject.has("image_small")) {
                        itemImageData.smallImageUrl = jSONObject.getString("image_small");
                    }
                    if (jSONObject.has("image_url")) {

                        itemImageData.imageUrl = jSONObject.getString("image_url");
                    }
                    if (jSONObject.has("video_url")) {
                        itemImageData.videoUrl = jSONObject.getString("video_url");
                    }
                    rail2Items.add(itemImageData);
                }

                JSONArray railThreeArray = new JSONArray(railThreeJson);
                for (int i = 0; i < railThreeArray.length(); i++) {
                    JSONObject jSONObject = railThreeArray.optJSONObject(i);
                    ImageItem itemImageData = new ImageItem();

                    if (jSONObject.has("image_id")) {
                        itemImageData.imageId = jSONObject.getString("image_id");
                    }
                    if (jSONObject.has("type")) {
                        jSONObject.getString("type");
                    }
                    if (jSONObject.has("image_title")) {
                        jSONObject.getString("image_title");
                    }
                    if (jSONObject.has("image_small")) {
                        itemImageData.smallImageUrl = jSONObject.getString("image_small");
                    }
                    if (jSONObject.has("image_url")) {

                        itemImageData.imageUrl = jSONObject.getString("image_url");
                    }
                    if (jSONObject.has("video_url")) {
                        itemImageData.videoUrl = jSONObject.getString("video_url");
                    }
                    rail3Items.add(itemImageData);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                // Each rail scrolls back to its start, and then its adapter is notified of the new
                // items.
                secondRailList.scrollToPosition(0);
                thirdRailList.scrollToPosition(0);
                firstRailList.scrollToPosition(0);
                firstRailAdapter.notifyDataSetChanged();
                secondRailAdapter.notifyDataSetChanged();
                thirdRailAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
