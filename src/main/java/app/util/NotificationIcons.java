package app.util;

import com.wellara.eos.basecomponent.R;

/**
 * The small icon the app's notifications show.
 */
public class NotificationIcons {

    public static int getSmallIcon() {
        return R.drawable.ic_launcher;
    }
}
