/*
 * Runs the anchor's live room screen by wrapping an AnchorRoomFragment. The companion launchers
 * put the prepared live entity, cover URL, title and, optionally, an lnId into an Intent. onCreate
 * keeps the screen on and styles the status bar. initDataView then copies those extras into the
 * fragment's arguments and places it in fragment_container. While the fragment exists, back
 * presses go to its closeRoom instead of finishing the activity.
 */
package com.wellara.eos.anchor.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.anchor.liveroom.AnchorRoomFragment
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.anchor.R
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity

class AnchorRoomActivity : BaseActivity() {


    companion object {
        const val EXTRA_ROOM_COVER: String = "prepare_room_cover"
        const val EXTRA_ROOM_TITLE: String = "prepare_room_title"
        const val EXTRA_ROOM_GOODS_ID: String = "prepare_room_goods_id"
        const val EXTRA_LN_ID: String = "prepare_ln_id"
        const val EXTRA_LIVE_ENTITY: String = "prepare_live_entity"

        /**
         * Does nothing when context is null, because run is skipped on a null receiver. No lnId is
         * added, so the fragment later receives null under EXTRA_LN_ID.
         */
        fun start(context: Context?, prepareLiveEntity: PrepareLiveEntity<*>, coverUrl: String, liveTitle: String) {
            context?.run {
                val intent = Intent(this, AnchorRoomActivity::class.java)
                intent.putExtra(EXTRA_LIVE_ENTITY, prepareLiveEntity)
                intent.putExtra(EXTRA_ROOM_COVER, coverUrl)
                intent.putExtra(EXTRA_ROOM_TITLE, liveTitle)
                intent.putExtra(EXTRA_ROOM_COVER, coverUrl)

                ContextUtils.startActivitySafely(this, intent)
            }
        }

        /**
         * Same Intent as start, plus EXTRA_LN_ID, which initDataView forwards to the fragment
         * unchanged.
         */
        fun startWithLnId(context: Context?, prepareLiveEntity: PrepareLiveEntity<*>, coverUrl: String, liveTitle: String, lnId: String) {
            context?.run {
                val intent = Intent(this, AnchorRoomActivity::class.java)
                intent.putExtra(EXTRA_LIVE_ENTITY, prepareLiveEntity)
                intent.putExtra(EXTRA_ROOM_COVER, coverUrl)
                intent.putExtra(EXTRA_ROOM_TITLE, liveTitle)
                intent.putExtra(EXTRA_LN_ID, lnId)
                ContextUtils.startActivitySafely(this, intent)
            }
        }

    }

    /**
     * Assigned in initDataView during onCreate, so it is non-null for the rest of the activity's
     * life.
     */
    private var fragment: AnchorRoomFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtils.setStatusBar(window, false, true)
        initDataView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_room
    }

    /**
     * Because onCreate always creates the fragment, back normally reaches closeRoom, and the
     * fragment decides whether and how the room closes.
     */
    override fun onBackPressed() {
        if (fragment == null) {
            super.onBackPressed()
        } else {
            fragment!!.closeRoom()
        }
    }


    private fun initDataView() {
        fragment = AnchorRoomFragment()
        val bundle = Bundle()
        bundle.putString(EXTRA_ROOM_COVER, intent.getStringExtra(EXTRA_ROOM_COVER))
        bundle.putString(EXTRA_ROOM_TITLE, intent.getStringExtra(EXTRA_ROOM_TITLE))
        // The entity is read back with getSerializableExtra, so it has to travel in the Intent as
        // a Serializable.
        bundle.putSerializable(EXTRA_LIVE_ENTITY, intent.getSerializableExtra(EXTRA_LIVE_ENTITY))
        bundle.putString(EXTRA_LN_ID, intent.getStringExtra(EXTRA_LN_ID))
        bundle.putIntegerArrayList(EXTRA_ROOM_GOODS_ID, intent.getIntegerArrayListExtra(EXTRA_ROOM_GOODS_ID))
        fragment!!.arguments = bundle
        // Every onCreate builds a fresh fragment and replaces whatever is in the container,
        // including one restored after recreation. commitAllowingStateLoss lets the commit run
        // even after state is saved. The class simple name is used as the tag for later lookups.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!, AnchorRoomFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
