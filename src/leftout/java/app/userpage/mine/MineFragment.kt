/*
 * Shows the user's "mine" page: nickname, id, avatar, a VIP label and a child MineItemFragment in
 * a container. On each resume, showStoreStatus is mapped to a numeric type, user-center data is
 * requested from MineViewModel for the current uid, and a visit tracking event with the same type
 * is sent. initData registers observers on the view model's info and on the shared user LiveData,
 * each given this fragment. Clicks on settings, profile and relation entries go through
 * checkLogin, which opens the login screen when nobody is logged in. Returning from settings with
 * the logout extra starts login if needed and finishes the host activity.
 */
package app.userpage.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.util.ContextUtils
import app.serviceinfo.AppContextHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import app.login.service.LoginService
import app.base.fragment.MvvmFragment
import app.image.ImageLoader
import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttMeVisit
import app.login.LoginViewModel
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import com.wellara.eos.userpagecomponent.viewmodel.MineViewModel
import service.registry.ServiceRegistry
import kotlinx.android.synthetic.main.activity_mine.*

/**
 * Description :  我的fragment
 *
 */
class MineFragment : MvvmFragment<MineViewModel>(), View.OnClickListener {

    val TYPE_USER = "anchor"
    val TYPE_STORE = "store"

    // Starts as TYPE_USER; only setShowStatus changes it, and only showStatusTrans reads it to
    // choose the request and tracking type.
    var showStoreStatus = TYPE_USER

    // The child shown in the container; switchFragment compares against it to choose between
    // swapping children and rebinding the current one.
    private var currentFragment: MineItemFragment? = null

    var savedInstanceState: Bundle? = null

    // 主播Fragment
    var mineAnchorFragment: MineItemFragment? = null

