package torviNor.widget;

/**
 * System UI switches for the app's full-screen views.
 */
public class SystemUiUtils {

    /**
     * Whether views hide the navigation bar; off unless set.
     */
    public static boolean hideNavigationEnabled = false;

    public static boolean isHideNavigationEnabled() {
        return hideNavigationEnabled;
    }
}
