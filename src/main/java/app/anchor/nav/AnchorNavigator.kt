/*
 * Implements the app's navigation contract for the anchor module by mapping each open call to a
 * fixed activity, launched through startActivitySafely. The mapping follows the code, not the
 * method names: the main page opens the live notice list, settings opens the anchor room, profile
 * opens notice creation, and login opens the room preparation screen.
 */
package app.anchor.nav

import android.content.Context
import android.content.Intent
import app.contract.ActivityNavigator
import app.util.ContextUtils
import com.wellara.eos.anchor.notice.CreateNoticeActivity
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.anchor.room.AnchorRoomActivity

class AnchorNavigator : ActivityNavigator {
    override fun openMainPage(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, LiveNoticeListActivity::class.java))
    }

    override fun openSettings(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, AnchorRoomActivity::class.java))
    }

    override fun openProfile(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, CreateNoticeActivity::class.java))
    }

    override fun openLogin(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, PrepareRoomActivity::class.java))
    }

    override fun openPageWithParams(context: Context, uid: String?, lnId: String?, id: String?) {
        // The three ids are passed as string extras under uid, ln_id and id; null values are put
        // as they are.
        ContextUtils.startActivitySafely(context, Intent(context, LiveNoticeDetailActivity::class.java).apply {
            putExtra("uid", uid)
            putExtra("ln_id", lnId)
            putExtra("id", id)
        })
    }
}
