/*
 * Settings screen that binds each row of its layout to a click listener, shows the managed storage
 * size next to the cache row, and hands the SDK and log directories to the log upload manager for
 * the logged-in user. onCreate sets the status bar, builds the views, then registers the upload;
 * onDestroy releases the upload manager's shared instance.
 */
package com.wellara.eos.userpagecomponent.settings

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import com.wellara.eos.dalrovel.commonui.SingleItemView
import com.wellara.eos.userpagecomponent.R
import com.quavatro.ingkee.log.upload.manager.IKLogUploadManager
import app.login.LoginViewModel
import cache.storage.CacheDirectories
import cache.storage.StorageManager
import app.user.settings.AccountClickListener
import app.user.settings.AboutMeH5ClickListener
import app.user.settings.ClearCacheClickListener
import app.user.settings.LogoutClickListener
import app.user.settings.PolicyH5ClickListener
import app.user.settings.ProfileEditClickListener
import app.user.settings.QuestionH5ClickListener
import app.user.settings.UserAgreementClickListener
import app.util.statusbar.StatusBarUtils
import vendor.common.base.log.Logger
import java.io.File

class SettingsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_settings

    companion object {
        val mode: Int = 1
        val logoutTag = "logout"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, true, R.drawable.rect_white)
        initViews()
        // Runs on every creation, so a recreated activity registers the directories again; each
        // call is paired with the release in onDestroy.
        registerUpload()
    }

    override fun onDestroy() {
        super.onDestroy()
        IKLogUploadManager.getInstance().release()
    }

    private fun initViews() {
        findViewById<SingleItemView>(R.id.usersetting_userinfo)?.setOnClickListener(ProfileEditClickListener(this))
        findViewById<SingleItemView>(R.id.usersetting_accountsafe)?.setOnClickListener(AccountClickListener(this))

        // Read once when the screen is built. This lookup has no null check, so the layout must
        // contain cache_num, while the other rows are skipped if they are absent.
        findViewById<TextView>(R.id.cache_num).text = CacheDirectories.formatSize(StorageManager.getManagedSize())
        findViewById<RelativeLayout>(R.id.usersetting_cache)?.setOnClickListener(ClearCacheClickListener(this))
        findViewById<SingleItemView>(R.id.usersetting_question)?.setOnClickListener(QuestionH5ClickListener(this))
        findViewById<SingleItemView>(R.id.usersetting_userprotocol)?.setOnClickListener(UserAgreementClickListener(this))
        findViewById<SingleItemView>(R.id.usersetting_private)?.setOnClickListener(PolicyH5ClickListener(this))
        findViewById<SingleItemView>(R.id.usersetting_about)?.setOnClickListener(AboutMeH5ClickListener(this))
        findViewById<FrameLayout>(R.id.usersetting_logout)?.setOnClickListener(LogoutClickListener(this))
    }

    // Collects the SDK and log directories and registers them for upload under the current user's id.
    private fun registerUpload() {
        // Despite its name, uids holds directory paths, at most two: the SDK folder and the log
        // folder.
        val uids = ArrayList<String>()
        val presentSDKDir = File(CacheDirectories.getFilesRootPath(), "inkesdk")
        val absolutePath = presentSDKDir.absolutePath
        // A missing path, or a plain file with that name, is left out of the list.
        if (presentSDKDir.exists() && presentSDKDir.isDirectory) {
            uids.add(absolutePath)
            Logger.e("PersonalActivity", "sdkPath== $absolutePath")
        }
        val logConfig = Logger.getConfig()
        if (logConfig != null) {
            uids.add(logConfig.logDir)
            Logger.e("SettingsActivity", "logPath== ${logConfig.logDir}")
        }
        val uid = LoginViewModel.getInstance().userLiveData.value?.uid
        // Both values are required: with no logged-in user or no log config, nothing is
        // registered, even if the SDK path was found. For example, a signed-out user gives a null
        // uid, so the upload is skipped.
        if (logConfig != null && uid != null) {
            IKLogUploadManager.getInstance().upload(this, logConfig.uploadKey, uid.toString(), uids)
        }
    }

}
