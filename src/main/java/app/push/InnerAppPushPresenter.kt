/*
 * Turns pass-through JSON push messages into an in-app banner at the top of the current activity.
 * onReceive runs a pipeline that drops null payloads and builds an EosPushMsgEntity off the main
 * thread. It then routes the entity by push_buz_type to showPopup on the main thread. At most one
 * popup is held in currentPopup: showPopup closes the previous one first, and hidePopup,
 * PopupDismissListener and the banner's listeners all clear it.
 */
package app.push

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import app.base.dialog.CustomPopupWindow
import app.util.ActivityTracker
import com.wellara.eos.basecomponent.R
import com.wellara.eos.basecomponent.push.InnerAppNotificationView
import vendor.common.base.log.Logger
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal object InnerAppPushPresenter {
    /**
     * Set by showPopup, and cleared by hidePopup and by PopupDismissListener.
     */
    var currentPopup: CustomPopupWindow? = null

    fun onReceive(context: Context?, i: Int, jsonObject: JSONObject?) {
        Log.d(PushManager.TAG, "channelType:$i---onReceive:$jsonObject")
        // subscribeOn moves the emission, filter and map onto the io scheduler, and observeOn
        // delivers the entity to PushMsgSubscriber on the main thread, where view work must
        // happen. An error from any step goes to PushErrorSubscriber.
        Observable.just(jsonObject)
            .filter(JsonNonNullFilter)
            .map(PushMsgParser)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PushMsgSubscriber, PushErrorSubscriber)
    }

    fun routePushMsg(eosPushMsgEntity: EosPushMsgEntity) {
        // Only "p.asl" shows a banner; any other value is logged and dropped.
        when (eosPushMsgEntity.push_buz_type) {
            "p.asl" -> showPopup(eosPushMsgEntity)
            else -> Logger.e(PushManager.TAG, "unKnow push_buz_type")
        }
    }

    private fun showPopup(entity: EosPushMsgEntity) {
        val currentActivity = ActivityTracker.getCurrentActivity()
        // With no current activity, the message is dropped without any log.
        currentActivity?.apply {
            // Dismisses any earlier banner first, so two popups never stack.
            hidePopup()
            window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .also { parentView ->
                    val popupView = InnerAppNotificationView(this)
                    popupView.setData(entity)
                    popupView.setOnClickNotificationListener(InnerAppClickListener)
                    popupView.setOnDisappearListener(InnerAppDismissListener)
                    popupView.setOnCountDownListener(InnerAppCountDownListener)
                    currentPopup = CustomPopupWindow.Builder(this)
                        .setCustomView(popupView)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.anim_push_view)
                        .setAlpha(1f)
                        .setFocusable(false)
                        .build()
                    currentPopup?.setOnDismissListener(PopupDismissListener)
                    // Anchored at the top of the activity's content view, with no offset.
                    currentPopup?.showAtLocation(parentView, Gravity.TOP, 0, 0)
                }
        }
    }

    internal fun buildEntity(jsonObject: JSONObject): EosPushMsgEntity {
        val eosPushMsgEntity = EosPushMsgEntity()
        // The opt getters return fallback values instead of throwing, so a payload with missing
        // keys still produces an entity.
        eosPushMsgEntity.body = jsonObject.optString("body")
        eosPushMsgEntity.title = jsonObject.optString("title")
        eosPushMsgEntity.push_buz_type = jsonObject.optString("push_buz_type")
        eosPushMsgEntity.taskid = jsonObject.optString("taskid")
        eosPushMsgEntity.timestamp = jsonObject.optLong("timestamp")
        eosPushMsgEntity.link = jsonObject.optString("link")
        Log.d(PushManager.TAG, "parseMsg:" + eosPushMsgEntity.toString())
        return eosPushMsgEntity
    }

    fun hidePopup() {
        currentPopup?.dismiss()
        // Nulled after dismiss, which the dismiss listener also does; a repeated call finds null
        // and does nothing.
        currentPopup = null
    }
}
