/*
 * Holds one business-message row for the chat list: template text, a list of TextColor entries and
 * an optional sender.
 */
package com.wellara.eos.dalrovel.room.chat.models

import android.support.annotation.Keep

import com.wellara.eos.basecomponent.TextColor
import com.wellara.eos.basecomponent.login.UserModel

import app.ui.adapter.BaseRecyclerModel

import java.util.ArrayList

@Keep
class ChatBusinessMessageModel(
  var contentByTemple: String,
  val textColorLists: ArrayList<TextColor>,
  val userInfo: UserModel? = null) : BaseRecyclerModel
