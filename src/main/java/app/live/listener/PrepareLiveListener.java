/*
 * Marker interface that narrows BaseDataListener to PrepareLiveEntity subtypes and adds no
 * methods.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

public interface PrepareLiveListener<T extends PrepareLiveEntity> extends BaseDataListener<T> {
}
