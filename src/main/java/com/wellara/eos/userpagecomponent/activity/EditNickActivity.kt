/*
 * Screen for editing the user's nickname, backed by ProfileEditViewModel. initView fills the text
 * box from the current user in LoginViewModel and hands save and clear clicks to listener classes.
 * initData hands modelResult updates to EditNickResultObserver. Those outside classes read and
 * write the private state through the companion accessors, each of which takes the activity as its
 * first argument.
 */
package com.wellara.eos.userpagecomponent.activity

import android.widget.EditText
import android.widget.ImageView
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.basecomponent.login.UserModel
import app.login.LoginViewModel
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.viewmodel.ProfileEditViewModel
import app.user.shop.EditNickClearClickListener
import app.user.shop.EditNickResultObserver
import app.user.shop.EditNickSaveClickListener

class EditNickActivity : BaseMvvmActivity<ProfileEditViewModel>() {

    private var strNick: String? = null
    private var userModel: UserModel? = null

    override fun initData() {
        viewModel.modelResult.observe(this, EditNickResultObserver(this))
    }

    override fun getLayoutId() = R.layout.activity_nick_edit

    override fun initView() {
        val userModelLiveData = LoginViewModel.getInstance().userLiveData
        // Reads the current value once instead of observing it, so later changes to the logged-in
        // user do not reach this screen; with no user, userModel and the shown nick are null.
        userModel = userModelLiveData.value
        findViewById<EditText>(R.id.activity_nick_edit).setText(userModel?.profile?.nick)
        findViewById<EosTitleBar>(R.id.title_bar).setRightClickListener(EditNickSaveClickListener(this))
        findViewById<ImageView>(R.id.activity_nick_edit_clear).setOnClickListener(EditNickClearClickListener(this))
    }

    override fun getViewModelClass(): Class<ProfileEditViewModel> {
        return ProfileEditViewModel::class.java
    }

    /**
     * Static-style accessors let the external listener and observer classes reach strNick,
     * userModel and the viewModel inherited from the base activity.
     */
    companion object {
        fun getNick(activity: EditNickActivity):String? {
            return activity.strNick
        }
        fun getUserModel(activity: EditNickActivity):UserModel? {
            return activity.userModel
        }

        fun fetchViewModel(activity: EditNickActivity):ProfileEditViewModel {
           return activity.viewModel
        }

        fun setNick(activity: EditNickActivity,nick:String?) {
            activity.strNick=nick
        }

        fun setUserModel(activity: EditNickActivity,userModel:UserModel?){
            activity.userModel=userModel
        }
    }

}
