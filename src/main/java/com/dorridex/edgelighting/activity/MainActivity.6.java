package com.dorridex.edgelighting.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.utils.CustomImage;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MyWallpaperService;
import com.dorridex.edgelighting.utils.MyWallpaperWindowMService;
import edgelight.app.core.adapter.WallpaperAdapter;
import edgelight.app.core.helper.AppConstants;
import edgelight.app.core.helper.MessageHelper;
import edgelight.app.core.helper.PreferenceHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    public RelativeLayout downloadProgressLayout;
    public NestedScrollView contentScrollView;
    public View primaryTabView;
    public View secondaryTabView;
    public RelativeLayout primaryActionLayout;
    public RelativeLayout secondaryActionLayout;
    public ListFetchTask listFetchTask;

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

    public CircularProgressBar loadingProgressBar;
    public Bitmap previewBitmap;

    public static Switch defaultSwitch;
    public boolean shouldSetWallpaper = true;
    public WallpaperManager wallpaperManager;
    public String currentAction = "";
    public boolean autoApply = true;
    public String lastAction = "";
    public String pendingAction;
    public MessageHelper networkHelper;
    /**
     * minValidFileSize holds the Content-Length read by ContentLengthTask and is the divisor for
     * ListFetchTask's percentage, so it has to be set before that task starts.
     */
    public int background, minValidFileSize;
    public String backgroundLink, backgroundColor;
    public String imageUrl = "", colorTwoValue = "", colorThreeValue = "", downloadStatus = "";
    public CustomImage customImage;
    public Switch enableWallpaperSwitch;
    public CardView bannerCard, magicalBorderCard;
    public InterstitialAd interstitialAd;
    public TextView adsShowingText;
    public Switch backgroundImageSwitch, lockScreenSwitch;
    public String activeFeatureName = "";
    public boolean isFirstLaunch = true;
    public String selectedItemPath = "";
    public EdgeLightView edgeLightView;
    public CircularProgressIndicator progressIndicator;
    public String accentColor = "#11EB37";
    /**
     * Request code passed to startActivityForResult when the live wallpaper chooser is opened.
     */
    public int requestCodeWallpaper = 2002;

    public boolean canDownload = true;
    public String savedNameOne = "";
    public boolean hasStoragePermission = false;
    public boolean isReady = false;
    public boolean stopWallpaperOnStop = true;
    public boolean isDownloading;
    public WallpaperAdapter colorAdapter;

    public String currentSource = "";


    /**
     * Acts only while enableWallpaperSwitch is unchecked. shouldSetWallpaper is cleared whether or
     * not the chooser was opened, and isFirstLaunch is cleared before anything else, so
     * applyImageFromPath will not call this again.
     */
    public final void redirectToNativeScreen() {
        try {
            isFirstLaunch = false;
            Log.e("redirectToNativeScreen", "redirectToNativeScreen_" + currentSource + "_" + pendingAction + "_");
            if (!enableWallpaperSwitch.isChecked()) {

                // Only open the live wallpaper chooser when our own wallpaper service is not already active
                if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                        && !wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {

                } else {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
                    startActivityForResult(intent, requestCodeWallpaper);
                }
                // Runs after either branch, including the empty one.
                shouldSetWallpaper = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is the current time in milliseconds, so two calls within the same millisecond
     * write to the same file. Any failure, including a null bitmap, is caught and the method
     * returns null.
     */
    public String saveBitmapToCache(Bitmap bitmap, Context context) {
        try {
            File dir = context.getCacheDir();
            long millis = Calendar.getInstance().getTimeInMillis();
            File cacheFile = new File(dir, millis + ".jpg");
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(cacheFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*quality*/, out);
            out.flush();
            out.close();

            //return the path
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void showSelectedTab() {
        primaryTabView.setBackground(getResources().getDrawable(R.drawable.bg_selected));
        secondaryTabView.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
        contentScrollView.setVisibility(View.VISIBLE);
        bannerCard.setVisibility(View.VISIBLE);
        magicalBorderCard.setVisibility(View.GONE);


    }



    /**
     * Saves the selection keys, switches the background to image mode 2 backed by a cache copy,
     * then updates the switches. If the file cannot be decoded, previewBitmap is null,
     * saveBitmapToCache returns null, and that null is what gets stored as backgroundlink.
     */
    public final void applyImageFromPath(String path) {
        try {
            Log.e("Heree333", path + "_" + savedNameOne + "_" + imageUrl + "_" + isFirstLaunch);
            previewBitmap = BitmapFactory.decodeFile(path);

            String key = AppConstants.KEY_LAST_SELECTED_WALLPAPER;
            String itemId = colorThreeValue;
            MessageHelper h = networkHelper;
            h.saveValue("last_selected_wallpaper", itemId);


            MessageHelper h2 = networkHelper;
            // This local shadows the field, so setting it to "" below clears only the local and
            // leaves this.imageUrl as it was.
            String imageUrl = this.imageUrl;
            h2.saveValue("SELECTED_IMAGE_FROM_RAIL_URL", imageUrl);


            MessageHelper h3 = networkHelper;
            imageUrl = "";
            h3.saveValue("SELECTED_VIDEO_FROM_PRESET_URL", imageUrl);

            SharedPreferences.Editor editor = getSharedPreferences("com.dorridex.edgelighting", 0).edit().putBoolean("com.dorridex.edgelighting.hasnewimage", true);
            editor.apply();

            // Mode 2 must be the same in the preference, the field and the applyBackground call,
            // so the image background is restored consistently.
            PreferenceHelper.saveInt("background", 2, this);
            background = 2;
            String bitmapPath = saveBitmapToCache(previewBitmap, this);
            PreferenceHelper.saveString(this, "backgroundlink", bitmapPath);
            backgroundLink = bitmapPath;
            customImage.applyBackground(2, backgroundColor, backgroundLink);

            resetAllSelectors();

            backgroundImageSwitch.setChecked(true);
            defaultSwitch.setChecked(false);

            // Only the first applied image leads to the chooser, because redirectToNativeScreen
            // clears isFirstLaunch.
            if (isFirstLaunch)
                redirectToNativeScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Continue clears the preset video URL, the adapter selection and the system wallpaper, then
     * dispatches on strFeatureType without regard to case. Any type that is not colors, border
     * type or border image goes to checkStoragePermission. An IOException from clear() is logged
     * and the dispatch still runs.
     */
    public void confirmFeatureSwitch(final String strFeatureType, String strAction) {
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_warning_message, null);
            builder.setView(layout);
            final AlertDialog dialog = builder.show();
            TextView textView = (TextView) layout.findViewById(R.id.txtWarningTitle);
            TextView strAlertMessage = (TextView) layout.findViewById(R.id.txtWarningMessage);
            TextView txtCancel = (TextView) layout.findViewById(R.id.txtCancel);
            TextView txtContinue = (TextView) layout.findViewById(R.id.txtContinue);

            textView.setText(R.string.please_confirm);
            // The text is built from activeFeatureName and currentAction, not from the parameters.
            strAlertMessage.setText("Do you want to deactivate " + activeFeatureName + " and enable " + currentAction + " ?");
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

                        networkHelper.saveValue("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        colorAdapter.selection.reset();
                        wallpaperManager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_COLORS)) {
                        applySelectedColors();
                    } else if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_BORDER_TYPE)) {
                        pendingAction = strAction;
                        applyBorderType();
                        startLiveWallpaper(MainActivity.this);
                    } else if (strFeatureType.equalsIgnoreCase(AppConstants.FEATURE_BORDER_IMAGE)) {
                        downloadBorderImage();
                    } else {
                        checkStoragePermission();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on currentAction as it is when Continue is tapped, not when the dialog was built.
     * A value matching none of preset, rail or border only dismisses the dialog.
     */
    public void confirmFeatureChange() {
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_warning_message, null);
            builder.setView(layout);
            final AlertDialog dialog = builder.show();
            TextView textView = (TextView) layout.findViewById(R.id.txtWarningTitle);
            TextView strAlertMessage = (TextView) layout.findViewById(R.id.txtWarningMessage);
            TextView txtCancel = (TextView) layout.findViewById(R.id.txtCancel);
            TextView txtContinue = (TextView) layout.findViewById(R.id.txtContinue);

            textView.setText(R.string.please_confirm);
            strAlertMessage.setText("Do you want to deactivate " + activeFeatureName + " and enable " + currentAction + " ?");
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

                            networkHelper.saveValue("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            colorAdapter.selection.reset();
                            wallpaperManager.clear();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        startLiveWallpaper(MainActivity.this);
                    } else if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_RAIL))
                    {
                        clearLiveWallpaper();
                        shouldSetWallpaper = true;
                        enableWallpaperSwitch.setChecked(false);
                        // The download or apply step for the rail item runs after the live
                        // wallpaper has been cleared.
                        ensureStoragePermissionThen(selectedItemPath, currentAction);
                    } else if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_BORDER)) {
                        clearLiveWallpaper();
                        shouldSetWallpaper = true;
                        enableWallpaperSwitch.setChecked(false);
                        applySavedBorderSettings(MainActivity.this);
                        startBorderWallpaper();
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes edgeLightView's current size, which is 0 by 0 before the view has been laid out. The
     * service is started only when it is not already running, and the ChangeWindowManager flag is
     * saved only in that case.
     */
    public final void startWindowManagerService() {
        try {
            Intent intent = new Intent(this, MyWallpaperWindowMService.class);
            intent.setAction("test.action.start");
            intent.putExtra("width", edgeLightView.getWidth());
            intent.putExtra("height", edgeLightView.getHeight());
            if (!isServiceRunning(MyWallpaperWindowMService.class)) {
                startService(intent);
                PreferenceHelper.saveBoolean("ChangeWindowManager", true, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the switch and flag on every API level. The system wallpaper is cleared only on
     * Android P (API 28) and above.
     */
    public void clearLiveWallpaper() {
        shouldSetWallpaper = true;
        enableWallpaperSwitch.setChecked(false);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            wallpaperManager.clearWallpaper();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 56789 must match the code used when storage permission was requested. Only the first
        // result is checked, and a denial does nothing.
        if (requestCode == 56789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasStoragePermission)
                customImage.applyBackground(background, backgroundColor, backgroundLink);
            else {
                onStoragePermissionGranted();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        try {

            // The intent uses literal action and extra names ("actionsetlivewallpaper",
            // "actionStoplivewallpaper" = "run"), so the receiver must match these exact strings.
            if (stopWallpaperOnStop) {
                String str_finish_livewallpaper = AppConstants.ACTION_SET_LIVE_WALLPAPER;
                Intent intent = new Intent("actionsetlivewallpaper");
                String str_action = AppConstants.EXTRA_STOP_LIVE_WALLPAPER;
                String str_runvalue = "run";
                intent.putExtra("actionStoplivewallpaper", str_runvalue);
                sendBroadcast(intent);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Downloads the URL in the first argument into the file prepared in onPreExecute. The file
     * name comes from selectedItemPath, so callers pass selectedItemPath as the URL.
     */
    public class ListFetchTask extends AsyncTask<String, String, String> {
        public File outputFile; // Destination of the downloaded file

        public boolean downloadSucceeded = false;


        public ListFetchTask() {

        }

        @Override
        public String doInBackground(String... NamorLink) {


            try {

                URL url = new URL(NamorLink[0]);
                URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());
                // The body below is read from a stream opened by
                // FirebasePerfUrlConnection.openStream(url), separate from this connected request.
                HttpURLConnection connection = (HttpURLConnection) urlConnection;

                connection.connect();
                // download the file
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                OutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                // total is a long, so total * 100 does not overflow int on large files.
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) (total * 100 / minValidFileSize));

                    output.write(data, 0, count);
                }


                // The flag is set before flush and close, so an exception there still reaches the
                // catch, which resets it and deletes the file.
                downloadSucceeded = true;
                output.flush();
                output.close();
                input.close();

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

                // Runs on the UI thread. The action layouts and canDownload are restored whether
                // or not the download succeeded.
                downloadProgressLayout.setVisibility(View.GONE);
                primaryActionLayout.setEnabled(true);
                secondaryActionLayout.setEnabled(true);
                canDownload = true;
                if (downloadSucceeded) {
                    Log.e("AAAA111", currentAction + "_");
                    // Rebuilds the same name used for outputFile in onPreExecute, which holds only
                    // while selectedItemPath is unchanged.
                    String filepath = AppConstants.DOWNLOAD_DIR + "/" + URLUtil.guessFileName(selectedItemPath, null, null);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", filepath);
                    editor.apply();
                    downloadStatus = "1";
                    // Every action other than rail applies the preset wallpaper.
                    if (currentAction.equalsIgnoreCase(AppConstants.FEATURE_RAIL))
                        applyRailWallpaper();
                    else
                        applyPresetWallpaper();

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
            // The progress string is parsed as an int and shown against a maximum of 100.
            progressIndicator.setProgress(Double.parseDouble(String.valueOf(Integer.parseInt(progress[0]))), 100.0);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {

                File folder = new File(AppConstants.DOWNLOAD_DIR);

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // An existing file with this name is kept here and then truncated by the
                // FileOutputStream in doInBackground.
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
     * Reads imageUrl from the field on the background thread. onPostExecute recomputes the file
     * name from imageUrl, so the field must not change while the task runs.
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
                URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());
                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                connection.connect();

                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                OutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                int count;

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                downloadSucceeded = true;
                output.flush();
                output.close();
                input.close();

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
            // Hidden before the try, so the spinner goes away even if applying the image fails.
            loadingProgressBar.setVisibility(View.GONE);

            try {


                if (downloadSucceeded) {
                    // Same name as the outputFile built in onPreExecute, derived from imageUrl.
                    File outputFile = new File(AppConstants.DOWNLOAD_DIR, URLUtil.guessFileName(imageUrl, null, null));
                    colorTwoValue = outputFile.getAbsolutePath();
                    Log.e("strSelectedImagePath", colorTwoValue + "_");
                    applyImageFromPath(colorTwoValue);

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
        public String doInBackground(String... NamorLink) {


            try {

                URL url = new URL(selectedItemPath);
                URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());

                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                // With identity encoding the reported length is the raw byte count that
                // ListFetchTask reads. A transparently decompressed response would report -1
                // instead.
                connection.setRequestProperty("Accept-Encoding", "identity");

                // This call connects implicitly. It returns -1 when the server sends no length. On
                // an exception the previous minValidFileSize value is kept.
                minValidFileSize = connection.getContentLength();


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
                (listFetchTask = new ListFetchTask()).execute(selectedItemPath);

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
                // This task's own outputFile field is separate from ListFetchTask's. It only makes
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

}
