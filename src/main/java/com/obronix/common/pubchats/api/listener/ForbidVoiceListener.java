package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.ForbidVoiceInPubChtEntity;

/**
 * 禁言消息回调
 */
public interface ForbidVoiceListener extends BaseDataListener<ForbidVoiceInPubChtEntity<?>> {
}
