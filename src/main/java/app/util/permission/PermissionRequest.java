/*
 * Builder-style request: set the permission and the callback, then call start. start answers at
 * once below API 23 or when the permission is already granted. Otherwise it attaches a
 * ResultFragment that holds this request and asks the system through it. The fragment then removes
 * itself and calls deliver with the answer, and a null callback makes deliver do nothing.
 */
package app.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.functions.Action1;

/**
 * Asks for one runtime permission and tells the callback whether it was granted. An already
 * granted permission answers at once; otherwise the system prompt is shown through a headless
 * fragment, which reports the user's answer.
 */
public class PermissionRequest {

    public static final String FRAGMENT_TAG = "app.util.permission.PermissionRequest";
    /**
     * The fragment acts only on results carrying this code.
     */
    public static final int REQUEST_CODE = 0x5a1;

    public final Activity activity;
    public String permission;
    public Action1<Boolean> grantedCallback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionRequest onGranted(Action1<Boolean> callback) {
        this.grantedCallback = callback;
        return this;
    }

    public void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            deliver(true);
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.request = this;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        // Runs the add now so the fragment is attached before requestPermissions, which an
        // unattached fragment rejects.
        manager.executePendingTransactions();
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    public void deliver(boolean granted) {
        if (grantedCallback != null) {
            grantedCallback.call(granted);
        }
    }

    public static class ResultFragment extends Fragment {
        public PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as when the prompt is interrupted, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The fragment is taken off before the callback runs, and commitAllowingStateLoss lets
            // this go through even after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.deliver(granted);
            }
        }
    }
}
