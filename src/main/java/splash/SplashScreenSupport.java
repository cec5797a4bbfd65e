package splash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.RequiresApi;

/**
 * The launch splash for the platform version; apply() runs before the activity's
 * super.onCreate.
 */
public abstract class SplashScreenSupport {

    protected final Activity activity;

    protected SplashScreenSupport(Activity activity) {
        this.activity = activity;
    }

    public abstract void apply();

    /** API 31+: the system shows the splash; it fades out once the first frame is drawn. */
    @RequiresApi(31)
    public static class SplashScreenApi31 extends SplashScreenSupport {
        public SplashScreenApi31(Activity activity) {
            super(activity);
        }

        @Override
        public void apply() {
            activity.getSplashScreen().setOnExitAnimationListener(view ->
                    view.animate().alpha(0f).setDuration(300).withEndAction(view::remove).start());
        }
    }

    /** Before API 31 there is no system splash: the window background matches the splash layout. */
    public static class SplashScreenLegacy extends SplashScreenSupport {
        public SplashScreenLegacy(Activity activity) {
            super(activity);
        }

        @Override
        public void apply() {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }
}
