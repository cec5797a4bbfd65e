package com.dorridex.edgelighting.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import b.b.k.h_2;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.utils.CustomImage;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import com.theartofdev.edmodo.cropper.CropImageView;

import d.c.a.b.f.m.j.j;
import d.c.a.b.o.f0;
import d.c.a.b.o.y;
import d.c.b.y.g_2;
import d.c.b.y.l;
import d.c.b.y.p;
import d.c.b.y.r.k;
import edge.lighting.core.adapters.BorderColorAdapter;
import edge.lighting.core.adapters.CategoryAdapter;
import edge.lighting.core.adapters.EdgeColorAdapter;
import edge.lighting.core.adapters.MagicalBorderAdapter;
import edge.lighting.core.adapters.RailAdapter;
import edge.lighting.core.adapters.WallpaperAdapter;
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
import edge.lighting.core.models.preset.Preset;
import edge.lighting.core.models.preset.PresetCategory;
import edge.lighting.core.models.wallpaper.Wallpaper;
import edge.lighting.core.models.wallpaper.WallpaperCategory;
import edge.lighting.core.utils.Constants;
import edge.lighting.core.utils.MessageHelper;
import edge.lighting.core.utils.Prefs;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Main screen. It reads the stored edge-light settings, fills them in with defaults, pushes them
 * to the preview view and the seek bars, and wires every control to its listener. Each border-type
 * layout and seek bar hands this activity to its listener class, so the listeners work on the
 * public fields below.
 */
