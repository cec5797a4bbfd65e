package intro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dorridex.edgelighting.activity.IntroSplashActivity;
import com.dorridex.edgelighting.activity.MainActivity;

/** Opens the main screen when the intro has not completed within the given time. */
public class IntroTimeoutTimer extends CountDownTimer {

    private final IntroSplashActivity activity;

    public IntroTimeoutTimer(IntroSplashActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        openMain(activity);
    }

    /**
     * Starts MainActivity and finishes the splash, unless the splash is already finishing
     * (then the main screen was opened before, or the user left).
     */
    static void openMain(IntroSplashActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
