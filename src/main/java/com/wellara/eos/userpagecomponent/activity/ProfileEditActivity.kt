/*
 * Lets the user change the avatar and open the nickname editor. Tapping the avatar first requests
 * the storage write permission and leaves the next step to StoragePermissionObserver. The picked
 * image comes back through onActivityResult with request code 1001, and its path is passed to the
 * view model. Results from the login user LiveData and from the view model's two LiveData go to
 * observer classes, which read and write the activity through the companion helpers; updateUi
 * shows the nickname and avatar.
 */
package com.wellara.eos.userpagecomponent.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.image.ImageLoader
import app.login.LoginViewModel
import app.user.shop.ProfileNickObserver
import app.user.shop.ProfilePortraitResultObserver
import app.user.shop.ProfileUserObserver
import app.user.shop.StoragePermissionObserver
import app.util.permission.PermissionRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.viewmodel.ProfileEditViewModel

/**
 * 编辑资料：更换头像（选图、上传、保存）和进入昵称编辑
 */
class ProfileEditActivity : BaseMvvmActivity<ProfileEditViewModel>() {

    private var portrait: String? = null
    private var userModel: UserModel? = null
    /**
     * Ties the picker's result to onActivityResult. getPickRequestCode lets the code that launches
     * the picker use the same value.
     */
    private val pickRequestCode = 1001

    override fun getLayoutId(): Int = R.layout.activity_profile_edit

    override fun getViewModelClass(): Class<ProfileEditViewModel> {
        return ProfileEditViewModel::class.java
    }

    override fun initView() {
        findViewById<EosTitleBar>(R.id.title_bar).setTitle("编辑资料")
        // A snapshot of the logged-in user taken when the view is built; updateUi reads it again
        // each time it runs.
        userModel = LoginViewModel.getInstance().userLiveData.value
        findViewById<View>(R.id.rl_profile_avatar).setOnClickListener {
            PermissionRequest(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(StoragePermissionObserver(this))
                    .start()
        }
        findViewById<View>(R.id.rl_profile_nick).setOnClickListener {
            startActivity(Intent(this, EditNickActivity::class.java))
        }
    }

    override fun initData() {
        LoginViewModel.getInstance().userLiveData.observe(this, ProfileUserObserver(this))
        viewModel.stringResult.observe(this, ProfileNickObserver(this))
        viewModel.modelResult.observe(this, ProfilePortraitResultObserver(this))
    }

    fun getPickRequestCode(): Int = pickRequestCode

    /**
     * The picked image is uploaded; its url comes back through stringResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and picks that did not end with RESULT_OK, are ignored.
        if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK) {
            return
        }
        // The picker's result is read from the PIC_FINISH_INFO extra; without that extra nothing
        // happens.
        val entity = data?.getParcelableExtra<ImageFinishEntity>("PIC_FINISH_INFO") ?: return
        // A null or empty path is not passed on.
        if (!entity.path.isNullOrEmpty()) {
            viewModel.updateNick(entity.path)
        }
    }

    companion object {
        fun getPortrait(activity: ProfileEditActivity): String? = activity.portrait

        fun setPortrait(activity: ProfileEditActivity, portrait: String?) {
            activity.portrait = portrait
        }

        fun getUserModel(activity: ProfileEditActivity): UserModel? = activity.userModel

        fun fetchViewModel(activity: ProfileEditActivity): ProfileEditViewModel = activity.viewModel

        fun updateUi(activity: ProfileEditActivity, nick: String?, portrait: String?) {
            // Re-reads the user from LoginViewModel, so getUserModel returns the current user
            // after the update.
            activity.userModel = LoginViewModel.getInstance().userLiveData.value
            activity.findViewById<TextView>(R.id.tv_profile_nick).text = nick
            ImageLoader.loadSmallSquare(portrait, activity.findViewById<SimpleDraweeView>(R.id.iv_profile_avatar), R.drawable.default_head)
        }
    }
}
