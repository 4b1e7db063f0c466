/*
 * Implements LiveStreamService by building fetch and push frame views straight from the caller's
 * arguments and by starting the video SDK in init. The two push-view factories differ only in
 * whether a slot is passed to PushStreamFrameView.
 */
package app.stream.service.impl;

import android.content.Context;

import com.quavatro.meelivevideo.VideoEngine;
import com.quavatro.meelivevideo.VideoManager;
import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import app.serviceinfo.AppContextHolder;
import com.obronix.common.streamcomponent.api.LiveStreamService;
import com.obronix.common.streamcomponent.api.view.stream.FetchStreamFrameView;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

public class LiveStreamServiceImpl implements LiveStreamService {
    @Override
    public FetchStreamFrameView getFetchStreamFrameView(Context context, String flvUrl, int defaultVisibility) {
        return new FetchStreamFrameView(context, flvUrl, defaultVisibility);
    }

    @Override
    public PushStreamFrameView getPushStreamFrameView(Context context, long slot, String flvUrl, int defaultVisibility, int status) {
        return new PushStreamFrameView(context, slot, flvUrl, defaultVisibility, status);
    }

    @Override
    public PushStreamFrameView getPushStreamFrameView(Context context, String flvUrl, int defaultVisibility, int status) {
        return new PushStreamFrameView(context, flvUrl, defaultVisibility, status);
    }

    @Override
    public void init() {
        // Libraries are loaded before the other SDK calls. Those calls then run in order with the
        // application context from AppContextHolder: the toolkit gets the context, SDK logging
        // starts, and the device adapter cache is initialised with a null argument.
        VideoEngine.loadLibraries();
        SDKToolkit.setApplicationContext(AppContextHolder.getAppContext());
        VideoManager.startSDKLog();
        AdaptConfigMgr.getInstance().setContext(AppContextHolder.getAppContext()).initCache(null);
    }

}
