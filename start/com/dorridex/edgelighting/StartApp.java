/*
 * Runs the app end to end in one Robolectric test: with the stub catalogue server up, it idles the
 * launcher splash until it starts an activity, opens that intent as MainActivity and polls until
 * its lists and first thumbnails load. It then prints switch states, list counts, labels and
 * colour-set sizes and renders the window to a PNG.
 */
package com.dorridex.edgelighting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.activity.IntroSplashActivity;
import com.dorridex.edgelighting.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.catalogue.CatalogueServer;

/**
 * The start command (README): opens the app in its host, Robolectric, as a user does from the
 * launcher, with the stub catalogue server and remote-config file, then prints what the main screen
 * shows and writes a screenshot to target/start/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        CatalogueServer server = CatalogueServer.start();
        try {
            System.out.println("catalogue server: " + server.base());
            ActivityController<IntroSplashActivity> splash = Robolectric.buildActivity(IntroSplashActivity.class).setup();
            Intent next = null;
            // Polls up to 15 s of wall-clock time, idling first so posted callbacks run; next
            // stays null if nothing started.
            for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash.get()).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println("splash started: " + (next == null ? "nothing" : next.getComponent().getClassName())
                    + ", splash finishing: " + splash.get().isFinishing());
            // Opens MainActivity with the splash's own intent so any extras it set are kept.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Waits up to 20 s for both data lists and the first thumbnail of two lists; on
            // timeout it goes on and reports whatever has loaded.
            waitFor(() -> main.rail1Items.size() > 0 && main.presetWallpapers.size() > 0
                    && thumbnailShown(main, R.id.rvPresetWallpaper) && thumbnailShown(main, R.id.rvRailWallpaperOne), 20_000);

            print("overlay switch (swEnableOverlayApp)", ((Switch) main.findViewById(R.id.swEnableOverlayApp)).isChecked());
            print("live wallpaper switch (swEnableWallpaper)", ((Switch) main.findViewById(R.id.swEnableWallpaper)).isChecked());
            print("background image switch", ((Switch) main.findViewById(R.id.swBackgroundImageStatus)).isChecked());
            print("notch switch", ((Switch) main.findViewById(R.id.swNotch)).isChecked());
            int[] lists = {R.id.rvPresetWallpaperCategory, R.id.rvPresetWallpaper, R.id.rvBackgroundWallpaperCategory,
                    R.id.rvRailWallpaperOne, R.id.rvRailWallpaperTwo, R.id.rvRailWallpaperThree, R.id.rvBorderColor,
                    R.id.rvMagicalCategoryOne, R.id.rvMagicalCategoryTwo, R.id.rvMagicalCategoryThree,
                    R.id.rvMagicalCategoryFour, R.id.rvMagicalCategoryFive};
            // Counts come from each adapter, so they include items not yet laid out on screen.
            for (int id : lists) {
                RecyclerView list = main.findViewById(id);
                print(main.getResources().getResourceEntryName(id) + " items", list.getAdapter().getItemCount());
            }
            int[] labels = {R.id.txtMagicalCategoryOne, R.id.txtMagicalCategoryTwo, R.id.txtMagicalCategoryThree,
                    R.id.txtMagicalCategoryFour, R.id.txtMagicalCategoryFive};
            for (int id : labels) {
                print(main.getResources().getResourceEntryName(id), ((TextView) main.findViewById(id)).getText());
            }
            print("2/3/4-colour sets", main.twoColorSets.size() + "/" + main.threeColorSets.size() + "/" + main.fourColorSets.size());

            View root = main.getWindow().getDecorView();
            // At 411 x 891 dp and xhdpi's 2 px per dp the screen is 822 x 1782 px; createBitmap
            // throws if the view has no laid-out size.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels come out only because @GraphicsMode NATIVE uses actual rendering.
            root.draw(new Canvas(bmp));
            File out = new File("target/start/main_screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            // Stops the server even when a step above throws.
            server.stop();
        }
    }

    /** Glide has delivered the first item's picture. */
    private static boolean thumbnailShown(MainActivity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        // Child 0 is the first laid-out row, and a list has no children until layout; a non-null
        // drawable means an image has been set on it.
        return list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.imgThumbnail)).getDrawable() != null;
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }

    /**
     * Unlike TestSupport.waitFor, a timeout here does not fail: it returns and lets the caller
     * report partial results. The last idle runs anything posted after the final check.
     */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
