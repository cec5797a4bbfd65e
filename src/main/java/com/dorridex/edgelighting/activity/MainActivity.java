package com.dorridex.edgelighting.activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.facebook.ads.InterstitialAd;
import com.dorridex.edgelighting.utils.CustomImage;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MyWallpaperService;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import com.theartofdev.edmodo.cropper.CropImageView;
import core.edge.app.adapters.CategoryAdapter;
import core.edge.app.adapters.ColorAdapter;
import core.edge.app.adapters.EffectAdapter;
import core.edge.app.adapters.PresetAdapter;
import core.edge.app.adapters.RailAdapter;
import core.edge.app.adapters.WallpaperAdapter;
import core.edge.app.listeners.AdDialogKeyListener;
import core.edge.app.listeners.AdDialogRunnable;
import core.edge.app.models.ColorItem;
import core.edge.app.models.preset.PresetCategory;
import core.edge.app.models.preset.PresetItem;
import core.edge.app.models.wallpaper.WallpaperCategory;
import core.edge.app.models.wallpaper.WallpaperItem;
import core.edge.app.util.AppConstants;
import core.edge.app.util.NetworkHelper;
import core.edge.app.util.PreferenceHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.File;
import java.util.ArrayList;

/**
 * Main screen for the edge-lighting border and wallpaper choices. Many fields are public, and the
 * static helpers below take the activity as a parameter and work on its state directly.
 */
public class MainActivity extends AppCompatActivity {
    public static Switch windowManagerSwitch;
    public static int screenWidth;
    public static int screenHeight;
    public String currentOptionValue;
    public SeekBar notchTopSeekBar;
    public PresetAdapter presetAdapter;
    public int borderTopValue;
    public SeekBar notchRadiusTopSeekBar;
    public CategoryAdapter categoryAdapter;
    public d.c.b.y.g_2 remoteConfig;
    public int borderBottomValue;
    public SeekBar notchRadiusBottomSeekBar;
    public RecyclerView categoryRecycler;
    public InterstitialAd interstitialAd;
    public String currentAction;
    public SeekBar notchBottomSeekBar;
    public RecyclerView railOneRecycler;
    public AlertDialog infoDialog;
    public int notchTopValue;
    public SeekBar notchHeightSeekBar;
    public RecyclerView railTwoRecycler;
    public RelativeLayout adContainer;
    public int notchRadiusTopValue;
    public CircularProgressBar loadingProgressBar;
    public RecyclerView railThreeRecycler;
    public int notchRadiusBottomValue;
    public NetworkHelper networkHelper;
    public EffectAdapter effectAdapter;
    public int notchBottomValue;
    public RailAdapter railOneAdapter;
    public int notchHeightValue;
    public RailAdapter railTwoAdapter;
    public int sizeValue;
    public RailAdapter railThreeAdapter;
    public int backgroundColor;
    public Bitmap previewBitmap;
    // image value of the pending image option
    public String pendingImagePath;
    public TextView headerText;
    public TextView infoText;
    public CustomImage customImage;
    public LinearLayout standardOptionsPanel;
    public View dividerViewOne;
    public RelativeLayout mainLayout;
    public WallpaperItem selectedWallpaper;
    public NestedScrollView contentScroll;
    public View dividerViewTwo;
    public ImageView previewImage;
    public RelativeLayout applyButton;
    public RelativeLayout borderTypeOneLayout;
    public RelativeLayout applyButtonLayout;
    public RelativeLayout borderTypeTwoLayout;
    public RelativeLayout downloadLayout;
    public RelativeLayout borderTypeThreeLayout;
    public RelativeLayout borderTypeFourLayout;
    /**
     * Bytes a cached download must reach before handleClickEvents treats it as complete. A shorter
     * file is downloaded again.
     */
    public int minValidFileSize;
    public CardView bannerCard;
    public RelativeLayout borderTypeFiveLayout;
    public TextView categoryTitleOne;
    public RelativeLayout borderTypeSixLayout;
    public TextView categoryTitleTwo;
    public RelativeLayout borderTypeSevenLayout;
    public ListFetchTask fetchTask;
    public TextView categoryTitleThree;
    public RelativeLayout borderTypeEightLayout;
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
    public ColorAdapter colorAdapter;
    public AlertDialog progressDialog;
    public boolean adShown;
    public LinearLayout specialOptionsPanel;
    public Switch enableSwitch;
    public CropImageView cropImageView;
    public Switch featureSwitch;
    public TextView cropHintText;
    public Switch lockScreenSwitch;
    public EdgeLightView edgeLightView;
    public PresetItem selectedPreset;
    public boolean hasStoragePermission;
    public SeekBar sizeSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar topSeekBar;
    public RecyclerView presetCategoryRecycler;
    /**
     * Needs at least seven slots, because applyBorderColors writes indices 0 to 6.
     */
    public int[] borderColors;
    public SeekBar bottomSeekBar;
    public RecyclerView presetRecycler;
    public boolean isAdEnabled = true;
    public String imageUrl = "";
    public String savedNameOne = "";
    public String savedNameTwo = "";
    public String savedNameThree = "";
    // "1" when the file is already downloaded, "0" otherwise
    public String downloadStatus = "";
    public int requestCodePicker = 1001;
    public int requestCodeWallpaper = 2002;
    public String pendingAction = "";
    public String currentType = "";
    public boolean isFirstLaunch = true;
    public String selectedUrl = "";

