package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.BusinessTipsInPubMessageEntity;

/**
 * 公聊业务提示消息回调
 */
public interface BusinessTipsInPubListener extends BaseDataListener<BusinessTipsInPubMessageEntity<?>> {
}
