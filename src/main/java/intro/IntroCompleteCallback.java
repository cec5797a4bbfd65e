package intro;

import com.dorridex.edgelighting.activity.IntroSplashActivity;
import com.zipoapps.premiumhelper.d_2;

/** Runs when the premium helper's splash flow is done: records it and opens the main screen. */
public class IntroCompleteCallback implements Runnable {

    private final IntroSplashActivity activity;

    public IntroCompleteCallback(IntroSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.timeoutTimer != null) {
            activity.timeoutTimer.cancel();
        }
        d_2.a_2.a().d.m(Boolean.TRUE, "intro_complete");
        IntroTimeoutTimer.openMain(activity);
    }
}
