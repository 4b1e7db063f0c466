/*
 * Specializes LiveRoomEntity with Any and UserModel.UserPorFile as its two type arguments.
 */
package com.wellara.eos.anchor.room.entity

import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity

class AnchorLiveRoomEntity : LiveRoomEntity<Any, UserModel.UserPorFile>()
