/*
 * Marker interface that narrows BaseDataListener to RoomAudiencesEntity subtypes and adds no
 * methods.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity;

public interface RoomAudiencesListener<T extends RoomAudiencesEntity> extends BaseDataListener<T> {

}
