package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.PublicMessageEntity;

/**
 * 公聊消息回调
 */
public interface PublicChatListener extends BaseDataListener<PublicMessageEntity<?>> {
}
