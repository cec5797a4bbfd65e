/*
 * Exercises the main screen's dialogs on a fresh MainActivity: the rating dialog, what back does
 * depending on a stored open count and a running download, and the row that opens the instructions
 * screen. The catalogue server starts before the activity is built, so the activity has a server
 * to reach during setup.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dorridex.edgelighting.activity.InstructionActivity;
import com.dorridex.edgelighting.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.catalogue.CatalogueServer;

/** Rating, exit and back, the instructions screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private CatalogueServer server;
    /**
     * Built anew in every test, so dialog state from one test does not carry into the next.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = CatalogueServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Does not idle the looper; the checks here rely on what the listeners do at once.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void rateUsNeedsAStarAndFiveStarsOpenTheStore() {
        main.findViewById(R.id.txtRateUs).performClick();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();

        // Confirming with no star selected only toasts rating_error and leaves the dialog open.
        click(rating, R.id.txtExitYes);
        assertEquals(main.getString(R.string.rating_error), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        // After five stars are chosen, confirming must start an ACTION_VIEW for the store link and
        // dismiss the dialog.
        click(rating, R.id.imgStarFive);
        click(rating, R.id.txtExitYes);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.str_play_store_link), store.getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void backShowsTheDialogForTheOpenCountAndWaitsForADownload() {
        // First open: the exit dialog; "no" closes it, "yes" leaves the app.
        main.onBackPressed();
        assertSame(main.exitDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(main.exitDialog.isShowing());
        click(main.exitDialog, R.id.txtExitNo);
        assertFalse(main.exitDialog.isShowing());

        // During a download back only asks to wait.
        main.downloadTask = main.new VideoDownloadTask();
        main.onBackPressed();
        assertEquals(main.getString(R.string.please_wait_download), ShadowToast.getTextOfLatestToast());
        assertFalse(main.exitDialog.isShowing());
        main.downloadTask = null;

        // After the third open: the rating/exit dialog.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("actionApplylivewallpaper", 4).commit();
        main.onBackPressed();
        assertTrue(main.ratingExitDialog.isShowing());
        assertFalse(main.exitDialog.isShowing());
        // Dismissed so that only the exit dialog can be showing at the next back press.
        main.ratingExitDialog.dismiss();

        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("actionApplylivewallpaper", 3).commit();
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        // Yes on the exit dialog finishes the activity.
        click(main.exitDialog, R.id.txtExitYes);
        assertTrue(main.isFinishing());
    }

    @Test
    public void notWorkingRowOpensTheInstructionsScreen() {
        main.findViewById(R.id.relLiveWallpaperNotWorking).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
        // The new screen must come in with slide_in_right while the main screen leaves with
        // slide_out_left.
        assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(main).getPendingTransitionExitAnimationResourceId());

        // Built from the recorded intent, as the real launch would be, and its instructions text
        // must not be empty.
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, next).setup().get();
        TextView text = instructions.findViewById(R.id.txtInstructions);
        assertNotNull(text);
        assertTrue(text.getText().length() > 0);
    }
}
