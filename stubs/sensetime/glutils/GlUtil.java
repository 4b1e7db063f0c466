package sensetime.glutils;

import android.util.Log;

/**
 * Stand-in for the SenseTime demo's GL helpers: texture ids are handed out without a GL context,
 * and no GL error is ever pending.
 */
public class GlUtil {
    private static int nextTexture = 1;

    public static synchronized void initEffectTexture(int width, int height, int[] textures, int type) {
        for (int i = 0; i < textures.length; i++) {
            textures[i] = nextTexture++;
        }
    }

    public static void checkGlError(String op) {
        Log.v("GlUtil", op);
    }
}