    // 店铺Fragment
    var mineStoreFragment: MineItemFragment? = null


    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // Runs after super.onCreate, which restores child fragments, so the lookup below can find
        // the previously shown child.
        saveInstanceRestore()
    }

    /**
     * 有保存状态时，从子FragmentManager中恢复当前fragment
     */
    private fun saveInstanceRestore() {
        if (null != savedInstanceState) {
            // After recreation the child manager may still hold the shown child, so it is looked up
            // again instead of being added a second time.
            currentFragment = childFragmentManager.findFragmentById(R.id.activity_mine_fragment) as? MineItemFragment
        }
        // currentFragment now equals the argument, so switchFragment takes its same-fragment
        // branch; with null info it binds nothing and commits nothing.
        currentFragment?.apply {
            switchFragment(this, null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun initData() {
        // Both observers use this fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        viewModel.mineInfoLiveData.observe(this, MineInfoObserver(this))
        LoginViewModel.getInstance().userLiveData.observe(this, UserModelObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Re-requests on every resume, so data changed on a screen opened from here shows on
        // return.
        getUserCenterData(showStatusTrans(showStoreStatus))
        val trackZttMeVisit = TrackZttMeVisit()
        trackZttMeVisit.type = showStatusTrans(showStoreStatus).toString()
        TrackingManager.sendTrackData(trackZttMeVisit)
    }

    override fun initViews() {
        activity_mine_setting.setOnClickListener(this)
        activity_mine_avatar.setOnClickListener(this)
        activity_mine_nick.setOnClickListener(this)
        activity_mine_fans.setOnClickListener(this)
        activity_mine_fans_title.setOnClickListener(this)
        activity_mine_follow.setOnClickListener(this)
        activity_mine_follow_title.setOnClickListener(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getUserCenterData(type: Int) {
        // With no user in the LiveData, no request is sent.
        val value = LoginViewModel.getInstance().userLiveData.value
        value?.apply {
            viewModel.requestUserCenter(uid, type)
        }
    }


    fun setVipLable(isVip: Boolean, url: String) {
        // A false isVip hides the label; a true one loads url through a Fresco controller whose
        // listener is given the label's layout params.
        if (!isVip) {
            activity_mine_nick_right_lable.visibility = View.GONE
        } else {
            val lp = activity_mine_nick_right_lable.layoutParams
            val listener = LabelImageListener(this, lp)
            val controller = Fresco.newDraweeControllerBuilder()
                    .a(listener)
                    .a(true)
                    .a(url).build()
            activity_mine_nick_right_lable.controller = controller
            val hierarchy = activity_mine_nick_right_lable.hierarchy
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.c
        }
    }

    // Only the exact string "store" gives 2; any other value, "anchor" included, gives 1.
    fun showStatusTrans(typeStr: String): Int {
        return if (typeStr == TYPE_STORE) {
            2
        } else {
            1
        }
    }


    fun switchFragment(fragment: MineItemFragment, info: MineCenterInfo?) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
        // A different child hides the old one first; the same child only gets rebound, and only
        // when info is non-null.
        if (currentFragment != fragment) {
            currentFragment?.let {
                transaction.hide(it)
            }
            currentFragment = fragment
            // A child added for the first time is not handed info here; only an already added
            // child gets bindInfo.
            if (!fragment.isAdded) {
                transaction.add(R.id.activity_mine_fragment, fragment)
                        .show(fragment)
                        .commitAllowingStateLoss()
            } else {
                transaction.show(fragment)
                        .commitAllowingStateLoss()
                fragment.bindInfo(info)
            }
        } else {
            info?.apply {
                currentFragment?.bindInfo(this)
            }
        }
    }



    fun setStoreStatusBtn(leftIcon: Int, text: String) {
        val resource = resources
        val imgOn = resource.getDrawable(leftIcon)
        // Bounds are set by hand to a 16dp square because setCompoundDrawables draws with the
        // drawable's existing bounds.
        imgOn.setBounds(0, 0,
                ContextUtils.dp2px(context, 16f),
                ContextUtils.dp2px(context, 16f))
        activity_mine_store_status.setCompoundDrawables(imgOn, null, null, null)
        activity_mine_store_status.text = text
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.activity_mine_setting -> {
                checkLogin {
                    // 设置中心
                    val intent = Intent(context, SettingsActivity::class.java)
                    // SettingsActivity.mode is the request code that onActivityResult checks for
                    // the logout return.
                    startActivityForResult(intent, SettingsActivity.mode)
                }
            }
            R.id.activity_mine_avatar, R.id.activity_mine_nick -> {
                checkLogin {
                    startActivity(Intent(context, ProfileEditActivity::class.java))
                }
            }
            R.id.activity_mine_fans, R.id.activity_mine_fans_title -> {
                checkLogin({
                    // 粉丝（RelationListActivity）
                    val intent = Intent(context, RelationListActivity::class.java)
                    // relation_type 1 opens the fans list; the follow branch below passes 0.
                    intent.putExtra("relation_type", 1)
                    startActivity(intent)
                })
            }
            R.id.activity_mine_follow, R.id.activity_mine_follow_title -> {
                checkLogin({
                    // 关注
                    val intent2 = Intent(context, RelationListActivity::class.java)
                    intent2.putExtra("relation_type", 0)
                    startActivity(intent2)
                })
            }
        }
    }

    /**
     * 设置中心回来，检查登录状态
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three must hold: RESULT_OK, the settings request code, and the extra keyed by
        // logoutTag equal to logoutTag itself.
        if (resultCode == Activity.RESULT_OK && requestCode == SettingsActivity.mode &&
                SettingsActivity.logoutTag == data?.getStringExtra(SettingsActivity.logoutTag)) {
            // 未登录时重新登录
            val loginService = ServiceRegistry.getInstance().get(LoginService::class.java)
            val isLoggedIn = loginService.isLoggedIn
            if (!isLoggedIn) {
                // The host activity is finished whether or not the login screen was started, so
                // the page is rebuilt only through a new launch.
                startActivity(Intent(context, WechatLoginActivity::class.java))
            }
            (context as Activity).finish()
        }
    }

    /**
     * 检查登录状态，没有登录时提供登录跳转。已登录时执行callback
     */
    private fun checkLogin(block: () -> Unit) {
        // When logged out the block is dropped, not run after login; the user must tap again.
        if (!LoginViewModel.getInstance().isLoggedIn()) {
            startActivity(Intent(activity, WechatLoginActivity::class.java))
        } else {
            block.invoke()
        }
    }

    /**
     * 设置 昵称 & 头像
     */
    fun setNickAndAvatar(uid: Long?, nick: String?, avatar: String?) {
        activity_mine_nick.text = nick
        // uid is formatted into the string resource as given, so a null uid reaches String.format
        // as null.
        activity_mine_id.text = String.format(AppContextHolder.getString(R.string.mine_fragment_uid), uid)
        ImageLoader.loadSmallSquare(avatar, activity_mine_avatar, R.drawable.mine_fragment_default_head)
    }

    fun setShowStatus(status: String?) {
        // Null or empty status keeps the current value, which lets the non-null assertion below
        // hold.
        if (!TextUtils.isEmpty(status)) {
            this.showStoreStatus = status!!
        }
    }
}
