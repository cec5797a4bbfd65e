/*
 * Checks under Robolectric that IntroSplashActivity, the launcher entry, starts MainActivity once
 * and finishes, whichever ends first: the intro flow or a timeout read from remote config. Each
 * test writes the timeout to a temporary properties file, points the edgelighting.remoteconfig
 * system property at it, and asserts that the intro_complete flag is saved either way. Started
 * activities are read with getNextStartedActivity, which consumes each intent, so a later null
 * shows there was no second start.
 */
package com.dorridex.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorridex.edgelighting.activity.IntroSplashActivity;
import com.dorridex.edgelighting.activity.MainActivity;
import com.zipoapps.premiumhelper.d_2;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash opens the main screen exactly once and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void clearConfig() {
        // Cleared after each test so no later test reads this test's file.
        System.clearProperty("edgelighting.remoteconfig");
    }

    /** Writes the remote-config file that the premium-helper stand-in reads. */
    private static void remoteTimeout(String seconds) throws Exception {
        // A new temporary directory per call gives each test its own file path, which the
        // remote-config stub treats as a fresh install.
        Path file = Files.createTempDirectory("splash").resolve("remoteconfig.properties");
        Properties config = new Properties();
        config.setProperty("intro_test_timeout_seconds", seconds);
        try (OutputStream out = new FileOutputStream(file.toFile())) {
            config.store(out, null);
        }
        System.setProperty("edgelighting.remoteconfig", file.toString());
    }

    private static boolean introComplete() {
        // false until the app records the intro as complete.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(d_2.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("intro_complete", false);
    }

    @Test
    public void launcherOpensMainOnceWhenTheIntroCompletes() throws Exception {
        remoteTimeout("5");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(IntroSplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the whole launch through resume, as a launcher start does.
        IntroSplashActivity splash = Robolectric.buildActivity(IntroSplashActivity.class, launch).setup().get();

        // The intro flow completes at once, well before the 5 s timeout.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(introComplete());
        // The timeout passing later opens no second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The first intent was consumed above, so null means nothing else was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void timeoutOpensMainOnceBeforeTheIntroCompletes() throws Exception {
        // A zero timeout runs out in onCreate, ahead of the intro flow's callback.
        remoteTimeout("0");
        // create() alone, without start or resume, is enough for the zero timeout to fire.
        IntroSplashActivity splash = Robolectric.buildActivity(IntroSplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The intro flow then completes: recorded, but no second main screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(introComplete());
    }
}