public class MainActivity extends h_2 {
    public static Switch defaultSwitch;
    public String backgroundColor;
    public SeekBar notchTopSeekBar;
    public EdgeColorAdapter categoryAdapter;
    public int borderBottomValue;
    public SeekBar notchBottomSeekBar;
    public WallpaperAdapter colorAdapter;
    public g_2 remoteConfig;
    public int borderTopValue;
    public SeekBar notchHeightSeekBar;
    public RecyclerView backgroundCategoryRecycler;
    public String backgroundLink;
    public SeekBar notchRadiusBottomSeekBar;
    public RecyclerView natureRail;
    public int notchBottom;
    public SeekBar notchRadiusBottomSeekBar2;
    public RecyclerView railOneRecycler;
    public RelativeLayout adContainer;
    public int notchHeightValue;
    public CircularProgressBar loadingProgressBar;
    public RecyclerView railTwoRecycler;
    public int notchBottomValue;
    public MessageHelper networkHelper;
    public CategoryAdapter backgroundCategoryAdapter;
    public int notchRadiusTop;
    public RailAdapter cornerAdapter;
    public int notchRadiusBottomValue;
    public RailAdapter abstractRailAdapter;
    public int size;
    public RailAdapter viatorAdapter;
    public int sizeValue;
    public String pendingAction;
    public TextView privacyPolicyText;
    public TextView rateUsText;
    public CustomImage customImage;
    public LinearLayout bottomLinearLayout;
    public RelativeLayout controlLayout;
    public View dividerViewOne;
    public Wallpaper selectedWallpaper;
    public NestedScrollView contentScroll;
    public View dividerViewTwo;
    public ImageView presetsInfoIcon;
    public RelativeLayout downloadLayout;
    public RelativeLayout borderTypeDefaultLayout;
    public RelativeLayout applyButton;
    public RelativeLayout borderTypeOneLayout;
    public RelativeLayout downloadLayout2;
    public RelativeLayout borderTypeTwoLayout;
    public RelativeLayout borderTypeThreeLayout;
    public CardView magicalBorderCard;
    public RelativeLayout borderTypeFourLayout;
    public TextView labelTextOne;
    public RelativeLayout borderTypeFiveLayout;
    public TextView labelTextTwo;
    public RelativeLayout borderTypeSixLayout;
    public TextView labelTextThree;
    public RelativeLayout borderTypeSevenLayout;
    public CircularProgressIndicator progressIndicator;
    public TextView magicalCategoryFourText;
    public RelativeLayout borderTypeEightLayout;
    public WallpaperManager wallpaperManager;
    public TextView labelTextFour;
    public RelativeLayout borderTypeNineLayout;
    public CardView bannerCard;
    public RecyclerView listViewThree;
    public RelativeLayout borderTypeTenLayout;
    public RecyclerView listViewFour;
    public RelativeLayout borderTypeElevenLayout;
    public RecyclerView edgeColorRecycler;
    public RelativeLayout borderTypeTwelveLayout;
    public RecyclerView listViewSix;
    public RelativeLayout borderTypeThirteenLayout;
    public TextView adsShowingText;
    public RecyclerView imageRecycler;
    public RelativeLayout borderTypeFourteenLayout;
    public MagicalBorderAdapter firstPanelAdapter;
    public RelativeLayout borderTypeSixteenLayout;
    public MagicalBorderAdapter glowSelector;
    public RelativeLayout borderTypeSeventeenLayout;
    public MagicalBorderAdapter magicalCategoryThreeAdapter;
    public RelativeLayout borderTypeEighteenLayout;
    public MagicalBorderAdapter detailAdapter;
    public RelativeLayout borderTypeNineteenLayout;
    public MagicalBorderAdapter blurSelector;
    public RelativeLayout borderTypeTwentyLayout;
    public RelativeLayout borderTypeTwentyOneLayout;
    public RelativeLayout borderTypeTwentyTwoLayout;
    public RecyclerView colorListView;
    public RelativeLayout borderTypeTwentyThreeLayout;
    public ColorItem colorItemList;
    public RelativeLayout borderTypeTwentyFourLayout;
    public RadioButton colorRadio;
    public RelativeLayout borderTypeTwentyFiveLayout;
    public RadioButton colorThreeRadio;
    public RelativeLayout borderTypeTwentySixLayout;
    public RadioButton colorFourRadio;
    public AlertDialog exitDialog;
    public int background;
    public RelativeLayout applyButtonLayout;
    public BorderColorAdapter borderUpdater;
    public boolean isBusy;
    public LinearLayout cropRootLayout;
    public Switch lockScreenSwitch;
    public CropImageView cromImageView;
    public Switch enableWallpaperSwitch;
    public TextView cropHintText;
    public Switch backgroundImageSwitch;
    public EdgeLightView edgeLightView;
    public Preset selectedPreset;
    public boolean isActive;
    public SeekBar brightnessBar;
    public SeekBar intensitySeekBar;
    public SeekBar radiusTopSeekBar;
    public RecyclerView listViewOne;
    public int[] colors;
    public SeekBar bottomSeekBar;
    public RecyclerView listViewTwo;
    public boolean autoApply = true;
    public String pendingValue = "";
    public String selectedItemPath = "";
    public String currentAction = "";
    public String currentSource = "";
    public String defaultColorOne = "#EB1111";
    public String defaultColorTwo = "#1A11EB";
    public String defaultColorHex1 = "#EB11DA";
    public String defaultColorFour = "#11D6EB";
    public String defaultColorFive = "#EB1111";
    public String accentColor = "#11EB37";
    public ArrayList<ColorItem> colorItemsOne = new ArrayList<>();
    public ArrayList<ColorItem> colorItemsTwo = new ArrayList<>();
    public ArrayList<ColorItem> colorItemsThree = new ArrayList<>();
    public ArrayList<PresetCategory> presetCategories = new ArrayList<>();
    public ArrayList<Preset> itemBinderList = new ArrayList<>();
    public ArrayList<WallpaperCategory> backgroundCategories = new ArrayList<>();
    public ArrayList<Wallpaper> rail1Items = new ArrayList<>();
    public ArrayList<Wallpaper> rail2Items = new ArrayList<>();
    public ArrayList<Wallpaper> viatorPool = new ArrayList<>();
    public ArrayList<Wallpaper> magicalItemsOne = new ArrayList<>();
    public ArrayList<Wallpaper> magicalItemsTwo = new ArrayList<>();
    public ArrayList<Wallpaper> magicalItemsThree = new ArrayList<>();
    public ArrayList<Wallpaper> magicalItemsFour = new ArrayList<>();
    public ArrayList<Wallpaper> libraryItems = new ArrayList<>();
    public boolean canDownload = true;
    public String pendingText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set up remote config and activate the fetched values once the fetch succeeds
        d.c.b.c_2 firebaseApp = d.c.b.c_2.b();
        firebaseApp.a();
        g_2 config = firebaseApp.d_5.a(p.class).b("firebase");
        remoteConfig = config;
        l.b_2 configSettings = new l.b_2();
        l build = new l(configSettings, null);
        d.c.a.a.j.r.a.c_2.e(config.b, new d.c.b.y.f_2(config, build));
        k fetchHandler = remoteConfig.f;
        // The fetch runs with a minimum interval of 0, so every launch asks for fresh values
        // instead of relying on a cached result.
        d.c.a.b.o.i_2 fetchTask = fetchHandler.f.b().f(fetchHandler.c, task -> k.b(fetchHandler, 0L, task))
                .k(d.c.b.y.e_2.a);
        // This only runs on success. On a failed fetch the values from the previous activation
        // stay in effect.
        d.c.a.b.o.f_2 successListener = new d.c.a.b.o.f_2() {
            @Override
            public void c(Object result) {
                MainActivity.this.remoteConfig.a();
            }
        };
        f0 taskImpl = (f0) fetchTask;
        Executor executor = d.c.a.b.o.k.a;
        y listenerEntry = new y<>(executor, successListener);
        taskImpl.b.b(listenerEntry);
        // The listener is registered with the activity's "TaskOnStopCallback" lifecycle holder, so
        // it is dropped when this activity stops.
        j lifecycleFragment = LifecycleCallback.b(new d.c.a.b.f.m.j.i_2(this));
        f0.a_2 stopCallback = lifecycleFragment.e("TaskOnStopCallback", f0.a_2.class);
        // The first registration for this activity creates the holder. Later ones reuse the holder
        // already attached to the lifecycle fragment.
        if (stopCallback == null) {
            stopCallback = new f0.a_2(lifecycleFragment);
        }
        // The holder's list is shared with its stop callback, so it is changed only under its own
        // lock. The weak reference keeps the holder from keeping the listener alive.
        synchronized (stopCallback.c) {
            stopCallback.c.add(new WeakReference(listenerEntry));
        }
        taskImpl.p();
        new Handler();

