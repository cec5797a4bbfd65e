package edge.lighting.core.listeners;

import android.app.AlertDialog;

import com.dorridex.edgelighting.activity.MainActivity;

/** Posted 2 s after the ad-loading dialog opens: closes it and goes on to the interstitial. */
public class AdDialogRunnable implements Runnable {
    public MainActivity activity;
    public AlertDialog dialog;

    public AdDialogRunnable(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        MainActivity.showInterstitialAd(activity);
    }
}
