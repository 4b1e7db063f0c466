/*
 * Debounces clicks with one static timestamp that every caller shares. A call counts as fast when
 * it comes within the interval of the last accepted call, and only accepted calls move the
 * timestamp.
 */
package app.camera.util;

public class FastClickChecker {

    public static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    public static boolean isFastClick(long intervalMillis) {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (interval < intervalMillis) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

}
