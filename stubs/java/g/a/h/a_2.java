/*
 * Stand-in for the request builder of an unidentified runtime-permission library (obfuscated as
 * g.a.h.a_2; the library is not served here). a() checks the permissions and, when some are
 * missing, asks for them for real through a headless fragment, which gets the result back
 * without the activity's help; then f.b() when all are granted, f.a(name) on the first denied.
 */
package g.a.h;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class a_2 {

    /** The activity that asks. */
    public Activity a;
    /** Title of the request (not shown: the system dialog has its own). */
    public String b_4;
    /** The permissions. */
    public String[] c;
    /** Flag of the library (not used here). */
    public boolean d;
    /** Options of the library (not used here). */
    public Object e;
    /** Told the outcome. */
    public g.a.g.a_2 f;

    public void a() {
        boolean allGranted = true;
        for (String permission : c) {
            if (ContextCompat.checkSelfPermission(a, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            f.b();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = c;
        fragment.callback = f;
        fragment.setRetainInstance(true); // keeps the callback across a configuration change
        a.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commit();
    }

    /** Requests the permissions once it is added and reports the result, then removes itself. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "g.a.h.a_2.RequestFragment";
        static final int REQUEST_CODE = 4242;

        String[] permissions;
        g.a.g.a_2 callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // re-created after the process died: the callback is gone
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // an empty result means the request was cancelled: the first permission is denied
            if (results.length == 0) {
                callback.a(permissions[0]);
                return;
            }
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.a(names[i]);
                    return;
                }
            }
            callback.b();
        }
    }
}
