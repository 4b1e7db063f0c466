/*
 * Marker interface that narrows BaseDataListener to LiveStatusEntity subtypes and adds no methods.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;

public interface LiveStatusListener<E extends LiveStatusEntity> extends BaseDataListener<E> {
}
