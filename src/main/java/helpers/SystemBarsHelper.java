package helpers;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status and navigation bars of an activity's window. */
public final class SystemBarsHelper {

    private SystemBarsHelper() {
    }

    /** A null colour keeps that bar's current colour. */
    public static void apply(Activity activity, Integer statusBarColor, Integer navigationBarColor) {
        if (statusBarColor == null && navigationBarColor == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
