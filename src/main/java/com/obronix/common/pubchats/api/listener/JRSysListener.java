package com.obronix.common.pubchats.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livedata.api.pchat.JRSysInBranoFenEntity;

/**
 * 进房系统消息回调
 */
public interface JRSysListener extends BaseDataListener<JRSysInBranoFenEntity<?>> {
}