        networkHelper = new MessageHelper(this);
        wallpaperManager = WallpaperManager.getInstance(this);
        backgroundImageSwitch = findViewById(R.id.swBackgroundImageStatus);
        // The field names here do not follow the layout ids. adContainer is the "live wallpaper
        // not working" row, downloadLayout is the edge-lighting tab and applyButton is the
        // magical-border tab.
        adContainer = findViewById(R.id.relLiveWallpaperNotWorking);
        dividerViewOne = findViewById(R.id.viewEdgeLightingLines);
        dividerViewTwo = findViewById(R.id.viewmagical_borderLines);
        downloadLayout = findViewById(R.id.relEdgeLightingRoot);
        applyButton = findViewById(R.id.relMagicalBorderRoot);
        downloadLayout2 = findViewById(R.id.relDownloadView);
        progressIndicator = findViewById(R.id.video_download_progress);
        adsShowingText = findViewById(R.id.txtAdsShowingText);
        RelativeLayout downloadLayout4 = findViewById(R.id.relDownloadProgress);
        privacyPolicyText = findViewById(R.id.txtPrivacyPolicy);
        rateUsText = findViewById(R.id.txtRateUs);
        bannerCard = findViewById(R.id.cardEnableWallpaperRoot);
        TextView chooseFromGalleryText = findViewById(R.id.txtChooseFromGallery);
        bottomLinearLayout = findViewById(R.id.lvSelectFromGallery);
        loadingProgressBar = findViewById(R.id.circularProgressBar);
        enableWallpaperSwitch = findViewById(R.id.swEnableWallpaper);
        customImage = findViewById(R.id.imgBackground);
        controlLayout = findViewById(R.id.lnControl);
        contentScroll = findViewById(R.id.nestedScrollEdgeLighting);
        defaultSwitch = findViewById(R.id.swEnableOverlayApp);
        ImageView borderTypeOptionsOneImage = findViewById(R.id.imgBorderTypeOptionsOne);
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
        applyButtonLayout = findViewById(R.id.relBorderTypeOptionsTwentySeven);
        edgeLightView = findViewById(R.id.elvColorLight);
        // brightnessBar is the speed bar and intensitySeekBar is the size bar. lockScreenSwitch is
        // the notch switch.
        brightnessBar = findViewById(R.id.sbSpeed);
        intensitySeekBar = findViewById(R.id.sbSize);
        radiusTopSeekBar = findViewById(R.id.sbRadiusTop);
        bottomSeekBar = findViewById(R.id.sbRadiusBottom);
        lockScreenSwitch = findViewById(R.id.swNotch);
        // The notch bars map as follows: notchTopSeekBar is the top width, notchBottomSeekBar the
        // bottom width, notchRadiusBottomSeekBar the top radius and notchRadiusBottomSeekBar2 the
        // bottom radius.
        notchTopSeekBar = findViewById(R.id.sbWidthTop);
        notchBottomSeekBar = findViewById(R.id.sbWidthBottom);
        notchHeightSeekBar = findViewById(R.id.sbHeightNotch);
        notchRadiusBottomSeekBar = findViewById(R.id.sbNotchRadiusTop);
        notchRadiusBottomSeekBar2 = findViewById(R.id.sbNotchRadiusBottom);

        colorListView = findViewById(R.id.rvBorderColor);
        // Border colours are shown three per row.
        colorListView.setLayoutManager(new GridLayoutManager(this, 3));
        // The initial adapter is paired with colorItemsOne and COLOR_TYPE_TWO to match colorRadio,
        // which is the radio checked by default below.
        borderUpdater = new BorderColorAdapter(this, colorItemsOne, Constants.COLOR_TYPE_TWO);
        colorListView.setAdapter(borderUpdater);

        colorRadio = findViewById(R.id.rbSelectColorTwo);
        colorThreeRadio = findViewById(R.id.rbSelectColorThree);
        colorFourRadio = findViewById(R.id.rbSelectColorFour);
        // These are checked before any listener is attached, so the radio handlers further down do
        // not run for this initial state.
        colorRadio.setChecked(true);
        colorThreeRadio.setChecked(false);
        colorFourRadio.setChecked(false);

