package com.dorridex.edgelighting.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import app.edge.core.adapters.BorderColorAdapter;
import app.edge.core.adapters.WallpaperAdapter;
import app.edge.core.listeners.CropApplyClickListener;
import app.edge.core.models.ColorItem;
import app.edge.core.models.magical.ImageItem;
import app.edge.core.models.presets.WallpaperItem;
import app.edge.core.utils.AppConstants;
import app.edge.core.utils.MessageHelper;
import app.edge.core.utils.PreferenceHelper;
import b.b.k.h_2;
import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.util.ArrayList;

public class MainActivity extends h_2 {
    /**
     * Static, so every MainActivity instance shares one presetSwitch.
     */
    public static Switch presetSwitch;
    public int selectedIndex;
    public WallpaperAdapter wallpaperAdapter;
    public MessageHelper networkHelper;
    public int previousIndex;
    public String pendingAction;
    public RelativeLayout controlLayout;
    public ImageItem magicalItem;
    public NestedScrollView scrollView;
    public ImageView previewImageView;
    public RelativeLayout borderPanelLayout;
    public RelativeLayout presetPanelLayout;
    public RelativeLayout magicalPanelLayout;
    public RelativeLayout colorPanelLayout;
    public RelativeLayout wallpaperPanelLayout;
    public RelativeLayout settingsLayout;
    public ListFetchTask downloadTask;
    public CircularProgressIndicator progressIndicator;
    public WallpaperManager wallpaperManager;
    public RelativeLayout rateUsLayout;
    public RelativeLayout shareLayout;
    public TextView adsShowingText;
    public RecyclerView presetRecyclerView;
    public RelativeLayout privacyLayout;
    public RelativeLayout moreAppsLayout;
    public RelativeLayout loadingLayout;
    public ColorItem borderColorModel;
    public AlertDialog confirmDialog;
    public BorderColorAdapter borderColorAdapter;
    public AlertDialog exitDialog;
    public LinearLayout bottomBarLayout;
    public Switch overlaySwitch;
    public CropImageView cropImageView;
    public Switch liveWallpaperSwitch;
    public TextView cropDoneText;
    public Switch edgeLightSwitch;
    public EdgeLightView edgeLightView;
    public WallpaperItem presetItem;
    public int[] colorArray;
    public RecyclerView colorRecyclerView;
    /**
     * Empty means no star chosen. The rating popup's yes button refuses an empty value.
     */
    public String pendingAction2 = "";
    /**
     * wallpaperRequestCode and edgeLightRequestCode select branches in onActivityResult. They must
     * differ from each other and from 1234, 5469 and 6469.
     */
    public int wallpaperRequestCode = 1001;
    public int edgeLightRequestCode = 2002;
    public String currentAction = "";
    public boolean shouldRefresh = true;
    public String selectedItemPath = "";
    public String borderColorCode = "#EB1111";
    public ArrayList<ColorItem> borderColorList = new ArrayList<>();
    public ArrayList<ImageItem> magicalList = new ArrayList<>();
    public int aspectRatioX = 0;
    public int aspectRatioY = 0;
    public String selectedColorName = "";
    public boolean isLoading = false;
    public boolean canExitDirectly = false;
    public boolean isActive = true;

