package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.HisBranoFenMessageEntity;

/**
 * 历史公聊消息回调
 */
public interface HisPubChatsListener extends BaseDataListener<HisBranoFenMessageEntity<?>> {
}
