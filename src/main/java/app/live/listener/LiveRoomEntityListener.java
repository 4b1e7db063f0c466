/*
 * Marker interface that narrows BaseDataListener to LiveRoomEntity subtypes and adds no methods.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;

public interface LiveRoomEntityListener<T extends LiveRoomEntity> extends BaseDataListener<T> {
}
