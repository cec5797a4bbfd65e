package com.dorridex.edgelighting.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.edge.lighting.helper.AppConstants;
import app.edge.lighting.helper.MessageHelper;
import app.edge.lighting.helper.PreferenceHelper;
import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.utils.CustomImage;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MagicalBorderService;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import com.dorridex.edgelighting.utils.PresetsService;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    public String activeFeatureName = "";
    public AlertDialog confirmDialog;
    public RelativeLayout borderTypeOneLayout, borderTypeTwoLayout, borderTypeThreeLayout, borderTypeSixLayout, borderTypeSevenLayout, borderTypeElevenLayout, borderTypeTwelveLayout, borderTypeSixteenLayout, borderTypeTwentyLayout, borderTypeTwentyOneLayout, borderTypeTwentyTwoLayout;
    public ImageView presetsInfoIcon;
    public int sizeValue;
    public int notchRadiusBottomValue;
    public int notchBottomValue;
    public AlertDialog exitDialog;
    public AlertDialog loadingDialog;
    public NestedScrollView contentScroll;
    public CardView magicalBorderCard;
    public CardView bannerCard;
    public RelativeLayout controlLayout;
    public String pendingAction2 = "";

    public WallpaperManager wallpaperManager;
    public boolean shouldSetWallpaper = true;
    public int requestCodePicker = 1001;
    public String backgroundLink, backgroundColor;

    public RecyclerView edgeColorRecycler;
    public CustomImage customImage;
    public EdgeLightView edgeLightView;
    public TextView adsShowingText;
    public static Switch defaultSwitch;
    public Switch enableWallpaperSwitch;
    public MessageHelper networkHelper;
    public RadioButton colorRadio;
    public int[] values;
    public int size;
    public boolean stateFlag = false;
    public boolean isLoading = false;
    public boolean isAdEnabled = true;

    @Override
    public void onResume() {
        super.onResume();

        // Only our own live wallpaper counts here. If the package matches but the service is
        // another one of ours, neither branch runs and both wallpaper fields keep their previous
        // values.
        if (wallpaperManager.getWallpaperInfo() !=null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {

            if (wallpaperManager.getWallpaperInfo().getPackageName().equals(this.getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                try {
                    // The edge light wallpaper is already live, so the switch is shown on and
                    // there is no need to set it again.
                    shouldSetWallpaper = false;
                    enableWallpaperSwitch.setChecked(true);
                    // A broadcast on "actionsetlivewallpaper" carrying
                    // actionStoplivewallpaper="stop" is sent each time the activity resumes while
                    // this wallpaper is active.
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
        // The switch reflects whether the overlay service is actually running, not the saved
        // ChangeWindowManager flag.
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            defaultSwitch.setChecked(true);
        } else {
            defaultSwitch.setChecked(false);
        }

        // Width and height are still 0 before the first layout pass. Posting runs after layout, so
        // the saved size is the measured one. If the view is laid out but empty, 0 can still be
        // stored.
        edgeLightView.post(new Runnable() {
            @Override
            public void run() {
                int width = edgeLightView.getWidth();
                int height = edgeLightView.getHeight();
                PreferenceHelper.saveInt("width", width, MainActivity.this);
                PreferenceHelper.saveInt("height", height, MainActivity.this);

            }
        });
    }

    /**
     * Copies the current shape, background, colour and link into "finish_" keys. These are plain
     * snapshots, and later edits to the live keys do not change them.
     */
    public void saveFinishPreferences() {

        int background = PreferenceHelper.getInt("background", this);
        String shape = PreferenceHelper.getString("shape", this);
        String backgroundColor = PreferenceHelper.getString("backgroundcolor", this);
        String backgroundLink = PreferenceHelper.getString("backgroundlink", this);

        PreferenceHelper.saveString(this, "finish_shape", shape);
        PreferenceHelper.saveInt("finish_background", background, this);
        PreferenceHelper.saveString(this, "finish_backgroundcolor", backgroundColor);
        PreferenceHelper.saveString(this, "finish_backgroundlink", backgroundLink);
    }


    /**
     * True only when the current live wallpaper comes from this package and its service name
     * equals the edge_light_service string, ignoring case. Only a true result sets
     * activeFeatureName; false leaves it unchanged.
     */
    public final boolean checkEdgeLightWallpaperActive() {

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
     * Same test as checkEdgeLightWallpaperActive, but against magical_border_service. It sets
     * MAGICAL_BORDER_FEATURE only on success.
     */
    public final boolean checkMagicalBorderWallpaperActive() {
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
     * Below Android M, overlay permission is granted at install, so nothing is started there.
     */
    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!Settings.canDrawOverlays(this)) {
            // send user to the device settings
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            // Request code 5469 differs from the 6469 used by the preset flow, so the two settings
            // results can be told apart.
            startActivityForResult(myIntent, 5469);
        } else {
            // An active live wallpaper is cleared before the overlay service starts. The flag is
            // saved before the start call.
            if (enableWallpaperSwitch.isChecked()) {
                clearLiveWallpaper();
            }
            PreferenceHelper.saveBoolean("ChangeWindowManager", true, MainActivity.this);
            startWindowManagerService();

        }

    }

    /**
     * Same permission flow as checkOverlayPermission, but on success it starts the preset feature
     * instead of the window manager service.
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
            PreferenceHelper.saveBoolean("ChangeWindowManager", true, MainActivity.this);

            startPresetFeature();

        }

    }

    /**
     * True only for this package's live wallpaper whose service name matches presets_service,
     * ignoring case. Sets PRESETS_FEATURE only on a match.
     */
    public final boolean checkPresetsWallpaperActive() {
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
     * The chooser result comes back with request code 1234. If no app can handle the intent, the
     * exception is only logged.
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
     * The flag is saved as false before stopping. The switch is unchecked even when the service
     * was not running.
     */
    public final void stopMyWallpaperService() {
        PreferenceHelper.saveBoolean("ChangeWindowManager", false, MainActivity.this);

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
     * The background views are dimmed to 0.3 alpha while the dialog is up.
     */
    public final void showSuccessPopup() {
        try {
            magicalBorderCard.setAlpha(0.3f);
            bannerCard.setAlpha(0.3f);
            contentScroll.setAlpha(0.3f);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_success_popup, null);

            builder.setView(view);
            loadingDialog = builder.show();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            // The dialog cannot be cancelled by touch or back. Instead, back finishes the
            // activity. Returning true consumes every key, not only back.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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


                    // Goes to the home screen without finishing this activity.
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
     * Matches on the fully qualified class name. Integer.MAX_VALUE keeps the list from being
     * capped. From Android O this call returns only the caller's own services.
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
     * The current wallpaper is cleared first. If that throws IOException, it is logged and the
     * live wallpaper picker still opens.
     */
    public void setMagicalBorderWallpaper() {
        try {
            try {
                wallpaperManager.clear();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The package name is written out literally. It must match the applicationId, or the
            // system cannot resolve the service.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName("com.dorridex.edgelighting",
                    MagicalBorderService.class.getCanonicalName()));

            // The picker result comes back with requestCodePicker (1001).
            startActivityForResult(intent, requestCodePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as setMagicalBorderWallpaper, but it preselects PresetsService.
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
     * pendingAction2 holds the chosen star count as "1" to "5"; empty means no star has been
     * chosen yet. Each star fills itself and every star below it, and blanks the rest.
     */
    public final void showRatingPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.rating_popup, null);
            builder.setView(view);

            exitDialog = builder.create();

            ImageView oneStar = view.findViewById(R.id.imgStarOne);
            ImageView twoStar = view.findViewById(R.id.imgStarTwo);
            ImageView threeStar = view.findViewById(R.id.imgStarThree);
            ImageView fourStar = view.findViewById(R.id.imgStarFour);
            ImageView fiveStar = view.findViewById(R.id.imgStarFive);
            CheckBox dontShow = view.findViewById(R.id.cbDontShow);
            dontShow.setVisibility(View.INVISIBLE);
            TextView textYes = view.findViewById(R.id.txtExitYes);
            TextView textNo = view.findViewById(R.id.txtExitNo);
            // The "no" button doubles as the exit action.
            textNo.setText("Exit App");
            oneStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For ratings 1 to 3, the positive button offers feedback instead of a store
                    // rating.
                    pendingAction2 = "1";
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
                    pendingAction2 = "2";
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
                    pendingAction2 = "3";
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
                    // For ratings 4 and 5, the positive button switches to "rate us".
                    pendingAction2 = "4";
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
                    pendingAction2 = "5";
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
                        // Without a star choice, only an error message is shown and the dialog
                        // stays open.
                        if (!pendingAction2.isEmpty()) {
                            confirmDialog.dismiss();

                            // A rating of 4 or 5 opens the store link from resources. Any lower
                            // rating opens an email chooser instead.
                            if (pendingAction2.equals("4") || pendingAction2.equals("5")) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(getResources().getString(R.string.str_play_store_link)));
                                startActivity(intent);
                            } else {
                                /* Create the Intent */
                                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));

                                /* Fill it with Data */
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Edge Lighting - App Feedback");
                                // The body starts empty, and the user writes the feedback.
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
            textNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        confirmDialog.dismiss();
                        // isLoading and isAdEnabled are set before finish, so they are already
                        // changed when the activity is torn down.
                        isLoading = true;
                        isAdEnabled = false;
                        finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        // FLAG_ACTIVITY_NEW_TASK is set because the home intent is started after
                        // finish() has been called.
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
}
