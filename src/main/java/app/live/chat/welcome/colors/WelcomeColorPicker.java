/*
 * Hands out four color resource ids in turn, one per call.
 */
package app.live.chat.welcome.colors;

import com.wellara.eos.dalrovel.R;

public class WelcomeColorPicker {

    public static int[] colors = {
            R.color.color_c8ff8e,
            R.color.color_ffa5af,
            R.color.color_93e0ff,
            R.color.color_ffee86
    };

    public static int index = 0;

    public static int next() {
        // index % 4 cycles 0,1,2,3,0,..., and the counter is static, so all callers share one
        // rotation.
        return colors[index++ % colors.length];
    }
}
