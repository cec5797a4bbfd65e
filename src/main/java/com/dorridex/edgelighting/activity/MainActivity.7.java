package com.dorridex.edgelighting.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.h_2;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.dorridex.edgelighting.R;
import d.c.b.y.g_2;
import edge.lighting.app.listener.AdLoadListener;
import edge.lighting.app.adapter.CategoryAdapter;
import edge.lighting.app.adapter.DetailAdapter;
import edge.lighting.app.adapter.EdgeColorAdapter;
import edge.lighting.app.adapter.ImageAdapter;
import edge.lighting.app.adapter.RailAdapter;
import edge.lighting.app.adapter.WallpaperAdapter;
import edge.lighting.app.model.ColorItem;
import edge.lighting.app.model.image.CategoryItem;
import edge.lighting.app.model.image.ImageItem;
import edge.lighting.app.model.preset.PresetItem;
import edge.lighting.app.model.preset.WallpaperItem;
import edge.lighting.app.util.AppConstants;
import edge.lighting.app.util.MessageHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading is chained on the main thread. ConfigLoadTask reads the feed URL, CategoryLoadTask
 * fetches and splits the feed, and then ColorWallpaperTask and RailImagesTask parse the first
 * preset and the first background category.
 */
public class MainActivity extends h_2 {
    public g_2 remoteConfig;
    public MessageHelper networkHelper;
    public boolean adShown, isFirstLaunch = true;
    public RecyclerView railTwoRecycler, natureRail, colorRecyclerView;
    public CategoryAdapter backgroundCategoryAdapter;
    public ImageAdapter borderUpdater;
    public RailAdapter natureRailAdapter, cornerAdapter, abstractRailAdapter;
    public WallpaperAdapter colorAdapter;
    public NestedScrollView contentScroll;
    public String activeFeatureName = "", currentAction = "", defaultColorHex1 = "#EB11DA", accentColor = "#11EB37";
    public ArrayList<ColorItem> colorItemsOne = new ArrayList<>(), colorItemsTwo = new ArrayList<>(), colorItemsThree = new ArrayList<>();
    public ArrayList<PresetItem> presetCategories = new ArrayList<>();
    public ArrayList<WallpaperItem> itemBinderList = new ArrayList<>();
    public ArrayList<CategoryItem> backgroundCategories = new ArrayList<>();
    public ArrayList<ImageItem> rail1Items = new ArrayList<>(), rail2Items = new ArrayList<>(), fourthDataList = new ArrayList<>(), borderColorList = new ArrayList<>(), abstractItems = new ArrayList<>(),
            magicalItemsThree = new ArrayList<>(), magicalItemsFour = new ArrayList<>(), libraryItems = new ArrayList<>();
    public String category1Name = "", category2Name = "", category3Name = "", category4Name = "", category5Name = "";
    public CardView bannerCard;
    public TextView labelTextOne, labelTextTwo, labelTextThree, magicalCategoryFourText, labelTextFour, adsShowingText;
    public InterstitialAd interstitialAd;
    public RelativeLayout bannerContainer, borderTypeFiveLayout, borderTypeTwentyOneLayout;
    public RecyclerView listViewOne, listViewThree, listViewFour, edgeColorRecycler, imageRecycler;
    public EdgeColorAdapter categoryAdapter;
    public DetailAdapter detailAdapter;
    public RadioButton colorRadio;
    public SeekBar bottomSeekBar, brightnessBar, radiusTopSeekBar;
    public CircularProgressBar loadingProgressBar;
    public String jsonUrl = "", savedNameThree = "", facebookPlacementId = "";


    /**
     * Parses one preset's wallpaper list, given as a JSON array string, into itemBinderList and
     * shows it in shuffled order.
     */
    public class ColorWallpaperTask extends AsyncTask<String, String, String> {

        public String result = "";

        public ColorWallpaperTask(String str) {
            result = str;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingProgressBar.setVisibility(View.VISIBLE);
            // Cleared before the background parse, so the adapter never shows the previous
            // preset's items mixed with new ones.
            itemBinderList.clear();

        }