    /**
     * Runs handleVideoClick at once when storage write is granted. Otherwise b of the callback
     * calls onVideoPermissionGranted with the same path and action, and a does nothing.
     */
    public final void requestStorageAndHandleVideo(String path, String action) {
        if (a.a.b.b.a_2.k(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handleVideoClick(path, action);
        } else {
            g.a.h.a_2 camera = new g.a.h.a_2();
            camera.a = this;
            camera.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            camera.b_4 = "Permission";
            camera.d = true;
            camera.e = null;
            camera.f = new g.a.g.a_2() {
                @Override
                public void a(String permissionName) {
                }

                @Override
                public void b() {
                    onVideoPermissionGranted(MainActivity.this, path, action);
                }
            };
            camera.a();
        }
    }

    /**
     * Shows the rating popup. When from is rate_us_button (any case), the don't-show checkbox is
     * never shown.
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
                // For other callers, the checkbox appears only once actionApplylivewallpaper
                // reaches 6 and the stored status is not RATING_DONT_SHOW. INVISIBLE keeps the
                // checkbox's layout space.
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

            // The status is written on each toggle, not when the dialog closes.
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
                    // pendingAction2 holds the chosen star count, "1" to "5". One to three stars
                    // label the button feed_back, four or five label it rate_us. The field is not
                    // cleared when the dialog opens, so a count picked in an earlier dialog still
                    // counts.
                    pendingAction2 = "1";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarOne);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarTwo);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarThree);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFour);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFive);
                }
            });
            imgStarTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction2 = "2";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarOne);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarTwo);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarThree);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFour);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFive);
                }
            });

            imgStarThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction2 = "3";
                    txtExitYes.setText(getResources().getString(R.string.feed_back));
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarOne);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarTwo);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarThree);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFour);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFive);
                }
            });

            imgStarFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction2 = "4";
                    txtExitYes.setText(getResources().getString(R.string.rate_us));
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarOne);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarTwo);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarThree);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarFour);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_white, imgStarFive);
                }
            });

            imgStarFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction2 = "5";
                    txtExitYes.setText(getResources().getString(R.string.rate_us));
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarOne);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarTwo);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarThree);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarFour);
                    d.a.a.a.a_2.k(MainActivity.this, R.drawable.ic_star_icon_fill, imgStarFive);
                }
            });

            txtExitYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no star chosen, the dialog stays open and rating_error is shown.
                        if (!pendingAction2.isEmpty()) {
                            // The dialog is dismissed before the activity starts. If no app
                            // handles the intent, the catch logs it and the dialog is already
                            // gone.
                            dialog.dismiss();
                            // Four or five stars open the store link. One to three compose
                            // feedback by email.
                            if (pendingAction2.equals("4") || pendingAction2.equals("5")) {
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
     * Starts MyWallpaperWindowMService sized to edgeLightView, applies the "line" border, then
     * handles the selected video depending on storage permission.
     */
    public final void startPresetFeature() {
        try {

            Log.e("startPresetFeature", "startPresetFeature");
            final Intent serviceIntent = new Intent(MainActivity.this, MyWallpaperWindowMService.class);
            serviceIntent.setAction("test.action.start");
            // getWidth and getHeight return 0 before edgeLightView is laid out, so an early call
            // sends a 0 by 0 size.
            serviceIntent.putExtra("width", edgeLightView.getWidth());
            serviceIntent.putExtra("height", edgeLightView.getHeight());

            // The service is started, and ChangeWindowManager is set, only when it is not already
            // running. A running instance receives no new width or height.
            if (!isMyServiceRunning(MyWallpaperWindowMService.class)) {
                startService(serviceIntent);
                PreferenceHelper.putBoolean("ChangeWindowManager", true, this);
            }
            refreshPresetViews();
            // applyBorderType runs right after this, so it sees "line".
            pendingAction = "line";
            applyBorderType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check sits outside the try, so it runs even if starting the service threw.
        if (a.a.b.b.a_2.k(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handleVideoClick(selectedItemPath, currentAction);
        } else {
            g.a.h.a_2 camera = new g.a.h.a_2();
            camera.a = this;
            camera.c = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            camera.b_4 = "Permission";
            camera.d = true;
            camera.e = null;
            camera.f = new g.a.g.a_2() {
                @Override
                public void b() {
                    // Reads selectedItemPath and currentAction when the callback fires, not when
                    // the request is made, so values changed in between are the ones used.
                    handleVideoClick(selectedItemPath, currentAction);
                }

                // Unlike requestStorageAndHandleVideo, a here calls onStoragePermissionDenied.
                @Override
                public void a(String permissionName) {
                    onStoragePermissionDenied(MainActivity.this);
                }
            };
            camera.a();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.e("onActivityResult", requestCode + "_");
            if (requestCode == 5469) {
                // overlay permission screen for the window manager service
                if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                    // With overlay permission granted, an active live wallpaper is reset before
                    // the window service starts. The return skips the presetSwitch reset at the
                    // end.
                    if (liveWallpaperSwitch.isChecked()) {
                        resetLiveWallpaper();
                    }
                    startWindowManagerService();
                    return;
                }
            } else {
                if (requestCode != 6469) {
                    // -1 is Activity.RESULT_OK.
                    if (requestCode == 1234 && resultCode == -1) {
                        // picked image is shown in the crop view
                        String uriString = data.getData().toString();
                        final Uri imageUri = data.getData();
                        // A null data or URI throws on the line above. The outer catch then ends
                        // handling before the crop view is touched.
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        cropImageView.setShowCropOverlay(true);
                        cropImageView.c.setAspectRatioX(aspectRatioX);
                        cropImageView.c.setAspectRatioY(aspectRatioY);
                        // The crop box is locked to aspectRatioX:aspectRatioY. Both fields start
                        // at 0.
                        cropImageView.setFixedAspectRatio(true);
                        Log.e("uri", uriString + "_");
                        a.a.b.b.a_2.i(this,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        d.b.a.h_2<Bitmap> requestBuilder = d.b.a.b_2.b(this).g.c(this).i();
                        requestBuilder.B(uriString);
                        // The bitmap arrives asynchronously. cropDoneText gets its
                        // CropApplyClickListener only in this callback, so until the image loads
                        // it keeps whatever listener it had.
                        requestBuilder.y(new d.b.a.q.i.c_2() {
                            @Override
                            public void b(Object resource, d.b.a.q.j.b_2 transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                cropImageView.setImageBitmap(bitmap);
                                try {
                                    bottomBarLayout.setVisibility(View.VISIBLE);
                                    controlLayout.setVisibility(View.GONE);
                                    cropDoneText.setOnClickListener(new CropApplyClickListener(MainActivity.this, imageUri));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                shouldRefresh = true;
                            }

                            @Override
                            public void f(Drawable placeholder) {
                            }
                        });
                        return;
                    }
                    // A cancelled pick, meaning 1234 with a result other than -1, also ends up
                    // here. It returns without side effects unless it matches one of the two codes
                    // below.
                    if (requestCode != wallpaperRequestCode) {
                        if (requestCode != edgeLightRequestCode) {
                            return;
                        }
                        // The edge-light result counts only when the active live wallpaper is this
                        // package's edge_light_service. No live wallpaper, or any other one,
                        // clears the saved selections and turns both switches off.
                        if (wallpaperManager.getWallpaperInfo() == null) {
                            networkHelper.putString("last_selected_wallpaper", "");
                            networkHelper.putString("SELECTED_IMAGE_FROM_RAIL_URL", "");
                            liveWallpaperSwitch.setChecked(false);
                            edgeLightSwitch.setChecked(false);
                            shouldRefresh = true;
                            resetWallpaperSelection();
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
                            resetWallpaperSelection();
                            return;
                        }
                        liveWallpaperSwitch.setChecked(true);
                        edgeLightSwitch.setChecked(true);
                        networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        Log.e("MeckColor", selectedColorName + "_" + pendingAction + "_");
                        if (borderColorModel != null) {
                            Log.e("MeckColor11", borderColorModel.colorName + "_" + borderColorModel.colorValue + "_");
                            networkHelper.putString("SELECTED_BORDER_COLOR_FROM_URL", borderColorModel.colorValue);
                            borderColorAdapter.notifyDataSetChanged();
                        } else {
                            Log.e("MeckColor 22", "borderColorModel is null_");
                        }
                        // When pendingAction is empty, the border type is not re-applied.
                        if (!pendingAction.isEmpty()) {
                            applyBorderType();
                        }
                        shouldRefresh = true;
                    } else {
                        Log.e("strSelectedFur", currentAction + "_");
                        // With no live wallpaper set, clearLiveWallpaper runs and updateApplyState
                        // is skipped.
                        if (wallpaperManager.getWallpaperInfo() == null) {
                            clearLiveWallpaper();
                            return;
                        }
                        // liveWallpaperSwitch goes off for every live wallpaper that passes the
                        // null check. The progress bar is reset to 0 out of a maximum of 100.
                        liveWallpaperSwitch.setChecked(false);
                        shouldRefresh = true;
                        Log.e("getServiceName.1", wallpaperManager.getWallpaperInfo().getServiceName() + "_");
                        progressIndicator.setProgress(0.0, 100.0);
                        // Magical and preset wallpapers exclude each other. Saving one URL clears
                        // the other key, and presetSwitch follows whichever service is now active.
                        if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                                && wallpaperManager.getWallpaperInfo().getServiceName()
                                .equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                            networkHelper.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", magicalItem.videoUrl);
                            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            onMagicalBorderApplied();
                            presetSwitch.setChecked(false);
                            refreshWallpaperLists();
                            wallpaperAdapter.notifyDataSetChanged();
                        } else {
                            // A live wallpaper from another package or service returns here, so
                            // updateApplyState does not run.
                            if (!wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                                    || !wallpaperManager.getWallpaperInfo().getServiceName()
                                    .equalsIgnoreCase(getResources().getString(R.string.presets_service))) {
                                return;
                            }
                            networkHelper.putString("SELECTED_VIDEO_FROM_PRESET_URL", presetItem.videoUrl);
                            networkHelper.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", "");
                            wallpaperAdapter.notifyDataSetChanged();
                            refreshWallpaperLists();
                            presetSwitch.setChecked(true);
                        }
                    }
                    // Runs only for an accepted edge-light or wallpaper result. Every rejecting
                    // branch above returns before reaching it.
                    updateApplyState();
                    return;
                }
                // overlay permission screen for the preset feature
                Log.e("11_11", "44_44");
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(this)) {
                        // Same order as the 5469 branch: reset any active live wallpaper first,
                        // then startPresetFeature.
                        if (liveWallpaperSwitch.isChecked()) {
                            resetLiveWallpaper();
                        }
                        startPresetFeature();
                        return;
                    }
                    Log.e("11_11", "44_4455");
                    clearLiveWallpaper();
                }
            }
            // Reached only after an overlay-permission result that started nothing: permission
            // still missing, or SDK below 23. Results for other request codes return earlier and
            // leave presetSwitch alone, and an exception also skips this line.
            presetSwitch.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed() is never called, so back never finishes the activity through default
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            // While the download task is running or still pending, back only shows
            // please_wait_download.
            if (downloadTask != null && (downloadTask.getStatus() == AsyncTask.Status.RUNNING
                    || downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
                networkHelper.showMessage(getString(R.string.please_wait_download));
            } else if (adsShowingText.getVisibility() == View.VISIBLE) {
                // While adsShowingText is visible, back is swallowed apart from this log line.
                Log.e("txtAdsShowingText", "txtAdsShowingText");
            } else {
                if (canExitDirectly) {
                    // isActive is cleared before f.a() runs.
                    isActive = false;
                    f.a();
                    return;
                }
                // An actionApplylivewallpaper count of 3 or less shows exitDialog; 4 or more shows
                // confirmDialog.
                Log.e("Exitt", networkHelper.getInteger("actionApplylivewallpaper") + "_");
                (networkHelper.getInteger("actionApplylivewallpaper").intValue() <= 3 ? exitDialog : confirmDialog).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
