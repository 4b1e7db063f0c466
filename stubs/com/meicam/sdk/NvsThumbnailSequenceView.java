package com.meicam.sdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Meicam SDK's thumbnail strip: the SDK's static a refreshes the strip.
 */
public class NvsThumbnailSequenceView extends View {
    public NvsThumbnailSequenceView(Context context) {
        super(context);
    }

    public static void a(NvsThumbnailSequenceView view) {
        view.invalidate();
    }
}
