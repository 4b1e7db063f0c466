package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.GiftMessageEntity;

/**
 * 礼物消息回调
 */
public interface GiftMsgListener extends BaseDataListener<GiftMessageEntity<?>> {
}
