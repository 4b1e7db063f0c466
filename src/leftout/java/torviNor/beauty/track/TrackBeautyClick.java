/*
 * Click event for a beauty option. The beauty tabs fill its string fields, which start empty, and
 * para holds a JSON string that names the choice and lists every current value.
 */
package torviNor.beauty.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

@TrackEvent(
        md_eid = "beauty_click",
        md_etype = LogType.Click,
        isCarryPathInfo = false,
        isRealTime = false)
public class TrackBeautyClick implements ProguardKeep {

    /**
     * Set to newbeauty by AdvancedTab and to beauty by BeautyTab.
     */
    public String type = "";          // newbeauty/beauty 新版美颜/老版美颜
    public String living = "";        // living=开播中  pre=开播前
    public String live_id = "";

    /**
     para: 美颜选项具体参数值
     美颜选项根据点击的不同项发送
     */
    public String para = "";    //  拼成json字符串
}
