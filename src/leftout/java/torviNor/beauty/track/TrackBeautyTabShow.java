/*
 * Visit event that records a beauty tab being shown. It carries the tab type and the live id as
 * strings that start empty.
 */
package torviNor.beauty.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

@TrackEvent(md_eid = "beauty_tab_show", md_etype = LogType.Visit, isCarryPathInfo = false, isRealTime = false)
public class TrackBeautyTabShow implements ProguardKeep {

    public String type = "";
    public String live_id = "";

}
