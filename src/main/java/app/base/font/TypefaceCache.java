/*
 * Process-wide cache of Typefaces loaded from the assets fonts folder, keyed by file name.
 * getInstance lazily creates a single instance using double-checked locking on a volatile field.
 * loadTypeface returns a cached entry when one exists. Otherwise it reads fonts/<name>, stores the
 * result, and falls back to Typeface.DEFAULT if loading throws.
 */
package app.base.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体Cache
 */

public class TypefaceCache {

    final static String FONTS_FOLDER = "fonts";

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    public static volatile TypefaceCache instance = null;
    public Map<String, Typeface> typefaceCache = new HashMap<>();

    public static TypefaceCache getInstance() {
        if (instance == null) {
            synchronized (TypefaceCache.class) {
                if (instance == null) {
                    instance = new TypefaceCache();
                }
            }
        }

        return instance;
    }

    public Typeface getBoldTypeface(AssetManager asset) {
        return loadTypeface(asset, "DINNextW1G-Bold.otf");
    }

    /**
     * 获取自定义字体 字重加粗
     */
    public Typeface getAlternateBoldTypeface(AssetManager asset) {
        return loadTypeface(asset, "DIN-Alternate-Bold.ttf");
    }

    public Typeface loadTypeface(AssetManager asset, String fileName) {
        // A null or empty name returns null without touching the cache.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        Typeface typeface;
        typeface = typefaceCache.get(fileName);

        if (typeface != null) {
            return typeface;
        }

        // A cache hit works even with a null AssetManager; only a miss needs one, and otherwise
        // returns null uncached.
        if (asset == null) {
            return null;
        }

        try {
            typeface = Typeface.createFromAsset(asset, FONTS_FOLDER + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is cached under fileName as well, so a file that failed to load is not
            // retried on later calls.
            typeface = Typeface.DEFAULT;
        }

        if (typeface != null) {
            putTypeface(fileName, typeface);
        }

        return typeface;

    }

    public void putTypeface(String key, Typeface typeface) {
        typefaceCache.put(key, typeface);
    }
}
