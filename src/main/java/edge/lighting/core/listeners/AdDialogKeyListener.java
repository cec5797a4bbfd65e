/*
 * Consumes the back key for any dialog it is set on, so back cannot close the ad-loading dialog
 * early.
 */
package edge.lighting.core.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorridex.edgelighting.activity.MainActivity;

/** Ad-loading dialog: back is consumed while it shows. */
public class AdDialogKeyListener implements DialogInterface.OnKeyListener {
    public MainActivity activity;

    public AdDialogKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True swallows both down and up events of back; false leaves all other keys to default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
