package edge.lighting.core.listeners;

import android.view.View;

import com.dorridex.edgelighting.activity.MainActivity;

/** Exit popup "yes": closes the dialog and leaves the app. */
public class ExitConfirmListener implements View.OnClickListener {
    public MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
