/*
 * Describes one chat list row whose kind is a string code from the companion constants. The text,
 * sender and anchor flag come from the constructor. The display colors and an optional Extra
 * carrying welcome or gift payloads are set afterwards.
 */
package com.wellara.eos.dalrovel.room.chat.models

import android.graphics.Color
import android.support.annotation.Keep

import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.livedata.api.pchat.GiftMessageEntity
import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity

import app.ui.adapter.BaseRecyclerModel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Keep
class ChatMessageModel(
    val type: String,
    val content: String? = null,
    val userInfo: UserModel? = null,
    val isAnchor : Boolean,
    var hasForbidChat: Boolean = false
) : BaseRecyclerModel {


  companion object {
    const val TYPE_CHAT = "chat"
    const val TYPE_ENTER_ROOM = "enter_room"
    const val TYPE_GIF = "gift"
    const val TYPE_USER_CONNECTED = "user_connected"
  }


  var extra: Extra? = null

  @Retention(AnnotationRetention.SOURCE)
  annotation class ChatMsgType

  /**
   * This color is kept as a hex string, while userIconColor is parsed into an int color each time
   * an instance is constructed.
   */
  var contentColor: String = "#FFFFFF"

  var userIconColor: Int = Color.parseColor("#FEB984")

  class Extra {
    var messageBean: JoinRoomWelcomInBranoFenEntity.JoinRoomWelcomeMessage? = null
    var contentColors : List<GiftMessageEntity.GiftMessageItem>? = null
  }

}
