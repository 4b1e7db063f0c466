/*
 * Calls hidden Activity methods by reflection to switch a window between translucent and opaque,
 * and also reads window flags and the status bar height. convertToTranslucent uses the
 * two-argument form with the activity's own options on API 21 and up, and the one-argument form
 * below that. The listener argument is null in both forms. Every reflective helper swallows any
 * Throwable, so a failed lookup or call leaves the window as it was.
 */
package app.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 功能: 异常处理 及 工具类.
 */
public class SwipeBackUtils {

    public static void restoreOpaque(Activity activity) {
        try {
            // getDeclaredMethod on Activity.class finds only a method declared directly in
            // Activity, not one inherited or declared in a subclass.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
            // 异常捕获
        }
    }

    public static void convertToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 +
            convertToTranslucentApi21(activity);
        } else {
            // Android 5.0 以下
            convertToTranslucentLegacy(activity);
        }
    }

    public static void convertToTranslucentApi21(Activity activity) {
        try {
            // The activity's start options are read first so they can be passed back into
            // convertToTranslucent.
            Method activityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            activityOptions.setAccessible(true);
            Object options = activityOptions.invoke(activity);

            // 查找TranslucentConversionListener类型, 调用时传入null
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> listener = null;
            // If several nested classes match, the last one in the array wins. If none match,
            // listener stays null, the lookup below cannot match, and control ends in the catch.
            for (Class<?> cls : classes) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = cls;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // null fills the listener parameter, so no conversion callback is registered.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable ignored) {
            // 异常捕获
        }
    }

    public static void convertToTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> listener = null;
            for (Class<?> cls : classes) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = cls;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", listener);
            convertToTranslucent.setAccessible(true);
            // The null is wrapped in an Object array so it is passed as one argument instead of
            // being read as a null varargs array.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable ignored) {
            // 异常捕获
        }
    }

    // util method

    public static boolean isFullscreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Masks the flags word and compares the result with the flag, so it is true only when that
        // bit is set.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isTranslucentStatus(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name. An id of 0 means it was not found, and the
        // method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
