/*
 * Lists related users for one relation type, each row showing an avatar, a nickname and a
 * follow-state label. It builds on a status-aware base adapter, so it supplies its own holder
 * creation, its own binding and the empty-list message. That message depends on the type passed in
 * at construction. Each holder finds its three views once when it is created, and bind fills the
 * avatar and name from the item's user.
 */
package shop.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.ImageLoader
import app.ui.adapter.BaseStatusRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.RelationListEntity
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class RelationListAdapter(context: Context, relationType: Int) : BaseStatusRecyclerAdapter<RelationListEntity.RelationItem>(context) {

    /**
     * Fixed for the adapter's lifetime; 0 selects the following list's empty message, and any
     * other value selects the fans message.
     */
    private val mRelationType: Int = relationType

    override fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        val viewHolder = holder as ContractViewHolder
        viewHolder.bind(data[position], position)
    }

    override fun onCreateOwnViewHolder(parent: ViewGroup?,
                                       viewType: Int): BaseRecycleViewHolder<*> {
        // parent is asserted non-null, so the row inflates with the parent's context and layout
        // params without being attached yet.
        val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.layout_follower_item, parent, false)
        return ContractViewHolder(view)
    }

    override val emptyMsgRes: Int
        get() = if (mRelationType == 0) R.string.no_following else R.string.no_fans

    private fun setRelation(follow: TextView?, relation: String?) {
        if (follow == null) {
            return
        }
        if (TextUtils.isEmpty(relation)) {
            return
        }
        follow.visibility = View.VISIBLE
        if (relation == "following") {// 已关注
            follow.text = "取消关注"
        } else if (relation == "befollow") {// 粉丝
            follow.text = "关注"
        } else if (relation == "mutual") {// 互相关注
            follow.text = "取消关注"
        } else if (relation == "null") {// 没有关注
            follow.text = "关注"
        } else if (relation == "self") {// 是自己
            follow.visibility = View.GONE
        }
    }

    /**
     * Looks up its views once in the property initializers, so bind only sets content.
     */
    class ContractViewHolder(itemView: View) : BaseRecycleViewHolder<RelationListEntity.RelationItem>(itemView) {
        var avatar: SimpleDraweeView = itemView.findViewById(R.id.head_icon)
        var nameView: TextView = itemView.findViewById(R.id.tv_name)
        var followStateView: TextView = itemView.findViewById(R.id.tv_follow_state)

        override fun bind(data: RelationListEntity.RelationItem, pos: Int) {
            ImageLoader.loadSmallSquare(data.user.portrait, avatar, R.drawable.default_head)
            nameView.text = data.user.nick
        }

    }
}
