/*
 * Robolectric tests that the size bar, the notch switch and width bar, and the border type choices
 * are written to EDGE_PREFS and reach the EdgeLightView border model and its drawing. Drawing is
 * checked by rendering the preview into a bitmap and reading the alpha of single pixels in the top
 * edge's centre column. The last test builds a second activity to check that stored values are
 * read back at start and that 0 is replaced by defaults.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dorridex.edgelighting.activity.MainActivity;
import com.dorridex.edgelighting.utils.EdgeLightView;

import edge.lighting.core.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.catalogue.CatalogueServer;

/** The border bars, the notch and the border type, stored and drawn on the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi") // the notch width bars get a max above 0
public class BorderTest {
    private CatalogueServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = CatalogueServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Alpha of the preview's pixel at (x, y); the preview has no background of its own. */
    private static int alphaAt(EdgeLightView view, int x, int y) {
        // Renders the view at its laid-out size; a fully covered pixel has alpha 255 and an
        // untouched one 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void sizeBarStoresTheSizeAndWidensTheLine() {
        EdgeLightView view = activity.edgeLightView;
        int cx = view.getWidth() / 2;
        // At the starting width the top line does not fully cover y = 50; a 60 px stroke does.
        assertTrue(alphaAt(view, cx, 50) < 255);

        // SeekBar.setProgress calls its change listener synchronously, so the checks can follow
        // without waiting.
        activity.sizeBar.setProgress(60);

        assertEquals(60, PreferenceHelper.getInt("size", activity));
        assertEquals(60, view.border.strokeWidth);
        assertEquals(255, alphaAt(view, cx, 50));
    }

    @Test
    public void notchSwitchAndWidthAreStoredAndCutTheTopEdge() {
        EdgeLightView view = activity.edgeLightView;
        int cx = view.getWidth() / 2;
        // the notch's bottom edge: half the 22 px line below the top, plus the default height 90
        int notchBottomY = 11 + 90;
        // With the notch off, nothing is drawn at the row where the notch's bottom edge would be.
        assertEquals(0, alphaAt(view, cx, notchBottomY));

        activity.notchSwitch.performClick();
        activity.notchTopSeekBar.setProgress(200);

        // The switch state is read straight from EDGE_PREFS, because PreferenceHelper has no
        // boolean getter.
        assertTrue(activity.getSharedPreferences("EDGE_PREFS", Context.MODE_PRIVATE).getBoolean("checknotch", false));
        assertEquals(200, PreferenceHelper.getInt("notchtop", activity));
        assertTrue(view.border.notchEnabled);
        assertEquals(200, view.border.notchTop);
        assertEquals(255, alphaAt(view, cx, notchBottomY));
    }

    @Test
    public void optionSevenIsHighlightedDrawnAndStored() {
        activity.borderTypeSevenLayout.performClick();

        // Selection is shown by swapping backgrounds: the chosen layout gets bg_selected_white and
        // the default layout gets bg_unselected_white.
        assertEquals(R.drawable.bg_selected_white,
                shadowOf(activity.borderTypeSevenLayout.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_unselected_white,
                shadowOf(activity.borderTypeDefaultLayout.getBackground()).getCreatedFromResId());
        assertEquals("BORDER_TYPE_OPTION_SEVEN", PreferenceHelper.getString("shape", activity));
        assertEquals("BORDER_TYPE_OPTION_SEVEN", activity.edgeLightView.border.shapeType);
        // Compares the centre pixel of the resource bitmap with that of the border's shape bitmap,
        // so a shape built from another drawable would differ there.
        Bitmap seven = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_option_seven);
        Bitmap shape = activity.edgeLightView.border.shape;
        assertEquals(seven.getPixel(seven.getWidth() / 2, seven.getHeight() / 2),
                shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 2));
    }

    @Test
    public void storedValuesComeBackOnTheNextStartAndZeroMeansTheDefault() {
        activity.sizeBar.setProgress(40);
        activity.borderTypeSevenLayout.performClick();
        Context context = activity;
        // The zeros are written directly, bypassing the bars, to test the start-up defaults.
        PreferenceHelper.putInt("speed", 0, context);
        PreferenceHelper.putInt("notchheight", 0, context);

        // A fresh activity reads EDGE_PREFS during setup, so the first activity's in-memory state
        // plays no part.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(40, next.sizeBar.getProgress());
        assertEquals(40, next.edgeLightView.border.strokeWidth);
        assertEquals(R.drawable.bg_selected_white,
                shadowOf(next.borderTypeSevenLayout.getBackground()).getCreatedFromResId());
        // speed 0 reads back as 5 (the bar shows twice that), notch height 0 as 90
        assertEquals(5, next.edgeLightView.border.speed);
        // SpeedListener stores progress / 2, so a bar at 10 matches a stored speed of 5.
        assertEquals(10, next.speedBar.getProgress());
        assertEquals(90, next.notchHeightSeekBar.getProgress());
        // The defaults are also written back and replace the stored zeros.
        assertEquals(5, PreferenceHelper.getInt("speed", context));
        assertEquals(90, PreferenceHelper.getInt("notchheight", context));
        assertEquals(90, next.edgeLightView.border.notchHeight);
    }
}
