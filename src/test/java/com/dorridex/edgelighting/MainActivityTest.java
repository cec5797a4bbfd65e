/*
 * Smoke test that MainActivity, set up with the catalogue server running, has bound its preview,
 * image views and exit dialog. The overlay switch must be the same object as the static
 * defaultSwitch, and enableWallpaperSwitch and liveWallpaperSwitch must be one Switch, so toggling
 * either name toggles both.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.Switch;

import com.dorridex.edgelighting.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainScreenOpensWithTheLayoutBound() {
        // Setup runs create, start and resume, so these fields must be set by then.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.edgeLightView);
        assertNotNull(activity.customImage);
        assertNotNull(activity.cropImageView);
        assertNotNull(activity.exitDialog);
        assertSame(activity.findViewById(R.id.swEnableOverlayApp), MainActivity.defaultSwitch);
        assertSame(activity.enableWallpaperSwitch, activity.liveWallpaperSwitch);
        assertNotNull(((Switch) activity.findViewById(R.id.swNotch)));
    }
}
