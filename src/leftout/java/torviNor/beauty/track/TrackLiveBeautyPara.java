/*
 * Click event for live beauty parameters. Every field is a string that starts empty, so a field
 * never set is empty rather than null.
 */
package torviNor.beauty.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

@TrackEvent(md_eid = "live_beauty_para", md_etype = LogType.Click, isCarryPathInfo = false, isRealTime = false)
public class TrackLiveBeautyPara implements ProguardKeep {

    public String is_new = "";
    public String para = "";
    public String filter = "";

}
