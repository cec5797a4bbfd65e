/*
 * Robolectric tests that the feed named by remote config fills the main screen's lists, that
 * missing colours are filled in, and that a non-200 answer leaves every list empty. shown()
 * renders the item counts of all lists as one string in FEED's format, so loaded() can wait for an
 * exact match and, on timeout, fail with a diff of expected and actual. Each test gets its own
 * stub server, started before it and stopped after it.
 */
package com.dorridex.edgelighting;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.MainActivity;

import edge.lighting.core.models.ColorItem;
import edge.lighting.core.models.preset.WallpaperItem;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.catalogue.CatalogueServer;

/** Remote config -> feed -> every list of the main screen (counts from stubs/catalogue/feed.json). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    // Preset categories are shuffled
    private static final Map<String, Integer> PRESETS = Map.of("Neon Glow", 3, "Sunset", 2);
    // Categories, the first background category's rails, magical lists, 2/3/4-colour sets
    private static final String FEED = "cats 2/2 rails 3/2/2 magical 2/2/2/2/2 colours 3/2/3";

    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String counts(MainActivity a, int... ids) {
        // Joins adapter item counts with "/" placed only between entries, e.g. lists of 3, 2 and 2
        // items give "3/2/2".
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : "/").append(a.<RecyclerView>findViewById(id).getAdapter().getItemCount());
        }
        return s.toString();
    }

    // The 3/4-colour grids show only after their radio: their lists
    private static String shown(MainActivity a) {
        // Builds one string in FEED's format, so a single equals check covers every count at once.
        return "cats " + counts(a, R.id.rvPresetWallpaperCategory, R.id.rvBackgroundWallpaperCategory)
                + " rails " + counts(a, R.id.rvRailWallpaperOne, R.id.rvRailWallpaperTwo, R.id.rvRailWallpaperThree)
                + " magical " + counts(a, R.id.rvMagicalCategoryOne, R.id.rvMagicalCategoryTwo,
                R.id.rvMagicalCategoryThree, R.id.rvMagicalCategoryFour, R.id.rvMagicalCategoryFive)
                + " colours " + counts(a, R.id.rvBorderColor) + "/" + a.threeColorSets.size() + "/" + a.fourColorSets.size();
    }

    // The presets' task, the last to end with the progress bar, has run
    private static MainActivity loaded() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            // Matching counts alone could pass while the presets task still runs, so the hidden
            // progress bar is also required.
            TestSupport.waitFor(FEED, () -> a.loadingProgressBar.getVisibility() == View.GONE && FEED.equals(shown(a)));
        } catch (AssertionError timedOut) {
            // On timeout this reports the actual counts against FEED; if they happen to match, the
            // original timeout error is rethrown.
            assertEquals(FEED, shown(a));
            throw timedOut;
        }
        return a;
    }

    private static void tapPresetCategory(MainActivity a, int position) throws InterruptedException {
        a.<RecyclerView>findViewById(R.id.rvPresetWallpaperCategory).getChildAt(position).performClick();
        TestSupport.waitFor("the presets", () -> a.loadingProgressBar.getVisibility() == View.GONE);
    }

    @Test
    public void feedFillsEveryListAndCategoryTapsReloadTheirLists() throws Exception {
        MainActivity a = loaded();
        // Presets are shuffled, so the expected count is looked up by the name that is now first,
        // not by position.
        assertEquals(PRESETS.get(a.presetCategories.get(0).name) + "", counts(a, R.id.rvPresetWallpaper));
        StringBuilder labels = new StringBuilder();
        for (int id : new int[]{R.id.txtMagicalCategoryOne, R.id.txtMagicalCategoryTwo, R.id.txtMagicalCategoryThree,
                R.id.txtMagicalCategoryFour, R.id.txtMagicalCategoryFive}) {
            labels.append(((TextView) a.findViewById(id)).getText()).append(';');
        }
        assertEquals("Magical Borders;Abstract;Wild Life;Nature;More from Library;", labels.toString());
        RecyclerView presets = a.findViewById(R.id.rvPresetWallpaper);
        // Thumbnails load after the list is bound; a drawable on the first item shows images from
        // the stub server arrived.
        TestSupport.waitFor("a preset thumbnail", () -> presets.getChildCount() > 0
                && ((ImageView) presets.getChildAt(0).findViewById(R.id.imgThumbnail)).getDrawable() != null);

        tapPresetCategory(a, 1);
        assertEquals(PRESETS.get(a.presetCategories.get(1).name) + "", counts(a, R.id.rvPresetWallpaper));
        // Dark's rails, as shown
        a.<RecyclerView>findViewById(R.id.rvBackgroundWallpaperCategory).getChildAt(1).performClick();
        // Three children in rail two show that the Dark category's rails have replaced the first
        // category's 3/2/2.
        TestSupport.waitFor("the Dark rails shown", 
                () -> a.<RecyclerView>findViewById(R.id.rvRailWallpaperTwo).getChildCount() == 3);
        assertEquals("2/3/2", counts(a, R.id.rvRailWallpaperOne, R.id.rvRailWallpaperTwo, R.id.rvRailWallpaperThree));
        a.findViewById(R.id.relMagicalBorderRoot).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardMagicalBorderRoot).getVisibility());
    }

    @Test
    public void missingThirdAndFourthColoursFallBack() throws Exception {
        MainActivity a = loaded();
        // 2-Colors sets have only hexcode1/2: A, B -> A, B, A, B
        ColorItem two = a.twoColorSets.get(0);
        assertEquals(asList("#E53935", "#1E88E5", "#E53935", "#1E88E5"),
                asList(two.colorOne, two.colorTwo, two.colorThree, two.colorFour));
        // 4c3's hexcode4 is empty: the second colour
        assertEquals("#00ACC1", a.fourColorSets.get(2).colorFour);
        // Preset p5 (Sunset) has no hexcode3: the first colour
        tapPresetCategory(a, a.presetCategories.get(0).name.equals("Sunset") ? 0 : 1);
        String third = null;
        // Keeps the last item matching p5; if p5 is absent, third stays null and the assertion
        // fails.
        for (WallpaperItem item : a.presetWallpapers) {
            third = "p5".equals(item.imageId) ? item.edgeColor3 : third;
        }
        assertEquals("#EC407A", third);
    }

    @Test
    public void nonOkAnswerLeavesTheListsEmpty() throws Exception {
        // A 500 with the whole feed as body: the status alone stops the parse
        byte[] feed = new String(Files.readAllBytes(server.root.resolve("feed.json")), UTF_8)
                .replace("{base}", server.base()).getBytes(UTF_8);
        // Set by the handler, so the wait knows the 500 was actually served and not just that
        // loading ended.
        AtomicBoolean answered = new AtomicBoolean();
        server.server.createContext("/error.json", ex -> {
            // The declared length matches the body, so the client receives the whole feed text
            // along with the 500 status.
            ex.sendResponseHeaders(500, feed.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(feed);
            }
            answered.set(true);
        });
        // Appending the jsnurlnew2 entry to the remote-config file named by the system property
        // points the feed at /error.json; it must happen before the activity is built and loads
        // the feed.
        Files.write(Paths.get(System.getProperty("edgelighting.remoteconfig")),
                ("jsnurlnew2=" + server.base() + "/error.json\n").getBytes(UTF_8), StandardOpenOption.APPEND);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("the 500 answer handled",
                () -> answered.get() && a.loadingProgressBar.getVisibility() == View.GONE);
        assertEquals("cats 0/0 rails 0/0/0 magical 0/0/0/0/0 colours 0/0/0", shown(a));
        assertEquals("0", counts(a, R.id.rvPresetWallpaper));
    }
}
