package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.TakeMicroInBranoFenEntity;

/**
 * 上麦消息回调
 */
public interface TakeMicrophoneListener extends BaseDataListener<TakeMicroInBranoFenEntity<?>> {
}
