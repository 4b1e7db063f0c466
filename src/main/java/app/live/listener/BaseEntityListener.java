/*
 * Marker interface that narrows BaseDataListener to BaseDataEntity subtypes and adds nothing.
 */
package app.live.listener;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.base.BaseDataListener;

public interface BaseEntityListener<T extends BaseDataEntity> extends BaseDataListener<T> {
}
