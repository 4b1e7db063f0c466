/*
 * Starts the photo-taking activity for the front or back side of a card and reads the saved image
 * path from its result. A launcher holds weak references to its host activity and, optionally, a
 * fragment. startCamera passes the side as both an extra and the request code, and getImagePath
 * reads the path back from the returned intent.
 */
package app.store.camera;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

import java.lang.ref.WeakReference;

public class CameraLauncher {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public static final int TYPE_ID_FRONT = 1;
    public static final int TYPE_ID_BACK = 2;

    public static final int RESULT_CODE = 17;
    public static final int RESULT_CODE_ALT = 18;

    public static final String KEY_TAKE_TYPE = "take_type";
    public static final String KEY_IMAGE_PATH = "image_path";

    public CameraLauncher(Activity activity) {
        this(activity, null);
    }

    public static CameraLauncher fromActivity(Activity activity) {
        return new CameraLauncher(activity);
    }

    public CameraLauncher(Fragment fragment) {
        // getActivity() is read once here, so a fragment that is not yet attached stores a null
        // activity.
        this(fragment.getActivity(), fragment);
    }

    public static CameraLauncher fromFragment(Fragment fragment) {
        return new CameraLauncher(fragment);
    }

    public CameraLauncher(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void startCamera(int typeId) {
        Activity activity = activityRef.get();
        Fragment fragment = fragmentRef.get();
        final Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_TAKE_TYPE, typeId);

        // The fragment is preferred so that the result arrives in its onActivityResult; for
        // example, startCamera(TYPE_ID_BACK) sends take_type 2 with request code 2.
        if (fragment != null) {
            fragment.startActivityForResult(intent, typeId);
        } else {
            activity.startActivityForResult(intent, typeId);
        }
    }

    public static String getImagePath(Intent data) {
        if (data != null) {
            // If the key is missing this yields null, while a null intent yields the empty string.
            return data.getStringExtra(CameraLauncher.KEY_IMAGE_PATH);
        } else {
            return "";
        }
    }
}
