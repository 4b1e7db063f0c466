package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity;

/**
 * 进房欢迎消息回调
 */
public interface GoInRoomWelcomListener extends BaseDataListener<JoinRoomWelcomInBranoFenEntity<?>> {
}