    // ─── Border Color Data ───────────────────────────────────────────────
    public String borderColorOne = "#EB1111";
    public String borderColorTwo = "#1A11EB";
    public String borderColorThree = "#EB11DA";
    public String borderColorFive = "#11D6EB";
    public String borderColorSix = "#EB1111";
    public String borderColorFour = "#11EB37";

    public ArrayList<ColorItem> colorItemsOne = new ArrayList<>();
    public ArrayList<ColorItem> colorItemsTwo = new ArrayList<>();
    public ArrayList<ColorItem> colorItemsThree = new ArrayList<>();
    public ArrayList<PresetCategory> presetCategories = new ArrayList<>();
    public ArrayList<PresetItem> presetItems = new ArrayList<>();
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
     * Set to false when handleClickEvents starts a download.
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
     * Starts true. applyLiveWallpaper clears it after its first call, so the live-wallpaper picker
     * is offered at most once while it stays false.
     */
    public boolean shouldSetWallpaper = true;
    public boolean showPreview = true;

    /**
     * The dialog cannot be closed by touching outside it or by cancelling. Key events go to
     * AdDialogKeyListener, and AdDialogRunnable receives the dialog after 2000 ms on the main
     * looper. Any exception is logged and the dialog step is skipped.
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
            new Handler(Looper.getMainLooper()).postDelayed(new AdDialogRunnable(activity, dialog), 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the apply controls first, so they are usable again even when no ad is ready. The
     * ad is shown only if it is loaded and not invalidated.
     */
    public static void showInterstitialAd(MainActivity activity) {
        try {
            activity.applyButton.setEnabled(true);
            activity.applyButtonLayout.setEnabled(true);
            if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()
                    && !activity.interstitialAd.isAdInvalidated() && activity.interstitialAd != null
                    && activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are set before branching. The direct path reads selectedUrl back, and the ad
     * path uses currentType.
     */
    public static void onWallpaperSelected(MainActivity activity, WallpaperItem item) {
        activity.selectedUrl = item.url;
        activity.currentType = AppConstants.TYPE_WALLPAPER;
        if (activity.shouldShowWallpaperAd() || activity.shouldShowAd()) {
            activity.showWallpaperAdDialog();
        } else {
            activity.openWallpaper(activity.selectedUrl, activity.currentType);
        }
    }

    /**
     * Each type applies straight away when neither ad check asks for an ad. Otherwise
     * featureSwitch is unchecked and the option goes to showOptionAdDialog. Any type that is not
     * preset, image URL or default falls into the gallery branch.
     */
    public static void onOptionSelected(MainActivity activity, String optionType, String optionValue) {
        Log.e("aaaaa", optionValue + "_");
        activity.currentType = AppConstants.TYPE_OPTION;
        if (optionType.equalsIgnoreCase(AppConstants.OPTION_PRESET)) {
            if (!activity.shouldShowOptionAd() && !activity.shouldShowAd()) {
                activity.applyPresetOption();
                return;
            }
            activity.featureSwitch.setChecked(false);
        } else if (!optionType.equalsIgnoreCase(AppConstants.OPTION_IMAGE_URL)) {
            if (optionType.equalsIgnoreCase(AppConstants.OPTION_DEFAULT)) {
                if (activity.shouldShowOptionAd()) {
                    activity.featureSwitch.setChecked(false);
                } else {
                    if (!activity.shouldShowAd()) {
                        activity.applyDefaultOption();
                        return;
                    }
                    activity.featureSwitch.setChecked(false);
                    // Cleared only when the general ad check alone triggered. When
                    // shouldShowOptionAd triggered, the value is kept.
                    optionValue = "";
                }
            } else {
                if (!activity.shouldShowOptionAd() && !activity.shouldShowAd()) {
                    activity.requestStoragePermission();
                    return;
                }
                activity.featureSwitch.setChecked(false);
                optionValue = "";
            }
        } else {
            if (!activity.shouldShowOptionAd() && !activity.shouldShowAd()) {
                // Must be set before prepareImageOption and applyImageOption run, because they act
                // on the pending image option.
                activity.pendingImagePath = optionValue;
                activity.prepareImageOption();
                activity.applyImageOption();
                return;
            }
            activity.featureSwitch.setChecked(false);
        }
        activity.showOptionAdDialog(optionType, optionValue);
    }

    public static void disableBorderAnimation(MainActivity activity) {
        try {
            // Writes zeros, then reads them back, so the view shows exactly what is stored.
            PreferenceHelper.putInt("speed", 0, activity);
            PreferenceHelper.putInt("size", 0, activity);
            EdgeLightView lightView = activity.edgeLightView;
            int size = PreferenceHelper.getInt("size", activity);
            lightView.border.setSize(size);
            activity.edgeLightView.setSpeed(PreferenceHelper.getInt("speed", activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the overlay service is running, it is stopped and ChangeWindowManager is cleared. After
     * that, applyBorderColors and resetBorderDefaults no longer broadcast to it.
     * windowManagerSwitch must already be assigned here.
     */
    public static void applyLiveWallpaper(MainActivity activity) {
        try {
            if (activity.isServiceRunning(MyWallpaperWindowMService.class)) {
                windowManagerSwitch.setChecked(false);
                Intent intent = new Intent(activity, MyWallpaperWindowMService.class);
                intent.setAction("test.action.stop");
                activity.stopService(intent);
                PreferenceHelper.putBoolean("ChangeWindowManager", false, activity);
            }
            // Order matters here. saveFinishedSettings copies the working keys, so the border
            // settings have to be written first.
            activity.saveBorderSettings();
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
            // Cleared even when the picker was not started.
            activity.shouldSetWallpaper = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the working settings into the finish_ keys. A colour that was never stored falls back
     * to a fixed hex default before it is copied. Number values are copied as PreferenceHelper
     * returns them.
     */
    public void saveFinishedSettings() {
        String colorOne = PreferenceHelper.getString("color1", this);
        String colorTwo = PreferenceHelper.getString("color2", this);
        String colorThree = PreferenceHelper.getString("color3", this);
        String colorFive = PreferenceHelper.getString("color5", this);
        String colorSix = PreferenceHelper.getString("color6", this);
        String colorFour = PreferenceHelper.getString("color4", this);
        Log.e("string", colorOne + "_");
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
        // Read straight from EDGE_PREFS with mode 0 (MODE_PRIVATE), defaulting to false.
        boolean checkNotch = getSharedPreferences("EDGE_PREFS", 0).getBoolean("checknotch", false);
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
     * Parses the six colour strings into borderColors, then stores them and pushes them to the
     * view. A string Color.parseColor rejects, or a borderColors array shorter than seven, throws.
     * The catch then skips all later steps, so nothing is stored and the view is not updated.
     */
    public final void applyBorderColors() {
        try {
            Log.e("strBorderColorOne 11", borderColorOne + "_");
            borderColors[0] = Color.parseColor(borderColorOne);
            borderColors[1] = Color.parseColor(borderColorTwo);
            borderColors[2] = Color.parseColor(borderColorThree);
            // Slot order is One, Two, Three, Five, Six, Four. This matches the keys color1,
            // color2, color3, color5, color6, color4 written below.
            borderColors[3] = Color.parseColor(borderColorFive);
            borderColors[4] = Color.parseColor(borderColorSix);
            borderColors[5] = Color.parseColor(borderColorFour);
            // The last slot repeats the first colour, so the array starts and ends on the same
            // value.
            borderColors[6] = Color.parseColor(borderColorOne);
            PreferenceHelper.putString(this, "color1", borderColorOne);
            PreferenceHelper.putString(this, "color2", borderColorTwo);
            PreferenceHelper.putString(this, "color3", borderColorThree);
            PreferenceHelper.putString(this, "color5", borderColorFive);
            PreferenceHelper.putString(this, "color6", borderColorSix);
            PreferenceHelper.putString(this, "color4", borderColorFour);
            edgeLightView.setColors(borderColors);
            Log.e("My Pref_ 1111", getSharedPreferences("EDGE_PREFS", 0).getBoolean("ChangeWindowManager", false) + "_");
            // Only when the overlay mode flag is on is a broadcast sent. ControlWindow names what
            // changed, here "Color".
            if (getSharedPreferences("EDGE_PREFS", 0).getBoolean("ChangeWindowManager", false)) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Color");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestStoragePermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. The gallery opens only when both
        // storage permissions are already held.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            Log.e("Heree", "Here111");
            pickImageFromGallery();
        } else {
            // When either permission is missing, both names go into the request built below. Its
            // b() callback hands control to handleStoragePermissionGranted, and a() is left empty.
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
                    MainActivity.handleStoragePermissionGranted(MainActivity.this);
                }
            };
            request.a();
        }
    }

    /**
     * Restores speed 5 and size 22 through preferences and reads them back into the view. When
     * overlay mode is on, the overlay is told with ControlWindow "Border".
     */
    public final void resetBorderDefaults() {
        try {
            PreferenceHelper.putInt("speed", 5, this);
            PreferenceHelper.putInt("size", 22, this);
            EdgeLightView lightView = edgeLightView;
            int size = PreferenceHelper.getInt("size", this);
            lightView.border.setSize(size);
            edgeLightView.setSpeed(PreferenceHelper.getInt("speed", this));
            if (getSharedPreferences("EDGE_PREFS", 0).getBoolean("ChangeWindowManager", false)) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing but show a message when offline. Online, a file in DOWNLOAD_DIR whose name is
     * guessed from the URL counts as downloaded only if it exists and is at least minValidFileSize
     * bytes. A missing file has length 0, so it always counts as not downloaded.
     */
    public final void handleClickEvents(String url, String type) {
        Log.e("handleClickEvents", type + "_");
        if (networkHelper.isConnected()) {
            try {
                File file = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(url, null, null));
                int fileSizeInBytes = (int) file.length();
                Log.e("fileSizeInBytes", fileSizeInBytes + "_" + file.getPath());
                if (!file.exists() || fileSizeInBytes < minValidFileSize) {
                    downloadStatus = "0";
                } else {
                    downloadStatus = "1";
                }
                if (downloadStatus.equalsIgnoreCase("1")) {
                    // Built from the same guessed name as the check above, so the stored path
                    // points at the file that was just measured.
                    String path = AppConstants.DOWNLOAD_DIR + "/" + URLUtil.guessFileName(url, null, null);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", path);
                    // apply() writes to disk asynchronously, but the value is visible in memory at
                    // once, before the wallpaper or option is applied.
                    editor.apply();
                    if (type.equalsIgnoreCase(AppConstants.TYPE_WALLPAPER)) {
                        applyDownloadedWallpaper();
                    } else {
                        applyDownloadedOption();
                    }
                } else {
                    // While the download runs, the apply controls stay disabled and canDownload is
                    // false. showInterstitialAd enables the controls again.
                    downloadLayout.setVisibility(View.VISIBLE);
                    applyButton.setEnabled(false);
                    applyButtonLayout.setEnabled(false);
                    canDownload = false;
                    new DownloadTask().execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            networkHelper.showMessage(getResources().getString(com.dorridex.edgelighting.R.string.internet_error));
        }
    }
}
