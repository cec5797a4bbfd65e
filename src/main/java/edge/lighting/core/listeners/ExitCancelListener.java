/*
 * Only dismisses the activity's shared exitDialog, so unlike the confirm button the activity keeps
 * running.
 */
package edge.lighting.core.listeners;

import android.view.View;

import com.dorridex.edgelighting.activity.MainActivity;

/** Exit popup "no": closes the dialog. */
public class ExitCancelListener implements View.OnClickListener {
    public MainActivity activity;

    public ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // exitDialog must already be assigned on the activity before this button can be clicked.
        activity.exitDialog.dismiss();
    }
}
