package app.push

/**
 * One in-app push message, as parsed from a pass-through JSON payload.
 */
class EosPushMsgEntity {
    var title: String? = null
    var body: String? = null
    var push_buz_type: String? = null
    var taskid: String? = null
    var timestamp: Long = 0
    var link: String? = null

    override fun toString(): String {
        return "EosPushMsgEntity(title=$title, body=$body, push_buz_type=$push_buz_type, taskid=$taskid, timestamp=$timestamp, link=$link)"
    }
}