        listViewOne = findViewById(R.id.rvPresetWallpaper);
        listViewOne.setLayoutManager(new LinearLayoutManager(
                MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new WallpaperAdapter(this, itemBinderList);
        listViewOne.setAdapter(colorAdapter);

        listViewTwo = findViewById(R.id.rvPresetWallpaperCategory);
        listViewTwo.setLayoutManager(new LinearLayoutManager(
                MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new EdgeColorAdapter(MainActivity.this, presetCategories);
        listViewTwo.setAdapter(categoryAdapter);

        cropRootLayout = findViewById(R.id.lvCropRoot);
        cromImageView = findViewById(R.id.cromImageView);
        cropHintText = findViewById(R.id.txtCropImage);

        backgroundCategoryRecycler = findViewById(R.id.rvBackgroundWallpaperCategory);
        backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        natureRail = findViewById(R.id.rvRailWallpaperOne);
        railOneRecycler = findViewById(R.id.rvRailWallpaperTwo);
        railTwoRecycler = findViewById(R.id.rvRailWallpaperThree);

        natureRail.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        railOneRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        railTwoRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        backgroundCategoryAdapter = new CategoryAdapter(this, backgroundCategories);
        backgroundCategoryRecycler.setAdapter(backgroundCategoryAdapter);

        cornerAdapter = new RailAdapter(this, rail1Items);
        natureRail.setAdapter(cornerAdapter);

        abstractRailAdapter = new RailAdapter(this, rail2Items);
        railOneRecycler.setAdapter(abstractRailAdapter);

        viatorAdapter = new RailAdapter(this, viatorPool);
        railTwoRecycler.setAdapter(viatorAdapter);

        magicalBorderCard = findViewById(R.id.cardMagicalBorderRoot);
        labelTextOne = findViewById(R.id.txtMagicalCategoryOne);
        labelTextTwo = findViewById(R.id.txtMagicalCategoryTwo);
        labelTextThree = findViewById(R.id.txtMagicalCategoryThree);
        magicalCategoryFourText = findViewById(R.id.txtMagicalCategoryFour);
        labelTextFour = findViewById(R.id.txtMagicalCategoryFive);

        labelTextOne.setTypeface(labelTextOne.getTypeface(), Typeface.BOLD);
        labelTextTwo.setTypeface(labelTextTwo.getTypeface(), Typeface.BOLD);
        labelTextThree.setTypeface(labelTextThree.getTypeface(), Typeface.BOLD);
        magicalCategoryFourText.setTypeface(magicalCategoryFourText.getTypeface(), Typeface.BOLD);
        labelTextFour.setTypeface(labelTextFour.getTypeface(), Typeface.BOLD);

        listViewThree = findViewById(R.id.rvMagicalCategoryOne);
        listViewFour = findViewById(R.id.rvMagicalCategoryTwo);
        edgeColorRecycler = findViewById(R.id.rvMagicalCategoryThree);
        listViewSix = findViewById(R.id.rvMagicalCategoryFour);
        imageRecycler = findViewById(R.id.rvMagicalCategoryFive);

        listViewThree.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        listViewFour.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        edgeColorRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        listViewSix.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        firstPanelAdapter = new MagicalBorderAdapter(this, magicalItemsOne);
        listViewThree.setAdapter(firstPanelAdapter);

        glowSelector = new MagicalBorderAdapter(this, magicalItemsTwo);
        listViewFour.setAdapter(glowSelector);

        magicalCategoryThreeAdapter = new MagicalBorderAdapter(this, magicalItemsThree);
        edgeColorRecycler.setAdapter(magicalCategoryThreeAdapter);

        detailAdapter = new MagicalBorderAdapter(this, magicalItemsFour);
        listViewSix.setAdapter(detailAdapter);

        blurSelector = new MagicalBorderAdapter(this, libraryItems);
        imageRecycler.setAdapter(blurSelector);
        getIntent();

        // Seven entries, with the first colour repeated at the end, so the sequence closes on the
        // colour it starts with. The same array is also kept in colors until stored colours
        // replace it.
        int[] defaultColors = colors = new int[]{Color.parseColor(defaultColorOne), Color.parseColor(defaultColorTwo), Color.parseColor(defaultColorHex1),
                Color.parseColor(defaultColorFour), Color.parseColor(defaultColorFive), Color.parseColor(accentColor), Color.parseColor(defaultColorOne)};

        // Every int setting follows the same rule: a stored value below 1 is replaced by its
        // default. A saved 0 therefore reads back as the default; a speed of 0 returns as 5. For
        // "background" the rule just clamps negatives to 0.
        background = Prefs.getInt("background", this) < 1 ? 0 : Prefs.getInt("background", this);
        // A missing colour, link or shape falls back to black, an empty link and "line".
        backgroundColor = Prefs.getString("backgroundcolor", this) == null ? "#000000" : Prefs.getString("backgroundcolor", this);
        backgroundLink = Prefs.getString("backgroundlink", this) == null ? "" : Prefs.getString("backgroundlink", this);

        pendingAction = Prefs.getString("shape", this) == null ? "line" : Prefs.getString("shape", this);
        sizeValue = Prefs.getInt("speed", this) < 1 ? 5 : Prefs.getInt("speed", this);
        size = Prefs.getInt("size", this) < 1 ? 22 : Prefs.getInt("size", this);
        borderBottomValue = (Prefs.getInt("bottom", this) < 1 ? 50 : Prefs.getInt("bottom", this));
        borderTopValue = (Prefs.getInt("top", this) < 1 ? 50 : Prefs.getInt("top", this));
        // Field names do not match the keys. "notchtop" goes to notchRadiusBottomValue, which
        // drives notchTopSeekBar, with 165 as the default.
        notchRadiusBottomValue = (Prefs.getInt("notchtop", this) < 1 ? 165 : Prefs.getInt("notchtop", this));
        notchHeightValue = (Prefs.getInt("notchheight", this) < 1 ? 90 : Prefs.getInt("notchheight", this));
        // "notchradiustop" goes to notchRadiusTop and then to notchRadiusBottomSeekBar, with 20 as
        // the default.
        notchRadiusTop = Prefs.getInt("notchradiustop", this) < 1 ? 20 : Prefs.getInt("notchradiustop", this);
        // "notchradiusbottom" goes to notchBottomValue and then to notchRadiusBottomSeekBar2, with
        // 80 as the default.
        notchBottomValue = (Prefs.getInt("notchradiusbottom", this) < 1 ? 80 : Prefs.getInt("notchradiusbottom", this));
        // "notchbottom" goes to notchBottom and then to notchBottomSeekBar, with 145 as the
        // default.
        notchBottom = (Prefs.getInt("notchbottom", this) < 1 ? 145 : Prefs.getInt("notchbottom", this));
        Log.e("Notch_Status", Prefs.getInt("notchradiustop", this) + "_" + notchBottomValue + "_" + Prefs.getInt("notchbottom", this) + "_" + getSharedPreferences("EDGECFG", MODE_PRIVATE).getBoolean("checknotch", false));
        // Both branches leave autoApply equal to the stored "checknotch" flag, which is false when
        // the flag is absent. autoApply is the notch-enabled state used below.
        if (!getSharedPreferences("EDGECFG", MODE_PRIVATE).getBoolean("checknotch", false)) {
            autoApply = false;
            Log.e("Notch_Status 000", autoApply + "_");
        } else {
            autoApply = getSharedPreferences("EDGECFG", MODE_PRIVATE).getBoolean("checknotch", false);
            Log.e("Notch_Status 222", autoApply + "_");
        }
        Log.e("Notch_Status 111", autoApply + "_");

        // The resolved values are written back, so after the first launch every key holds a real
        // value rather than relying on the fallbacks above. A failure here is only printed and
        // onCreate carries on.
        try {
            Prefs.putInt("size", size, this);
            Prefs.putInt("top", borderTopValue, this);
            Prefs.putInt("bottom", borderBottomValue, this);
            Prefs.putInt("notchtop", notchRadiusBottomValue, this);
            Prefs.putInt("notchradiustop", notchRadiusTop, this);
            Prefs.putInt("notchradiusbottom", notchBottomValue, this);
            Prefs.putInt("notchbottom", notchBottom, this);
            Prefs.putInt("notchheight", notchHeightValue, this);
            Prefs.putInt("speed", sizeValue, this);
            Prefs.putBoolean("checknotch", autoApply, this);
            Prefs.putString(this, "shape", pendingAction);
            Prefs.putInt("background", background, this);
            Prefs.putString(this, "backgroundcolor", backgroundColor);
            Prefs.putString(this, "backgroundlink", backgroundLink);
            customImage.applyBackground(background, backgroundColor, backgroundLink);
            // A running window service is told to reload all of its settings ("ControlWindow" =
            // "All"). When the service is not running, nothing is sent.
            if (isServiceRunning(MyWallpaperWindowMService.class)) {
                String changeAction = Constants.ACTION_CHANGE_WINDOW_MANAGER;
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Actualll color", Prefs.getString("color1", this) + "_");
        // "color1" decides the branch. Once it is stored, color2 to color6 and color4 must also
        // hold strings Color.parseColor accepts. These parses sit outside any try block.
        if (Prefs.getString("color1", this) == null) {
            colors = defaultColors;
        } else {
            // Stored order is color4, color1, color2, color3, color5, color6, color4. color4 opens
            // and closes the sequence, just as the first default colour does above.
            colors = new int[]{Color.parseColor(Prefs.getString("color4", this)),
                    Color.parseColor(Prefs.getString("color1", this)),
                    Color.parseColor(Prefs.getString("color2", this)),
                    Color.parseColor(Prefs.getString("color3", this)),
                    Color.parseColor(Prefs.getString("color5", this)),
                    Color.parseColor(Prefs.getString("color6", this)),
                    Color.parseColor(Prefs.getString("color4", this))};
        }
        edgeLightView.setColors(colors);
        applyBorderType();

        Log.e("Notch Setting..", notchRadiusBottomValue + "_" + notchHeightValue + "_" + notchRadiusTop + "_" + notchBottomValue + "_" + notchBottom + "_");
        // The switch and the seek bars get their stored state before their listeners are attached
        // further down. That way the initial values do not fire the listeners and are not written
        // back.
        lockScreenSwitch.setChecked(autoApply);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width bars are limited to half the screen minus 200 px. A 1080 px wide screen gives
        // 540 - 200 = 340.
        int maxX = (displayMetrics.widthPixels / 2) - 200;
        notchTopSeekBar.setMax(maxX);
        notchBottomSeekBar.setMax(maxX);
        notchHeightSeekBar.setMax(150);

        // The maxima are set before the progress because a SeekBar clamps progress to its current
        // max, which is 100 until changed. If the default 165 exceeds maxX, the bar shows maxX,
        // but the field keeps 165.
        notchTopSeekBar.setProgress(notchRadiusBottomValue);
        notchHeightSeekBar.setProgress(notchHeightValue);
        notchRadiusBottomSeekBar.setProgress(notchRadiusTop);
        notchRadiusBottomSeekBar2.setProgress(notchBottomValue);
        notchBottomSeekBar.setProgress(notchBottom);

        Log.e("Notch Setting 111..", notchRadiusBottomValue + "_" + notchHeightValue + "_" + notchRadiusTop + "_" + notchBottomValue + "_" + notchBottom + "_");
        // Argument order: enabled flag, then "notchtop", "notchbottom", "notchheight",
        // "notchradiustop" and "notchradiusbottom".
        edgeLightView.setNotch(autoApply, notchRadiusBottomValue, notchBottom, notchHeightValue, notchRadiusTop, notchBottomValue);

        Log.e("initBorder", sizeValue + "_" + size + "_" + autoApply);

        intensitySeekBar.setProgress(size);

        // The speed bar shows twice the stored speed
        brightnessBar.setProgress(sizeValue * 2);

        radiusTopSeekBar.setProgress(borderTopValue);

        bottomSeekBar.setProgress(borderBottomValue);

        edgeLightView.border.setSize(size);
        // The view gets the stored speed unchanged. A speed of 5 sits at 10 on the bar and reaches
        // the view as 5.
        edgeLightView.setSpeed(sizeValue);
        // Top and bottom corner radii both default to 50.
        edgeLightView.border.setRadius(borderTopValue, borderBottomValue);

        DisplayMetrics metrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        screenWidth = metrics2.widthPixels;
        screenHeight = metrics2.heightPixels;
        Log.e("Dimen Details..", screenWidth + "_" + screenHeight + "_");
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navigartionid = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        // This counter goes up by one on every onCreate, including recreations of the activity.
        Prefs.putInt("time_counter_rate", Prefs.getInt("time_counter_rate", this) + 1, this);

        defaultSwitch.setOnCheckedChangeListener(new OverlaySwitchListener(this));

        enableWallpaperSwitch.setOnCheckedChangeListener(new WallpaperSwitchListener(this));

        lockScreenSwitch.setOnCheckedChangeListener(new NotchSwitchListener(this));

        notchTopSeekBar.setOnSeekBarChangeListener(new NotchWidthTopListener(this));

        notchBottomSeekBar.setOnSeekBarChangeListener(new NotchWidthBottomListener(this));

        notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightListener(this));

        notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopListener(this));

        notchRadiusBottomSeekBar2.setOnSeekBarChangeListener(new NotchRadiusBottomListener(this));

        brightnessBar.setOnSeekBarChangeListener(new SpeedListener(this));

        intensitySeekBar.setOnSeekBarChangeListener(new SizeListener(this));

        radiusTopSeekBar.setOnSeekBarChangeListener(new RadiusTopListener(this));

        bottomSeekBar.setOnSeekBarChangeListener(new RadiusBottomListener(this));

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

        applyButtonLayout.setOnClickListener(new BorderTypeTwentySevenListener(this));

        // If inflating the popup throws, exitDialog stays null and the exit buttons get no
        // listeners.
        try {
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

        setupAds();
        // Remote data is loaded only when a connection exists at startup. Otherwise a message is
        // shown and nothing here retries.
        if (networkHelper.isConnected()) {
            new ConfigLoadTask().execute(new String[0]);
        } else {
            networkHelper.showMessage(getString(R.string.no_internet));
        }

        // Count how often the app has been opened
        String applyKey = Constants.APPLY_LIVE_WALLPAPER_KEY;
        int applyCount;
        // Both branches amount to the stored count plus one. A missing or zero count becomes 1.
        if (networkHelper.getInteger("actionApplylivewallpaper").intValue() == 0) {
            applyCount = 1;
        } else {
            applyCount = networkHelper.getInteger("actionApplylivewallpaper").intValue() + 1;
        }
        // The count is written straight to the default preferences of the helper's context, the
        // same store the key is read from below.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(networkHelper.context).edit();
        editor.putInt("actionApplylivewallpaper", applyCount);
        editor.apply();
        showSelectedTab();

        String countKey = Constants.APPLY_LIVE_WALLPAPER_KEY;
        // The count was raised just above, so the rating prompt first appears on the fourth
        // launch. It keeps appearing on later launches until "action_app_open_status" equals
        // APP_OPEN_STATUS_DONE, compared without regard to case.
        if (networkHelper.getInteger("actionApplylivewallpaper").intValue() > 3) {
            String statusKey = Constants.APP_OPEN_STATUS_KEY;
            if (!PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("action_app_open_status", "").equalsIgnoreCase(Constants.APP_OPEN_STATUS_DONE)) {
                showRatingDialog("app_open");
            }
        }

        // Each rail indexes its own list, so an adapter and its list must stay paired. A stale
        // position throws and is only printed.
        cornerAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = rail1Items.get(position);
                    handleSelection(MainActivity.this, Constants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        abstractRailAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = rail2Items.get(position);
                    handleSelection(MainActivity.this, Constants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        viatorAdapter.clickListener = new RailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                try {
                    selectedWallpaper = viatorPool.get(position);
                    handleSelection(MainActivity.this, Constants.ACTION_RAIL_WALLPAPER, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        bottomLinearLayout.setOnClickListener(v -> {
            handleSelection(MainActivity.this, Constants.ACTION_GALLERY, "");
        });

        downloadLayout.setOnClickListener(v -> {
            startDownload(MainActivity.this);
        });

        // magicalItemsOne having items is taken as the sign that the loaded data has arrived.
        // Until then the tab stays hidden and a toast is shown.
        applyButton.setOnClickListener(v -> {
            try {
                if (magicalItemsOne.size() > 0) {
                    dividerViewOne.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
                    dividerViewTwo.setBackground(getResources().getDrawable(R.drawable.bg_selected));
                    contentScroll.setVisibility(View.GONE);
                    bannerCard.setVisibility(View.GONE);
                    magicalBorderCard.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(networkHelper.context, "Please wait while data is loading", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        privacyPolicyText.setOnClickListener(v -> {
            // A new dialog is built on every tap, and the close icon only dismisses it.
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
            trackButtonClick(this, "rate_us_button");
        });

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

        // Turning this on reuses an image already present in WALLPAPER_DIR. The file name is
        // guessed from the saved rail URL, the same way the file was named when it was stored.
        backgroundImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        Log.e("Saved Image", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "") + "_");
                        if (!PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "").isEmpty()) {
                            String fileName = URLUtil.guessFileName(PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", ""), null, null);
                            File file = new File(Constants.WALLPAPER_DIR, fileName);
                            // If the file is not there, nothing is applied and the switch stays
                            // on.
                            if (file.exists()) {
                                selectedItemPath = file.getAbsolutePath();
                                Log.e("File Exists", "Yes..." + selectedItemPath);
                                // Both storage permissions must be granted before the image is
                                // read. Otherwise they are requested and the image is applied once
                                // they are granted.
                                if (a.a.b.b.a_2.k(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        a.a.b.b.a_2.k(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

                                        // A denial does nothing, so the switch stays on without an
                                        // image applied.
                                        @Override
                                        public void a(String message) {
                                        }
                                    };
                                    permissionRequest.a();
                                }
                            }
                        } else {
                            // Turning the switch off here calls this listener again with false, so
                            // the reset branch below also runs.
                            backgroundImageSwitch.setChecked(false);
                        }
                    } else {
                        // The saved rail URL is written back unchanged. Only
                        // "last_selected_wallpaper" is cleared, so a later switch-on can still
                        // find the file.
                        networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", ""));
                        String lastSelectedKey = Constants.LAST_SELECTED_WALLPAPER_KEY;
                        networkHelper.putString("last_selected_wallpaper", "");
                        Log.e("Saved Image", PreferenceManager.getDefaultSharedPreferences(networkHelper.context).getString("SELECTED_IMAGE_FROM_RAIL_URL", "") + "_");
                        // The background falls back to type 0 with a translucent colour.
                        // backgroundLink is left as it is.
                        Prefs.putString(MainActivity.this, "backgroundcolor", "#aa242a38");
                        Prefs.putInt("background", 0, MainActivity.this);
                        background = 0;
                        backgroundColor = "#aa242a38";
                        customImage.applyBackground(background, backgroundColor, backgroundLink);
                        resetColorSelectors();

                        // All three rails are rebound so they redraw after the background reset.
                        cornerAdapter.notifyDataSetChanged();
                        abstractRailAdapter.notifyDataSetChanged();
                        viatorAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Magical-border items respond only to type 1 clicks, and only while canDownload is true.
        // Any other click type is ignored.
        firstPanelAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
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

        glowSelector.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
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

        detailAdapter.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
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

        blurSelector.clickListener = new MagicalBorderAdapter.OnItemClickListener() {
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

        categoryAdapter.clickListener = new EdgeColorAdapter.OnCategoryClickListener() {};

        backgroundCategoryAdapter.clickListener = new CategoryAdapter.OnCategoryClickListener() {};

        // The preset's three colours are copied into the six default colour fields in the pattern
        // one, two, three, one, two, three. This happens before the type check, so both click
        // types overwrite them.
        colorAdapter.clickListener = new WallpaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                try {
                    selectedPreset = itemBinderList.get(position);
                    currentSource = selectedPreset.source;
                    currentAction = Constants.ACTION_PRESET;
                    defaultColorOne = selectedPreset.colorOne;
                    defaultColorTwo = selectedPreset.colorTwo;
                    defaultColorHex1 = selectedPreset.colorThree;
                    defaultColorFour = selectedPreset.colorOne;
                    defaultColorFive = selectedPreset.colorTwo;
                    accentColor = selectedPreset.colorThree;
                    if (type == 1) {
                        try {
                            // While the permission is granted or the service is active, the change
                            // goes through a confirmation. Otherwise the saved border settings are
                            // applied straight to the preview.
                            if (isPermissionGranted() || isServiceActive()) {
                                confirmFeatureChange();
                            } else {
                                applySavedBorderSettings(MainActivity.this);
                                refreshPreview();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (type == 2) {
                        // Type 2 turns the overlay off. It clears "ChangeWindowManager", stops a
                        // running window service with the "test.action.stop" action, and marks the
                        // wallpaper to be set again.
                        Prefs.putBoolean("ChangeWindowManager", false, MainActivity.this);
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
                        // The current wallpaper is cleared only on Android 9 and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            manager.clearWallpaper();
                        }
                        colorAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Each radio installs a new adapter over its own list and colour type, and then attaches a
        // click listener to that new instance. Unchecking, which happens when another radio takes
        // over, does nothing.
        colorRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderUpdater = new BorderColorAdapter(MainActivity.this, colorItemsOne, Constants.COLOR_TYPE_TWO);
                        colorListView.setAdapter(borderUpdater);

                        borderUpdater.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    // The picked colour comes from the list that matches this
                                    // radio. Using another list would pick the wrong colour for
                                    // the same position.
                                    colorItemList = colorItemsOne.get(position);
                                    handleSelection(MainActivity.this, Constants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        colorThreeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderUpdater = new BorderColorAdapter(MainActivity.this, colorItemsTwo, Constants.COLOR_TYPE_THREE);
                        colorListView.setAdapter(borderUpdater);

                        borderUpdater.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    colorItemList = colorItemsTwo.get(position);
                                    handleSelection(MainActivity.this, Constants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        colorFourRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    try {
                        borderUpdater = new BorderColorAdapter(MainActivity.this, colorItemsThree, Constants.COLOR_TYPE_FOUR);
                        colorListView.setAdapter(borderUpdater);

                        borderUpdater.clickListener = new BorderColorAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, int type) {
                                if (type == 1) {
                                    colorItemList = colorItemsThree.get(position);
                                    handleSelection(MainActivity.this, Constants.ACTION_BORDER_COLOR, "");
                                }
                            }
                        };
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // colorRadio was checked before its listener existed, so its handler never built a
        // listener for the first adapter. This one gives the initial colorItemsOne grid the same
        // click handling.
        borderUpdater.clickListener = new BorderColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    try {
                        colorItemList = colorItemsOne.get(position);
                        handleSelection(MainActivity.this, Constants.ACTION_BORDER_COLOR, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        adContainer.setOnClickListener(v -> {
            // The "live wallpaper not working" row opens the instructions screen with a slide
            // transition.
            Intent in = new Intent(MainActivity.this, InstructionActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        // Lets the window extend past the screen bounds and under the system bars. It is set last,
        // after the content view and all listeners are in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

}
