package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.SysMsgInBranoFenEntity;

/**
 * 公聊系统消息回调
 */
public interface PublicSysMsgListener extends BaseDataListener<SysMsgInBranoFenEntity<?>> {
}
