/*
 * Parses JSON log strings tagged by a "keyname" field and routes each one by that key, matched
 * without regard to case. Publish-bitrate entries become push events, player-open entries are
 * cached in a volatile field, and player-log arrays become one playerlog event per element. Inside
 * this object the cached open info is read only by reportOpen, which prefers it over the model
 * passed in. Every event is sent through TrackingManager.sendTrackData, and parse failures in
 * dispatchLog are printed instead of thrown.
 */
package live.stats

import android.text.TextUtils
import app.tracking.TrackingManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.wellara.eos.basecomponent.media_sdk.IpAddressManager
import com.wellara.eos.basecomponent.media_sdk.model.LivePublishStatusModel
import com.wellara.eos.basecomponent.media_sdk.model.PlayerLogModel
import com.wellara.eos.basecomponent.media_sdk.model.PlayerOpenInfoModel
import com.wellara.eos.basecomponent.track.code.TrackLiveStreamOpen
import com.wellara.eos.basecomponent.track.code.TrackLiveStreamPlayerlog
import com.wellara.eos.basecomponent.track.code.TrackLiveStreamPush
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Turns keyed JSON log strings into tracking events, each sent through
 * TrackingManager.sendTrackData.
 */
object StreamReporter {
    @Volatile
    private var playerOpenInfo: PlayerOpenInfoModel? = null
    val gson = Gson()

