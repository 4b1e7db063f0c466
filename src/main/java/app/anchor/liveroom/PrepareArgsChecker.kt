/*
 * Rx action that copies the prepare entity, cover, title, id and goods id list from the fragment's
 * arguments into its fields, then throws IllegalStateException if required values are empty.
 */
package app.anchor.liveroom

import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import rx.functions.Action1

class PrepareArgsChecker(
	val fragment : AnchorRoomFragment
): Action1<Boolean?> {

	override fun call(granted: Boolean?) {
		// A missing bundle or key yields null, and the cast to a non-null type then throws before
		// the later check.
		val prepareEntity = fragment.arguments
			?.getSerializable("prepare_live_entity") as PrepareLiveEntity<Any>
		fragment.prepareEntity = prepareEntity

		val cover = fragment.arguments
			?.getString("prepare_room_cover")?:""
		var title = fragment.arguments?.getString("prepare_room_title")?:""
		val lnId = fragment.arguments?.getString("prepare_ln_id")?:""
		val idList = fragment.arguments?.getIntegerArrayList("prepare_room_goods_id")
		fragment.cover = cover
		fragment.liveTitle = title
		// The lnId argument is stored in liveDesc.
		fragment.liveDesc = lnId
		fragment.idList = idList

		// Publish address, cover and title must be non-empty; lnId and the goods ids are not
		// checked.
		val valid = fragment.prepareEntity != null
				&& fragment.prepareEntity!!.publish_addr.length > 0
				&& fragment.cover.length > 0 && (fragment.liveTitle.length > 0)

		if (!valid) {
			throw IllegalStateException("缺少参数")
		}
	}
}
