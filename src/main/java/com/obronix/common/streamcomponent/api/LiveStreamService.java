/*
 * Streaming API that creates views for pulling a stream by URL and for pushing a user's stream at
 * a given size.
 */
package com.obronix.common.streamcomponent.api;

import android.content.Context;

import com.obronix.common.streamcomponent.api.view.stream.FetchStreamFrameView;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

public interface LiveStreamService {

    void init();

    /**
     * angle becomes the corner radius of the returned view's container.
     */
    FetchStreamFrameView getFetchStreamFrameView(Context context, String fetchStreamUrl,int angle);

    PushStreamFrameView getPushStreamFrameView(Context context, String pushUserId, int width, int height);

    /**
     * Same as the other push overload, with an extra mic_id.
     */
    PushStreamFrameView getPushStreamFrameView(Context context, long mic_id, String pushUserId, int width, int height);
}
