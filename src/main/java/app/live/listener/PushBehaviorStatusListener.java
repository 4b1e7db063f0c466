/*
 * Marker interface that narrows BaseDataListener to PushBehaviorStatusEntity subtypes and declares
 * no methods of its own.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.entity.PushBehaviorStatusEntity;

public interface PushBehaviorStatusListener<E extends PushBehaviorStatusEntity> extends BaseDataListener<E> {
}