        public String doInBackground(String... arg0) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.e("wallpaperList_len", jsonArray.length() + "_");
                for (int i = 0; i < jsonArray.length(); i++) {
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
                    // Here the fallback applies only when the key is absent. An empty string is
                    // kept as the third color, unlike the edge-color parsing in CategoryLoadTask.
                    if (jsonObject.has("edgecolor_hexcode3"))
                        itemBinder.edgeColor3 = jsonObject.getString("edgecolor_hexcode3");
                    else
                        itemBinder.edgeColor3 = jsonObject.getString("edgecolor_hexcode1");
                    itemBinderList.add(itemBinder);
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
                // Shuffled on every load, so the order differs each time the same preset is shown.
                Collections.shuffle(itemBinderList);
                colorAdapter.a.b();
                listViewOne.l0(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the feed from jsonUrl and fills every category, rail, preset and edge-color list.
     * Each run starts from empty lists.
     */
    public class CategoryLoadTask extends AsyncTask<String, String, String> {
        public JSONObject jSONObjectResult;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Every list is cleared before the request, so a repeated load never appends to the
            // previous results.
            borderColorList.clear();
            abstractItems.clear();
            magicalItemsThree.clear();
            magicalItemsFour.clear();
            libraryItems.clear();
            rail1Items.clear();
            rail2Items.clear();
            fourthDataList.clear();
            presetCategories.clear();
            colorItemsOne.clear();
            colorItemsTwo.clear();
            colorItemsThree.clear();
            backgroundCategories.clear();

            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... arg0) {
            try {
                HttpResponse response = FirebasePerfHttpClient.execute(new DefaultHttpClient(), new HttpGet(jsonUrl));
                InputStream openConnection = response.getEntity().getContent();
                // A non-200 status returns before parsing. onPostExecute still runs with the lists
                // emptied in onPreExecute, so the adapters show nothing and
                // presetCategories.get(0) throws there and is caught.
                if (response.getStatusLine().getStatusCode() != 200) {
                    return null;
                }
                JSONObject jSONObject = new JSONObject(MessageHelper.readStream(openConnection));
                jSONObjectResult = jSONObject;
                // An empty top-level object is treated like a failed request.
                if (jSONObject.length() == 0) {
                    return null;
                }
                // All sections share this one catch, so a failure in any section stops every later
                // one. Lists filled before the failure keep their items. For example, a missing
                // "presets_categories" makes optJSONArray return null, and neither the magical nor
                // the edge-color section is parsed.
                try {
                    JSONArray jsonArray = jSONObjectResult.optJSONArray("backgroundimages_categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CategoryItem itemColorCategories = new CategoryItem();
                        itemColorCategories.name = jsonObject.getString("Name");
                        itemColorCategories.catType = jsonObject.getInt("cat_type");

                        JSONArray jsonArrayWallpapers = jsonObject.optJSONArray("wallpapers");
                        for (int j = 0; j < jsonArrayWallpapers.length(); j++) {
                            JSONObject jsonObjectForWallpaperType = jsonArrayWallpapers.optJSONObject(j);
                            // Rail names match exactly and are case-sensitive. Unknown names are
                            // ignored, and a rail that is absent leaves its field at the
                            // CategoryItem default.
                            if (jsonObjectForWallpaperType.getString("Name").equals("Rail1")) {
                                itemColorCategories.rail1Content = jsonObjectForWallpaperType.getString("rails_content");
                            } else if (jsonObjectForWallpaperType.getString("Name").equals("Rail2")) {
                                itemColorCategories.rail2Wallpapers = jsonObjectForWallpaperType.getString("wallpapers");
                            } else if (jsonObjectForWallpaperType.getString("Name").equals("Rail3")) {
                                itemColorCategories.rail3Wallpapers = jsonObjectForWallpaperType.getString("wallpapers");
                            }
                        }
                        backgroundCategories.add(itemColorCategories);
                    }

                    //*****************preset***********************
                    JSONArray jsonArrayPreset = jSONObjectResult.optJSONArray("presets_categories");
                    for (int i = 0; i < jsonArrayPreset.length(); i++) {
                        JSONObject jsonObject = jsonArrayPreset.optJSONObject(i);
                        PresetItem itemPreset = new PresetItem();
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

                            // getInt throws if cat_type is missing or not numeric, and that aborts
                            // the remaining sections.
                            jsonArrayCategories.optJSONObject(i).getInt("cat_type");

                            // An item whose category name matches none of these five strings is
                            // dropped.
                            if (jsonObjectWallpapers.getString("Name").equals("Magical Borders")) {
                                borderColorList.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Abstract")) {
                                abstractItems.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Wild Life")) {
                                magicalItemsThree.add(itemImageData);
                            } else if (jsonObjectWallpapers.getString("Name").equals("Nature")) {
                                magicalItemsFour.add(itemImageData);

                            } else if (jsonObjectWallpapers.getString("Name").equals("More from Library")) {
                                libraryItems.add(itemImageData);

                            }
                        }

                        // These five names are read from indices 0 to 4 on every pass of the outer
                        // loop, so the array needs at least five entries. With fewer,
                        // optJSONObject returns null and the inner catch ends parsing, which skips
                        // the edge-color section below.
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
                                itemColors.imageUrl = optJSONObjectColor.getString("image_url");
                            if (optJSONObjectColor.has("edgecolor_hexcode1") && !optJSONObjectColor.isNull("edgecolor_hexcode1"))
                                itemColors.edgeColor1 = optJSONObjectColor.getString("edgecolor_hexcode1");
                            if (optJSONObjectColor.has("edgecolor_hexcode2") && !optJSONObjectColor.isNull("edgecolor_hexcode2"))
                                itemColors.edgeColor2 = optJSONObjectColor.getString("edgecolor_hexcode2");
                            // A missing, null or empty third color falls back to the first, and a
                            // missing fourth falls back to the second. For example, an entry with
                            // only A and B yields colors A, B, A, B. The fallback getString throws
                            // if hexcode1 or hexcode2 is absent, which ends parsing of every later
                            // entry.
                            if (optJSONObjectColor.has("edgecolor_hexcode3") && !optJSONObjectColor.isNull("edgecolor_hexcode3") && !optJSONObjectColor.getString("edgecolor_hexcode3").isEmpty())
                                itemColors.edgeColor3 = optJSONObjectColor.getString("edgecolor_hexcode3");
                            else
                                itemColors.edgeColor3 = optJSONObjectColor.getString("edgecolor_hexcode1");

                            if (optJSONObjectColor.has("edgecolor_hexcode4") && !optJSONObjectColor.isNull("edgecolor_hexcode4") && !optJSONObjectColor.getString("edgecolor_hexcode4").isEmpty())
                                itemColors.edgeColor4 = optJSONObjectColor.getString("edgecolor_hexcode4");
                            else
                                itemColors.edgeColor4 = optJSONObjectColor.getString("edgecolor_hexcode2");

                            // The target list is chosen by the category name. Entries from a
                            // category with any other name are parsed but not kept.
                            if (edgeColors.getString("Name").equals("2-Colors")) {
                                colorItemsOne.add(itemColors);
                            } else if (edgeColors.getString("Name").equals("3-Colors")) {
                                colorItemsTwo.add(itemColors);
                            } else if (edgeColors.getString("Name").equals("4-Colors")) {
                                colorItemsThree.add(itemColors);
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
            // This runs even when doInBackground returned early. The category names are not reset
            // in onPreExecute, so the labels keep the previous load's names, or "" on the first
            // run.
            try {
                loadingProgressBar.setVisibility(View.GONE);
                labelTextOne.setText(category1Name);
                labelTextTwo.setText(category2Name);
                labelTextThree.setText(category3Name);
                magicalCategoryFourText.setText(category4Name);
                labelTextFour.setText(category5Name);
                // Only presets and the magical-category lists are shuffled. Background categories
                // and edge colors keep the order they have in the feed.
                Collections.shuffle(presetCategories);
                Collections.shuffle(borderColorList);
                Collections.shuffle(abstractItems);
                Collections.shuffle(magicalItemsThree);
                Collections.shuffle(magicalItemsFour);
                Collections.shuffle(libraryItems);
                backgroundCategoryAdapter.a.b();
                resetColorSelectors();
                categoryAdapter.a.b();
                borderUpdater.a.b();
                // This restores the full opacity that ConfigLoadTask sets to 0.3 while jsonUrl is
                // still empty.
                bannerCard.setAlpha(1f);
                contentScroll.setAlpha(1f);

                // presetCategories was shuffled above, so the first wallpaper list loaded is a
                // random preset on each load. backgroundCategories is not shuffled, so its index 0
                // is always the first category in the response. If either list is empty, get(0)
                // throws, the exception is caught, and neither follow-up task starts.
                PresetItem firstPresetItem = presetCategories.get(0);
                CategoryItem colorBackgroundItem = backgroundCategories.get(0);
                new ColorWallpaperTask(firstPresetItem.wallpapers).execute();
                new RailImagesTask(colorBackgroundItem.rail1Content, colorBackgroundItem.rail2Wallpapers, colorBackgroundItem.rail3Wallpapers, colorBackgroundItem.catType).execute();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }


    }


    /**
     * Reads the feed URL, a stored name and the ad placement id, then starts the catalogue load
     * once the URL is non-empty.
     */
    public class ConfigLoadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... arg0) {
            // Double quotes are stripped from each value before it is used as a URL or id.
            jsonUrl = remoteConfig.c("jsnurlnew2").replace("\"", "");
            savedNameThree = remoteConfig.c("testadrewvid").replace("\"", "");
            facebookPlacementId = remoteConfig.c("FBplaceidnew2").replace("\"", "");

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                // An empty jsonUrl means no usable value arrived. The content is dimmed to 0.3
                // and, while the network is available, another ConfigLoadTask is started. That
                // repeats until a non-empty value comes back.
                if (jsonUrl.isEmpty()) {
                    bannerCard.setAlpha(0.3f);
                    contentScroll.setAlpha(0.3f);
                    if (networkHelper.isNetworkAvailable()) {
                        new ConfigLoadTask().execute(new String[0]);
                    } else {
                        networkHelper.showMessage(getString(R.string.no_internet));
                    }
                } else {
                    loadingProgressBar.setVisibility(View.GONE);
                    // The name is saved before the ad and feed loads, so it is stored even if
                    // either of them fails.
                    networkHelper.saveString(AppConstants.savedNameKey, savedNameThree);
                    //============ADS==========================================
                    interstitialAd = new InterstitialAd(MainActivity.this, facebookPlacementId);
                    // A failure while building or loading the ad is caught here, so the feed load
                    // below still starts.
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
     * the second fills rail2Items, and the third fills fourthDataList.
     */
    public class RailImagesTask extends AsyncTask<String, String, String> {

        public String jsonArrayColorTwo = "";
        public String jsonArrayColorThree = "";
        public String jsonArrayColorFour = "";
        public int catType;
        /**
         * The arguments are in rail order, and the fourth one, catType, is only stored.
         */
        public RailImagesTask(String result1, String result2, String result3, int catType) {
            this.catType = catType;
            jsonArrayColorTwo = result1;
            jsonArrayColorThree = result2;
            jsonArrayColorFour = result3;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // These three lists are also cleared by CategoryLoadTask.onPreExecute. Clearing them
            // here keeps a standalone run from appending.
            rail1Items.clear();
            rail2Items.clear();
            fourthDataList.clear();
        }

        public String doInBackground(String... arg0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayColorTwo);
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

                // If the first array fails to parse, this one and the third are never reached.
                JSONArray m_jsonArrayCornerL = new JSONArray(jsonArrayColorThree);
                for (int i = 0; i < m_jsonArrayCornerL.length(); i++) {
                    JSONObject jSONObject = m_jsonArrayCornerL.optJSONObject(i);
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

                JSONArray jsonArrayColorFour = new JSONArray(this.jsonArrayColorFour);
                for (int i = 0; i < jsonArrayColorFour.length(); i++) {
                    JSONObject jSONObject = jsonArrayColorFour.optJSONObject(i);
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
                    fourthDataList.add(itemImageData);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                colorRecyclerView.l0(0);
                railTwoRecycler.l0(0);
                natureRail.l0(0);
                cornerAdapter.a.b();
                abstractRailAdapter.a.b();
                natureRailAdapter.a.b();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
