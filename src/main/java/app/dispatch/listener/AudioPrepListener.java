package app.dispatch.listener;

import app.dispatch.entity.AudioFrame;

/**
 * 音频处理接口
 */
public interface AudioPrepListener {
    /** 处理音频data数据
     * @param data
     */
    AudioFrame onAudioPrep(AudioFrame data);
}
