/*
 * Marker interface that narrows BaseDataListener to LiveRoomEntity subtypes and adds nothing.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;

public interface LiveRoomListener<T extends LiveRoomEntity> extends BaseDataListener<T> {
}
