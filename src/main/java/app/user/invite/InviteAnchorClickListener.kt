/*
 * Click handler that builds a share dialog through DialogHelper and shows it on the invite
 * activity's fragment manager under the activity's TAG.
 */
package app.user.invite

import android.view.View
import app.share.wx.DialogHelper
import com.wellara.eos.userpagecomponent.invite.InviteAnchorActivity

/**
 * 邀请主播页 点击事件
 */
class InviteAnchorClickListener(val activity: InviteAnchorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 弹出分享界面
        val shareDialog = DialogHelper.newInstance("", 6, 0, "","")
        shareDialog.show(activity.supportFragmentManager, activity.TAG)
    }
}
