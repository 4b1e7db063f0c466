package com.quavatro.meelivevideo.zego;

import app.dispatch.LiveRoomClient;

/**
 * The video filter factory handed to the engine: it knows the room client it filters for and
 * whether the published audio is muted.
 */
public class VideoFilterFactoryDemo {
    public LiveRoomClient zegoLiveRoom;
    public boolean audioMute;

    public void setZegoLiveRoom(LiveRoomClient zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }
}
