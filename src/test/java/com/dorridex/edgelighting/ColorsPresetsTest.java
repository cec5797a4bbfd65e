/*
 * Checks, under Robolectric with native graphics, that picking a border colour set or a preset on
 * the main screen recolours the edge-light preview, stores the colours and, when another live
 * wallpaper is active, asks before applying. Each test builds MainActivity against the stub
 * catalogue server and waits until the loading bar is gone and both the colour grid and the preset
 * list have rows. Clicks go through a helper that idles the main looper, so work the listeners
 * post has run before the assertions. Expected colours are built with Color.parseColor, so they
 * compare as opaque ARGB ints against the preview border's colour array.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.service.wallpaper.MyWallpaperService;
import com.dorridex.edgelighting.utils.EdgeLightView;
import com.dorridex.edgelighting.utils.MagicalBorderService;

import edge.lighting.core.models.preset.WallpaperItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.catalogue.CatalogueServer;

/** Border colours, preset colours (colour sets from stubs/catalogue/feed.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsPresetsTest {
    /**
     * Started before and stopped after every test, so each test gets its own catalogue server for
     * MainActivity to load from.
     */
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The catalogue load finishes later than setup, so this polls with waitFor until rows exist;
     * the tests index into those rows by child position.
     */
    private static MainActivity loaded() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("the grid and the presets", () -> a.loadingProgressBar.getVisibility() == View.GONE
                && list(a, R.id.rvBorderColor).getChildCount() > 0 && list(a, R.id.rvPresetWallpaper).getChildCount() > 0);
        return a;
    }

    private static RecyclerView list(MainActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * performClick runs the listener at once, but dialogs and adapter updates it posts run only
     * when the main looper is idled; without idle() the assertions would see the state from before
     * the click.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each hex string becomes an opaque ARGB int in the same order; a malformed string makes
     * parseColor throw, which fails the test.
     */
    private static int[] colors(String... hex) {
        int[] c = new int[hex.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = Color.parseColor(hex[i]);
        }
        return c;
    }

    // applyBorderColors' order
    private static int[] presetColors(WallpaperItem p) {
        // The three preset colours are repeated as 1,2,3,1,2,3,1 to fill the seven slots of
        // border.colors.
        return colors(p.edgeColor1, p.edgeColor2, p.edgeColor3, p.edgeColor1, p.edgeColor2, p.edgeColor3, p.edgeColor1);
    }

    // The drawn preview's right edge halfway down: the gradient's first colour at phase 0 (give or take a step)
    private static void assertDrawnRightEdge(EdgeLightView view, String hex) {
        // The bitmap takes the view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Phase 0 fixes where the gradient starts. The sampled x is the middle of the right
        // stroke, e.g. width 1080 and strokeWidth 20 give x = 1080 - 10 - 1 = 1069.
        view.border.phase = 0;
        view.border.draw(new Canvas(bmp));
        int drawn = bmp.getPixel(view.getWidth() - view.border.strokeWidth / 2 - 1, view.getHeight() / 2);
        // Shifts 0, 8, 16 and 24 compare the blue, green, red and alpha bytes one at a time, each
        // within 2, so 0x1E drawn as 0x20 still passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(hex + " drawn as " + Integer.toHexString(drawn),
                    Math.abs((Color.parseColor(hex) >> shift & 255) - (drawn >> shift & 255)) <= 2);
        }
    }

    /**
     * setWallpaperComponent needs this permission. Setting the given service as the live wallpaper
     * is what makes the activity ask before it applies a choice.
     */
    private static void live(MainActivity a, Class<?> service) throws Exception {
        shadowOf(a.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(a).setWallpaperComponent(new ComponentName(a, service));
    }

    /**
     * Requires the prompt to be the latest dialog and to show exactly the given text. The click
     * idles the looper, so the choice has been applied by the time this returns.
     */
    private static void tapContinue(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtWarningMessage)).getText().toString());
        click(dialog.findViewById(R.id.txtContinue));
    }

    @Test
    public void threeColourSetColoursThePreviewAndIsStored() throws Exception {
        MainActivity a = loaded();
        // With this flag set before the tap, the colour choice must also be broadcast to the
        // overlay, which the last assertion checks.
        a.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE).edit().putBoolean("ChangeWindowManager", true).apply(); // overlay on
        click(a.findViewById(R.id.rbSelectColorThree));
        RecyclerView grid = list(a, R.id.rvBorderColor);
        // The feed holds two three-colour sets, so the grid shows two rows after the radio switch.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0)); // 3c1: #1E88E5 #EC407A #FB8C00, no fourth (-> the second)

        // For a set with colours A, B, C, the preview order is A, B, C, B, A, B, C.
        assertArrayEquals(colors("#1E88E5", "#EC407A", "#FB8C00", "#EC407A", "#1E88E5", "#EC407A", "#FB8C00"),
                a.edgeLightView.border.colors);
        // Reads color1 to color6 in order; a missing key would append the text "null" and fail the
        // comparison.
        StringBuilder keys = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            keys.append(a.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE).getString("color" + i, null)).append(' ');
        }
        // Stored order for A, B, C is A, B, C, B, B, A: color4 and color5 take the second colour
        // and color6 the first.
        assertEquals("#1E88E5 #EC407A #FB8C00 #EC407A #EC407A #1E88E5 ", keys.toString());
        // The chosen set's image URL is recorded in the default preferences, under the server's
        // base address.
        assertEquals(server.base() + "/img/blue.png",
                PreferenceManager.getDefaultSharedPreferences(a).getString("SELECTED_BORDER_COLOR_FROM_URL", null));
        assertEquals(R.drawable.bg_selected, shadowOf(grid.getChildAt(0).getBackground()).getCreatedFromResId());
        // Passes only if a broadcast has the action actionChangeWindowManager and the extra
        // ControlWindow equal to "Color".
        assertTrue("overlay told", shadowOf(a.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "actionChangeWindowManager".equals(i.getAction()) && "Color".equals(i.getStringExtra("ControlWindow"))));
    }

    @Test
    public void presetTapColoursThePreview() throws Exception {
        MainActivity a = loaded();
        // Taps the first two presets in turn, so the second tap must replace the first preset's
        // colours, both in the array and in what is drawn.
        for (int i = 0; i < 2; i++) {
            WallpaperItem preset = a.presetWallpapers.get(i);
            click(list(a, R.id.rvPresetWallpaper).getChildAt(i));
            assertArrayEquals(presetColors(preset), a.edgeLightView.border.colors);
            assertDrawnRightEdge(a.edgeLightView, preset.edgeColor1);
        }
    }

    @Test
    public void withAFeatureLiveTheChoiceAsksFirstAndContinueApplies() throws Exception {
        MainActivity a = loaded();
        // A copy is kept so that a change made in place to the same array would still show up in
        // the comparison.
        int[] before = a.edgeLightView.border.colors.clone();
        live(a, MagicalBorderService.class);
        // With the magical-border wallpaper live, this tap should only open the prompt and leave
        // the preview as it was.
        click(list(a, R.id.rvBorderColor).getChildAt(1)); // 2c2: #43A047 #FDD835
        assertArrayEquals(before, a.edgeLightView.border.colors);
        tapContinue("Do you want to deactivate Magical Border and enable Option ?");
        // A two-colour set A, B fills the seven slots as A, B, A, B, A, B, A.
        assertArrayEquals(colors("#43A047", "#FDD835", "#43A047", "#FDD835", "#43A047", "#FDD835", "#43A047"),
                a.edgeLightView.border.colors);

        // With the edge-light wallpaper live instead, the prompt names Edge Lighting and the
        // preset is applied only after Continue.
        live(a, MyWallpaperService.class);
        WallpaperItem preset = a.presetWallpapers.get(0);
        click(list(a, R.id.rvPresetWallpaper).getChildAt(0));
        tapContinue("Do you want to deactivate Edge Lighting and enable Preset ?");
        assertArrayEquals(presetColors(preset), a.edgeLightView.border.colors);
        // Applying the preset also writes its first colour to finish_color1.
        assertEquals(preset.edgeColor1, a.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE).getString("finish_color1", null));
    }

    @Test
    public void storedColoursComeBackOnTheNextStart() throws Exception {
        MainActivity a = loaded();
        click(a.findViewById(R.id.rbSelectColorFour));
        click(list(a, R.id.rvBorderColor).getChildAt(0)); // 4c1: #00ACC1 #8E24AA #FDD835 #E53935

        // A second activity reads the stored keys in onCreate. For the set A, B, C, D the stored
        // color4 is B, color5 is D and color6 is A, so the traced result is B, A, B, C, D, A, B.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onCreate's order: color4, color1, color2, color3, color5, color6, color4
        assertArrayEquals(colors("#8E24AA", "#00ACC1", "#8E24AA", "#FDD835", "#E53935", "#00ACC1", "#8E24AA"),
                next.edgeLightView.border.colors);
    }
}
