package com.dorridex.edgelighting.activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.utils.EdgeLightView;
import edgelight.app.core.adapter.DetailAdapter;
import edgelight.app.core.adapter.ImageAdapter;
import edgelight.app.core.adapter.RailAdapter;
import edgelight.app.core.adapter.WallpaperAdapter;
import edgelight.app.core.listener.ApplyImageOnPermission;
import edgelight.app.core.listener.DownloadOnPermission;
import edgelight.app.core.model.ColorItem;
import edgelight.app.core.model.remote.ImageItem;
import edgelight.app.core.util.AppConstants;
import edgelight.app.core.util.MessageHelper;
import edgelight.app.core.util.PreferenceHelper;
import g.a.h.a_2;
import java.io.File;
import java.util.ArrayList;

/**
 * Screen for choosing the edge-light border type, colors and image. Selection state sits in public
 * fields such as pendingAction, colorItemList and colorItemBinder, and the methods below read
 * those fields rather than taking parameters.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One layout per border option. TWO maps to borderPanelLayout, and there is no FIFTEEN layout.
     */
    public RelativeLayout borderLineLayout, borderTypeOneLayout, borderPanelLayout,
            borderTypeThreeLayout, borderTypeFourLayout, borderTypeFiveLayout,
            borderTypeSixLayout, borderTypeSevenLayout, borderTypeEightLayout,
            borderTypeNineLayout, borderTypeTenLayout, borderTypeElevenLayout,
            borderTypeTwelveLayout, borderTypeThirteenLayout, borderTypeFourteenLayout,
            borderTypeSixteenLayout, borderTypeSeventeenLayout, borderTypeEighteenLayout,
            borderTypeNineteenLayout, borderTypeTwentyLayout, borderTypeTwentyOneLayout,
            borderTypeTwentyTwoLayout, borderTypeTwentyThreeLayout, borderTypeTwentyFourLayout,
            borderTypeTwentyFiveLayout, borderTypeTwentySixLayout;

    public RecyclerView imageRecycler;
    /**
     * Written in place by applySelectedColors, which fills indexes 0 to 6. The same array instance
     * is then handed to edgeLightView.
     */
    public int[] borderColors;
    public ColorItem colorItemList;

    public ImageItem colorItemBinder;

    public RelativeLayout applyButtonLayout;

    public RailAdapter natureRailAdapter;
    public RailAdapter abstractRailAdapter;
    public WallpaperAdapter colorAdapter;
    public DetailAdapter firstPanelAdapter;
    public DetailAdapter glowSelector;
    public DetailAdapter colorPanelAdapter;
    public DetailAdapter detailAdapter;
    public DetailAdapter blurSelector;
    public ImageAdapter borderUpdater;
    public RailAdapter cornerAdapter;
    public MessageHelper networkHelper;
    public EdgeLightView edgeLightView;
    public SeekBar intensitySeekBar;
    public String imageUrl = "";
    public String savedNameOne = "";
    public String colorTwoValue = "";
    public String colorThreeValue = "";
    public ArrayList<ImageItem> abstractItems = new ArrayList<>();
    public String pendingAction;
    public String accentColor = "#11EB37";

    /**
     * Highlights the option matching pendingAction, sets the matching shape on the border drawer,
     * stores the type and may broadcast the change.
     */
    public void applyBorderType() {
        Log.e("initType_2353", this.pendingAction + "_");
        String pendingAction = this.pendingAction;
        Log.e("chooseType 11", pendingAction + "_");
        // Every option starts unselected so that only the one chosen below ends up highlighted.
        // Without this reset, the previous choice would stay highlighted as well.
        borderLineLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderTypeOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        borderPanelLayout.setBackgroundResource(R.drawable.bg_unselected_white);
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
        applyButtonLayout.setBackgroundResource(R.drawable.bg_unselected_white);
        RelativeLayout selectedLayout;
        int backgroundResource;
        // pendingAction must be non-null, since every branch calls equals on it. There is no
        // FIFTEEN option, so that string falls through to the else branch like any unknown type.
        if (pendingAction.equals("line")) {
            selectedLayout = borderLineLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_ONE")) {
            selectedLayout = borderTypeOneLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWO")) {
            selectedLayout = borderPanelLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_THREE")) {
            selectedLayout = borderTypeThreeLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FOUR")) {
            selectedLayout = borderTypeFourLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FIVE")) {
            selectedLayout = borderTypeFiveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SIX")) {
            selectedLayout = borderTypeSixLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SEVEN")) {
            selectedLayout = borderTypeSevenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_EIGHT")) {
            selectedLayout = borderTypeEightLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_NINE")) {
            selectedLayout = borderTypeNineLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TEN")) {
            selectedLayout = borderTypeTenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_ELEVEN")) {
            selectedLayout = borderTypeElevenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWELVE")) {
            selectedLayout = borderTypeTwelveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_THIRTEEN")) {
            selectedLayout = borderTypeThirteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FOURTEEN")) {
            selectedLayout = borderTypeFourteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SIXTEEN")) {
            selectedLayout = borderTypeSixteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SEVENTEEN")) {
            selectedLayout = borderTypeSeventeenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_EIGHTEEN")) {
            selectedLayout = borderTypeEighteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_NINETEEN")) {
            selectedLayout = borderTypeNineteenLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTY")) {
            selectedLayout = borderTypeTwentyLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYONE")) {
            selectedLayout = borderTypeTwentyOneLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYTWO")) {
            selectedLayout = borderTypeTwentyTwoLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYTHREE")) {
            selectedLayout = borderTypeTwentyThreeLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYFOUR")) {
            selectedLayout = borderTypeTwentyFourLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYFIVE")) {
            selectedLayout = borderTypeTwentyFiveLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYSIX")) {
            selectedLayout = borderTypeTwentySixLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYSEVEN")) {
            // TWENTYSEVEN highlights applyButtonLayout rather than a border option layout.
            selectedLayout = applyButtonLayout;
            backgroundResource = R.drawable.bg_selected_white;
        } else {
            // Unknown type: no option is highlighted
            borderLineLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderTypeOneLayout.setBackgroundResource(R.drawable.bg_unselected_white);
            borderPanelLayout.setBackgroundResource(R.drawable.bg_unselected_white);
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
            selectedLayout = applyButtonLayout;
            backgroundResource = R.drawable.bg_unselected_white;
        }
        selectedLayout.setBackgroundResource(backgroundResource);
        // Shape drawn along the border; the plain line and unknown types use none
        int shapeResource = 0;
        if (pendingAction.equals("BORDER_TYPE_OPTION_ONE")) {
            shapeResource = R.drawable.ic_option_one;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWO")) {
            shapeResource = R.drawable.ic_option_two;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_THREE")) {
            shapeResource = R.drawable.ic_option_three;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FOUR")) {
            shapeResource = R.drawable.ic_option_four;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FIVE")) {
            shapeResource = R.drawable.ic_option_five;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SIX")) {
            shapeResource = R.drawable.ic_option_six;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SEVEN")) {
            shapeResource = R.drawable.ic_option_seven;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_EIGHT")) {
            shapeResource = R.drawable.ic_option_eight;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_NINE")) {
            shapeResource = R.drawable.ic_option_nine;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TEN")) {
            shapeResource = R.drawable.ic_option_ten;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_ELEVEN")) {
            shapeResource = R.drawable.ic_option_eleven;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWELVE")) {
            shapeResource = R.drawable.ic_option_twelve;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_THIRTEEN")) {
            shapeResource = R.drawable.ic_options_thirteen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_FOURTEEN")) {
            shapeResource = R.drawable.ic_options_fourteen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SIXTEEN")) {
            shapeResource = R.drawable.ic_option_sixteen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_SEVENTEEN")) {
            shapeResource = R.drawable.ic_option_seventeen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_EIGHTEEN")) {
            shapeResource = R.drawable.ic_option_eighteen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_NINETEEN")) {
            shapeResource = R.drawable.ic_option_nineteen;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTY")) {
            shapeResource = R.drawable.ic_option_twenty;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYONE")) {
            shapeResource = R.drawable.ic_option_twentyone;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYTWO")) {
            shapeResource = R.drawable.ic_option_twentytwo;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYTHREE")) {
            shapeResource = R.drawable.ic_option_twentythree;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYFOUR")) {
            shapeResource = R.drawable.ic_option_twentyfour;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYFIVE")) {
            shapeResource = R.drawable.ic_option_twentyfive;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYSIX")) {
            shapeResource = R.drawable.ic_option_twentysix;
        } else if (pendingAction.equals("BORDER_TYPE_OPTION_TWENTYSEVEN")) {
            shapeResource = R.drawable.ic_option_twentyseven;
        }
        // Decoding is skipped when shapeResource is 0 because 0 is never a valid resource id. The
        // view then receives a null bitmap.
        Bitmap shapeBitmap = shapeResource != 0
                ? BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), shapeResource)
                : null;
        // The raw type string is passed along with the bitmap, so "line" and unknown types reach
        // setShape with a null bitmap.
        edgeLightView.borderDrawer.setShape(pendingAction, shapeBitmap);
        // The type is stored under "shape" even when it matched no option.
        PreferenceHelper.saveString(this, "shape", this.pendingAction);
        // The broadcast goes out only when "ChangeWindowManager" is true in EDGEPREFS. Its
        // "ControlWindow" extra marks it as a border change.
        if (getSharedPreferences("EDGEPREFS", 0).getBoolean("ChangeWindowManager", false)) {
            String windowAction = AppConstants.windowAction;
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }

    }

    /**
     * Refreshes the helpers of all nine selector adapters.
     */
    public final void resetAllSelectors(){
        firstPanelAdapter.helper.refresh();
        glowSelector.helper.refresh();
        colorPanelAdapter.helper.refresh();
        detailAdapter.helper.refresh();
        blurSelector.helper.refresh();
        cornerAdapter.helper.refresh();
        abstractRailAdapter.helper.refresh();
        natureRailAdapter.helper.refresh();
        colorAdapter.helper.refresh();
    }

    /**
     * Refreshes only the five DetailAdapter selectors, leaving cornerAdapter, both rail adapters
     * and colorAdapter untouched.
     */
    public final void resetColorSelectors(){
        firstPanelAdapter.helper.refresh();
        glowSelector.helper.refresh();
        colorPanelAdapter.helper.refresh();
        detailAdapter.helper.refresh();
        blurSelector.helper.refresh();
    }

    /**
     * Applies the image of colorItemBinder. It reuses an existing file in downloadDirectory when
     * one is present and starts a download otherwise.
     */
    public final void downloadBorderImage(){
        // These fields are set before any branch, so they hold the current colorItemBinder values
        // even when the method returns early. colorItemBinder must be non-null.
        savedNameOne = AppConstants.savedFileName;
        imageUrl = colorItemBinder.url;
        colorThreeValue = colorItemBinder.name;
        // The file name comes from the URL alone, since URLUtil.guessFileName gets no content
        // disposition or MIME type. Two URLs ending in the same file name therefore map to the
        // same file in downloadDirectory.
        final File iconImage = new File(AppConstants.downloadDirectory, URLUtil.guessFileName(imageUrl, null, null));
        if (iconImage.exists()) {
            colorTwoValue = iconImage.getAbsolutePath();
            Log.e("File Exists", "Yes..." + colorTwoValue+"_"+colorThreeValue+"_");
            // Both storage permissions must be granted to apply the existing file directly. If
            // either is missing, the request goes through a_2 with ApplyImageOnPermission instead.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Heree","Here111");
                applyImageFromPath(colorTwoValue);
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
            // Without a network, the message is shown and the method returns before any permission
            // request or download starts.
            if (!networkHelper.isNetworkAvailable()) {
                networkHelper.showMessage(getString(R.string.internet_error));
                return;
            } else {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    final ImageDownloadTask task = new ImageDownloadTask();
                    task.execute();
                } else {
                    // Same request as above, but with DownloadOnPermission, because this branch
                    // runs only when no local file exists yet.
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
     * Copies colorItemList's four colors into borderColors, stores them, pushes them to
     * edgeLightView and may notify the window manager. colorItemList must be non-null.
     */
    public final void applySelectedColors() {
        Log.e("Color Details BColor..",""+colorItemList.colorOne+"_"+colorItemList.colorTwo+"_"+colorItemList.colorThree+"_"+colorItemList.colorFour+"_");
        // Color.parseColor runs outside the try block, so a malformed or missing color string
        // throws here, before any preference below is saved.
        borderColors[0] = Color.parseColor(colorItemList.colorOne);
        borderColors[1] = Color.parseColor(colorItemList.colorTwo);
        borderColors[2] = Color.parseColor(colorItemList.colorThree);
        borderColors[3] = Color.parseColor(colorItemList.colorFour);
        // Slots 4 to 6 repeat colors one to three, giving seven stops in the order 1, 2, 3, 4, 1,
        // 2, 3. borderColors must therefore hold at least seven entries.
        borderColors[4] = Color.parseColor(colorItemList.colorOne);
        borderColors[5] = Color.parseColor(colorItemList.colorTwo);
        borderColors[6] = Color.parseColor(colorItemList.colorThree);
        // The preference keys do not follow field order. color1 to color3 take colors one to
        // three, color5 takes colorFour, color6 repeats colorOne and color4 repeats colorTwo.
        PreferenceHelper.saveString(MainActivity.this, "color1", colorItemList.colorOne);
        PreferenceHelper.saveString(MainActivity.this, "color2", colorItemList.colorTwo);
        PreferenceHelper.saveString(MainActivity.this, "color3", colorItemList.colorThree);
        PreferenceHelper.saveString(MainActivity.this, "color5", colorItemList.colorFour);
        PreferenceHelper.saveString(MainActivity.this, "color6", colorItemList.colorOne);
        PreferenceHelper.saveString(MainActivity.this, "color4", colorItemList.colorTwo);

        // Any exception from applying, storing or broadcasting is only printed, so
        // redirectToNativeScreen below still runs.
        try {
            edgeLightView.setBorderColors(borderColors);
            networkHelper.putString("SELECTED_BORDER_COLOR_FROM_URL", colorItemList.url);
            borderUpdater.helper.refresh();
            // Same gate as in applyBorderType, with the extra marked "Color" instead.
            if (getSharedPreferences("EDGEPREFS", 0).getBoolean("ChangeWindowManager", false)) {
                String windowAction = AppConstants.windowAction;
                Intent intent2 = new Intent("actionChangeWindowManager");
                intent2.putExtra("ControlWindow", "Color");
                sendBroadcast(intent2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        redirectToNativeScreen();
    }

}
