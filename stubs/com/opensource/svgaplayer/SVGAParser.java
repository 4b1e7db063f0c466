package com.opensource.svgaplayer;

import android.content.Context;

/**
 * Stand-in for the SVGAPlayer parser: parse answers at once with an empty animation.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(String assetsName, ParseCompletion callback) {
        callback.onComplete(new SVGAVideoEntity());
    }
}