    /**
     * Null or empty input returns at once; all parsing runs inside the try, so malformed JSON or
     * fields of the wrong type only print a stack trace.
     */
    fun dispatchLog(log: String?) {
        if (TextUtils.isEmpty(log)) {
            return
        }
        try {
            val jsonParser = JsonParser()
            val je = jsonParser.parse(log)
            // asJsonObject throws when the top level is an array or a primitive, and the catch
            // below absorbs that.
            val jsonObject = je.asJsonObject
            if (jsonObject == null || !jsonObject.has("keyname")) {
                return
            }
            val keyName = jsonObject["keyname"].asString
            if (TextUtils.isEmpty(keyName)) {
                return
            } else if ("MultimediaSendBitrate".lowercase() == keyName.lowercase(Locale.getDefault())) {
                if (!jsonObject.has("value")) {
                    return
                }
                // The payload is JSON encoded inside a string field, for example
                // "value":"{\"bitrate\":800}", so it is parsed a second time below before Gson
                // maps it.
                val value = jsonObject["value"].asString
                if (TextUtils.isEmpty(value)) {
                    return
                }
                val valueJO = jsonParser.parse(value).asJsonObject
                val model = gson.fromJson(valueJO, LivePublishStatusModel::class.java)
                reportPublishStatus(model)
            } else if ("PlayerOpenInfo".lowercase() == keyName.lowercase(Locale.getDefault())) {
                // The whole top-level object, keyname included, is mapped; Gson ignores JSON
                // members that have no matching field.
                playerOpenInfo = gson.fromJson(jsonObject, PlayerOpenInfoModel::class.java)
            } else if ("PlayerLog".lowercase() == keyName.lowercase(Locale.getDefault())) {
                // The array sits under a member whose name equals the key; if that member is
                // absent, the call throws and the catch ends processing.
                val playLogs = jsonObject["PlayerLog"].asJsonArray
                if (playLogs == null || playLogs.size() < 1) {
                    return
                }
                // PlayerLogListType carries the element type, so Gson builds PlayerLogModel
                // objects rather than generic maps.
                val list = gson.fromJson<ArrayList<PlayerLogModel>>(playLogs, PlayerLogListType().type)
                reportPlayerLogs(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Copies one publish-status model into a push event, converting each field to a string. The
     * timestamp is the time of sending, not a value taken from the log, and pk_fighting is always
     * "0".
     */
    private fun reportPublishStatus(model: LivePublishStatusModel) {
        val event = TrackLiveStreamPush()
        event.live_id = model.streamid
        event.timestamp = System.currentTimeMillis().toString()
        event.bitrate = model.bitrate.toString()
        event.encoder = model.encoder.toString()
        event.connect = model.connect.toString()
        event.stream_type = model.stream_type.toString()
        event.server_ip = model.server_ip.toString()
        event.domain = model.domain.toString()
        event.resolution = model.resolution.toString()
        event.fps = model.fps.toString()
        event.delaytime = model.delaytime.toString()
        event.capturefps = model.capturefps.toString()
        event.expos_value = model.exposure_value.toString()
        event.expos_point = model.exposure_point.toString()
        event.custom = model.custom.toString()
        event.pk_fighting = "0"
        TrackingManager.sendTrackData(event)
    }

    /**
     * Sends one playerlog event per list entry. All events share fixed values: live_type "0",
     * action "2", and blank live_uid and enter.
     */
    private fun reportPlayerLogs(list: ArrayList<PlayerLogModel>?) {
        if (list == null || list.size < 1) {
            return
        }

        // The client IP is read once before the loop, so every event in this batch carries the
        // same value.
        val cip = IpAddressManager.getInstance().ip
        for (i in list.indices) {
            val model = list[i]
            val event = TrackLiveStreamPlayerlog()
            event.live_uid = ""
            event.live_id = model.id
            event.live_type = "0"
            event.bitrate = model.bitrate.toString()
            event.buf_d = model.buf_d.toString()
            event.buf_t = model.buf_t.toString()
            event.connect = model.conn.toString()
            event.domain = model.domain
            event.height = model.height.toString()
            event.width = model.width.toString()
            event.cip = cip
            event.optimize = model.isOptimize.toString()
            event.server = model.server
            event.start_time = model.start.toString()
            event.end_time = model.finish.toString()
            event.status = model.status.toString()
            event.pz_buff = model.pz_buff.toString()
            event.pz_diff = model.pz_diff.toString()
            event.stream_type = model.stream_type
            event.enter = ""
            event.action = "2"
            event.player_buff = model.player_buff.toString()
            event.custom = model.custom

            TrackingManager.sendTrackData(event)
        }
    }

    /**
     * 上报直播打开情况
     *
     * @param bLiveOrPlayBack true直播 false回放
     */
    private fun reportOpen(model: PlayerOpenInfoModel?, info: Int, live_id: String?, bLiveOrPlayBack: Boolean = true) {
        var domain = ""
        var server = ""
        var detailTime = ""
        if (playerOpenInfo != null) {
            domain = playerOpenInfo!!.domain
            server = playerOpenInfo!!.server
            detailTime = playerOpenInfo!!.detail_time
        }
        if (model != null) {
            if (TextUtils.isEmpty(domain)) {
                domain = model.domain
            }
            if (TextUtils.isEmpty(server)) {
                server = model.server
            }
            if (TextUtils.isEmpty(detailTime)) {
                detailTime = model.detail_time
            }
        }

        // Duration comes from "all_time" inside the detail-time JSON. For example,
        // {"all_time":350} gives "350". It stays 0 when the text is empty, cannot be parsed, or
        // has no all_time, because getInt throws JSONException in that last case.
        var durationMs = 0
        if (!TextUtils.isEmpty(detailTime)) {
            try {
                val jsonObject = JSONObject(detailTime)
                durationMs = jsonObject.getInt("all_time")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // "1" marks live and "2" marks playback; live_type is fixed at "1" here, unlike the "0"
        // used for player logs.
        val open_type = if (bLiveOrPlayBack) "1" else "2"

        val event = TrackLiveStreamOpen()
        event.domain = domain
        event.live_id = live_id
        event.status = info.toString()
        event.duration_ms = durationMs.toString()
        event.live_type = "1"
        event.enter = ""
        event.server = server
        event.detail_time = detailTime
        event.open_type = open_type
        event.click_to_start_duration_ms = ""
        TrackingManager.sendTrackData(event)
    }
}
