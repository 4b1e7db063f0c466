/*
 * Opens the URL passed in the "extra_invite" extra in the page's web view and gives the invite
 * button a click listener built from this activity. The companion start method is the entry point
 * that puts that extra into the Intent. initDataView runs in onCreate after the base class has
 * run.
 */
package com.wellara.eos.userpagecomponent.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import app.util.ContextUtils
import com.wellara.eos.userpagecomponent.R
import app.user.invite.InviteAnchorClickListener
import kotlinx.android.synthetic.main.activity_invite.*

/**
 *邀请主播
 */
class InviteAnchorActivity: BaseActivity() {

    val TAG = "InviteAnchorActivity"

    override fun getLayoutId(): Int {
       return R.layout.activity_invite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataView()
    }

    private fun initDataView() {
        if (intent != null) {
           val url = intent.getStringExtra(EXTRA_INVITE)
           // A missing or empty URL skips openLink and leaves the web view without a page.
           if (!TextUtils.isEmpty(url)){
               webview_invite?.openLink(url)
           }
        }

        invite_anchor_btn?.setOnClickListener(
            InviteAnchorClickListener(
                this
            )
        )
    }

    companion object {
        const val EXTRA_INVITE = "extra_invite"

        /**
         * A null context does nothing; otherwise the URL is stored under EXTRA_INVITE, where
         * initDataView reads it back.
         */
        public fun start(context: Context?, url : String){
            if (context != null){
                val intent = Intent(context,
                    InviteAnchorActivity::class.java)
                intent.putExtra(EXTRA_INVITE, url)
                ContextUtils.startActivitySafely(context,intent)
            }
        }
    }


}
