/*
 * Shows the signed-in user's profile page, which switches between an anchor view and a store view
 * that share one header. onResume asks MineViewModel for center info, passing a mode code from
 * showStatusTrans. The mineInfo observer registered in initData then fills the header, sets the
 * store-status button and swaps in the matching MineItemFragment child through switchFragment.
 * Tapping the store-status button flips showStoreStatus and reloads, so the same observer redraws
 * the page. Most clicks pass through checkLogin, and a second observer on the shared login user
 * keeps the nickname, id and avatar current.
 */
package com.wellara.eos.userpagecomponent.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.basecomponent.track.code.TrackZttMeSwitchmode
import com.wellara.eos.basecomponent.track.code.TrackZttMeVisit
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.dalrovel.room.CreateLiveView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import com.wellara.eos.userpagecomponent.viewmodel.MineViewModel
import app.login.service.LoginService
import app.serviceinfo.AppContextHolder
import app.util.ContextUtils
import app.image.ImageLoader
import app.contract.ContextInitializer
import app.tracking.TrackingManager
import app.base.fragment.MvvmFragment
import app.login.LoginViewModel
import app.ui.listener.ViolentClickListener
import app.base.font.TypefaceCache
import app.userpage.mine.MineAnchorFragment
import app.userpage.mine.MineItemFragment
import app.userpage.mine.MineStoreFragment
import service.registry.ServiceRegistry
class MineFragment : MvvmFragment<MineViewModel>(), View.OnClickListener {
    /**
     * Kept from onCreate so saveInstanceRestore can tell a recreated fragment from a new one.
     */
    var savedInstanceState: Bundle? = null
    /**
     * The child now shown in R.id.activity_mine_fragment; switchFragment compares against it to
     * decide whether to hide, add or just rebind.
     */
    private var currentFragment: MineItemFragment? = null
    /**
     * Created on the first anchor-mode update and reused after that, so each mode keeps one child
     * instance that is hidden and shown rather than replaced.
     */
    private var mineAnchorFragment: MineItemFragment? = null
    private var mineStoreFragment: MineItemFragment? = null
    private val TYPE_USER = "anchor"
    private val TYPE_STORE = "store"
    /**
     * Current mode, TYPE_USER or TYPE_STORE; the observer reads it on every update to pick the
     * layout, and setShowStatus can set it from outside.
     */
    var showStoreStatus: String = TYPE_USER

    companion object{
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Registers both observers with this fragment as lifecycle owner, so they get updates only
     * while it is active; every center-info update redraws the whole header from scratch.
     */
    override fun initData() {
        val mineCenterInfo = getViewModel().mineInfo
        mineCenterInfo.observe(this, object : Observer<MineCenterInfo>{
            override fun onChanged(info: MineCenterInfo?) {
                // The profile and the anchor and VIP flags are forwarded to the shared
                // LoginViewModel singleton, which outlives this fragment.
                LoginViewModel.getInstance().updateProfile(info?.u_info?.profile)
                // Anchors get the mall's import button and VIPs its share button.
                LoginViewModel.getInstance().setLoading(info?.is_anchor == true)
                LoginViewModel.getInstance().setLoginResult(info?.equity?.is_vip == true)
                val createLiveView = requireView().findViewById<CreateLiveView>(R.id.activity_mine_createlive)
                // The create-live view gets the anchor flag on every update, but it is visible
                // only in anchor mode.
                createLiveView.setAnchor(info?.is_anchor!!)
                //主播态
                if (TYPE_USER == showStoreStatus) {
                    requireView().findViewById<CreateLiveView>(R.id.activity_mine_createlive).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<CreateLiveView>(R.id.activity_mine_createlive).visibility = View.GONE
                }

                requireView().findViewById<TextView>(R.id.activity_mine_fans).text = info?.follow_info?.followers?.toString()
                requireView().findViewById<TextView>(R.id.activity_mine_follow).text = info?.follow_info?.following?.toString()
                // The bond is shown as a number followed by the yuan sign; for example, a bond of
                // 500 reads 500元.
                requireView().findViewById<TextView>(R.id.activity_mine_bail_content).text = info?.cert_info?.bond.toString() + "元"
                // Shows the real-name badge when cert_status is 1; other values leave its
                // visibility as it was.
                if (info?.cert_info?.cert_status == 1) {//认证信息
                    requireView().findViewById<ImageView>(R.id.activity_mine_real_name_status).visibility = View.VISIBLE
                }
                // The store-status button appears only for anchors whose cert_status is 1; for
                // everyone else it is removed from the layout.
                if (info?.is_anchor == true && info?.cert_info?.cert_status == 1) {
                    requireView().findViewById<TextView>(R.id.activity_mine_store_status).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.activity_mine_store_status).visibility = View.GONE
                }

                //切换店铺 UI显示
                val storeStatus = info?.cert_info?.shop_cert_status
                // Only shop_cert_status 5 offers mode switching, and the label names the mode to
                // go to; any other value, null included, shows the apply label. For example,
                // status 5 in anchor mode gives the switch-to-store label.
                if (storeStatus != null && storeStatus == 5) {
                    if (showStoreStatus == TYPE_USER) {
                        setStoreStatusBtn(R.drawable.activity_mine_store_status_change, "切换到店铺")
                    } else {
                        setStoreStatusBtn(R.drawable.activity_mine_store_status_change, "切换到主播")
                    }
                    requireView().findViewById<ImageView>(R.id.activity_mine_nick_store_status).visibility = View.VISIBLE
                } else {
                    setStoreStatusBtn(R.drawable.activity_mine_store_status_apply, "申请入驻")
                }
                // The listener is replaced on each update and reads the info captured at that
                // update.
                requireView().findViewById<TextView>(R.id.activity_mine_store_status).setOnClickListener(object :
                    ViolentClickListener() {
                    override fun click(view: View) {
                        val storeStatus = info?.cert_info?.shop_cert_status!!
                        // Any status other than 5 hands off to the ContextInitializer service from
                        // the registry instead of switching modes.
                        if (storeStatus != 5) {
                            //未入驻
                            val webActivity = ServiceRegistry.getInstance().get(ContextInitializer::class.java)
                            webActivity.initialize(context!!)
                        } else {
                            // The button stays disabled until the observer's last step re-enables
                            // it after the reload, so taps made between the flip and the new data
                            // do nothing.
                            requireView().findViewById<TextView>(R.id.activity_mine_store_status).isEnabled = false

                            // Flips the mode and reloads; going from anchor to store, for example,
                            // requests type 2, and the observer then redraws the page for the new
                            // mode.
                            if (showStoreStatus == TYPE_USER) {
                                showStoreStatus = TYPE_STORE
                                getUserCenterData(showStatusTrans(showStoreStatus))
                            } else if (showStoreStatus == TYPE_STORE) {
                                showStoreStatus = TYPE_USER
                                getUserCenterData(showStatusTrans(showStoreStatus))
                            }

                            // Sends the mode-switch tracking event after the reload has been
                            // requested.
                            TrackZttMeSwitchmode().let { e ->
                                TrackingManager.sendTrackData(e) }
                            }
                        }
                    }
                )

                //fragment  店铺or用户一个控件切换显示
                if (showStoreStatus == TYPE_USER) {
                    // Anchor mode shows the fan and follow counts and the user id and hides the
                    // bond. Store mode does the reverse, using INVISIBLE for the counts so their
                    // space is kept, while the id is removed with GONE.
                    requireView().findViewById<TextView>(R.id.activity_mine_fans).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_fans_title).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_follow).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_follow_title).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_bail_content).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.activity_mine_bail_title).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.activity_mine_id).visibility = View.VISIBLE
                    if (mineAnchorFragment == null) {
                        // newInstance gets only the first info; later updates reach the child
                        // through bindInfo in switchFragment.
                        mineAnchorFragment = MineAnchorFragment.newInstance(info)
                    }
                    switchFragment(mineAnchorFragment!!, info)
                } else if (showStoreStatus == TYPE_STORE) {
                    requireView().findViewById<TextView>(R.id.activity_mine_fans).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_fans_title).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_follow).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_follow_title).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_bail_content).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_bail_title).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.activity_mine_id).visibility = View.GONE
                    if (mineStoreFragment == null) {
                        mineStoreFragment = MineStoreFragment.newInstance(info)
                    }
                    switchFragment(mineStoreFragment!!, info)
                }
                // Re-enables the button that a mode-switch tap disabled, now that fresh data has
                // been drawn.
                requireView().findViewById<TextView>(R.id.activity_mine_store_status).isEnabled = true
            }
        })

        // Kept separate from the center info, so the nickname, id and avatar refresh whenever the
        // shared login user changes, even without a center reload.
        LoginViewModel.getInstance().userLiveData.observe(this, object : Observer<UserModel>{
            override fun onChanged(model: UserModel?) {
                setNickAndAvatar(model?.uid, model?.profile?.nick, model?.profile?.portrait)
            }
        })

    }

    /**
     * Settings signals its outcome by returning an extra whose value equals the logoutTag key
     * itself. When it does, a logged-out user is sent to WeChat login, and the host activity is
     * finished either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (SettingsActivity.mode == requestCode) {
                if (SettingsActivity.logoutTag == data?.getStringExtra(SettingsActivity.logoutTag)) {
                    // The login state is checked only after settings returns, so a user who is
                    // still signed in just sees the host activity close.
                    var loginService = ServiceRegistry.getInstance().get(LoginService::class.java) as LoginService
                    if (!loginService.isLoggedIn()) {
                        startActivity(Intent(context, WechatLoginActivity::class.java))
                    }
                    (context as Activity).finish()
                }
            }
        }
    }

    /**
     * Fans and follow both open RelationListActivity, told apart by relation_type: 1 for fans and
     * 0 for following. Settings is started for a result so that onActivityResult can react to it.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.activity_mine_setting -> checkLogin { startActivityForResult(Intent(context, SettingsActivity::class.java), SettingsActivity.mode) }
            R.id.activity_mine_nick, R.id.activity_mine_avatar -> checkLogin { startActivity(Intent(context, ProfileEditActivity::class.java)) }
            R.id.activity_mine_fans, R.id.activity_mine_fans_title -> checkLogin {
                var intent = Intent(context, RelationListActivity::class.java)
                intent.putExtra("relation_type", 1)
                startActivity(intent)
            }
            R.id.activity_mine_follow, R.id.activity_mine_follow_title -> checkLogin {
                var intent = Intent(context, RelationListActivity::class.java)
                intent.putExtra("relation_type", 0)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.savedInstanceState = bundle
        // Runs in onCreate so that a restored child becomes currentFragment before any update
        // calls switchFragment.
        saveInstanceRestore()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from profile edit or settings refreshes the page
        // in the current mode.
        getUserCenterData(showStatusTrans(showStoreStatus))

        // The visit event carries the same mode code as the load, 1 or 2, as a string.
        TrackZttMeVisit().let { e ->
            e.type = showStatusTrans(showStoreStatus).toString()
            TrackingManager.sendTrackData(e) }
    }

    override fun initViews() {
        // The numeric fields (bond, fans, follow) use the shared bold typeface from TypefaceCache.
        requireView().findViewById<TextView>(R.id.activity_mine_bail_content).typeface = TypefaceCache.getInstance().getBoldTypeface(resources?.assets)
        requireView().findViewById<TextView>(R.id.activity_mine_fans).typeface = TypefaceCache.getInstance().getBoldTypeface(resources?.assets)
        requireView().findViewById<TextView>(R.id.activity_mine_follow).typeface = TypefaceCache.getInstance().getBoldTypeface(resources?.assets)
        requireView().findViewById<ImageView>(R.id.activity_mine_setting).setOnClickListener(this)
        requireView().findViewById<SimpleDraweeView>(R.id.activity_mine_avatar).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_mine_nick).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_mine_fans).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_mine_fans_title).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_mine_follow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_mine_follow_title).setOnClickListener(this)
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }

    private fun saveInstanceRestore() {
        if (savedInstanceState != null) {
            // After recreation, the child already sits in the container; looking it up makes
            // switchFragment hide that instance when another child is shown.
            currentFragment = this.childFragmentManager.findFragmentById(R.id.activity_mine_fragment) as MineItemFragment?
        }
        if (currentFragment != null) {
            // With null info this call changes nothing, since the target equals currentFragment
            // and the info check fails.
            switchFragment(currentFragment!!, null)
        }
    }

    /**
     * Hides the old child and shows the target in one transaction, adding the target to the
     * container on first use. A newly added child gets no bindInfo and relies on the info passed
     * to newInstance, while an already added child is rebound after being shown. When the target
     * is already current, only a non-null info is rebound. commitAllowingStateLoss lets observers
     * call this even after state has been saved.
     */
    private fun switchFragment(targetFragment: MineItemFragment, info: MineCenterInfo?) {
        var transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
        if (currentFragment != targetFragment) {
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }
            currentFragment = targetFragment

            if (!targetFragment.isAdded) {
                transaction.add(R.id.activity_mine_fragment, targetFragment).show(targetFragment).commitAllowingStateLoss()
            } else {
                transaction.show(targetFragment).commitAllowingStateLoss()
                targetFragment.bindInfo(info)
            }
        } else if (info != null) {
            currentFragment?.bindInfo(info)
        }
    }

    /**
     * Skips the load when the shared LoginViewModel holds no user, so the page keeps its previous
     * data.
     */
    private fun getUserCenterData(type: Int) {
        var userdata = LoginViewModel.getInstance().userLiveData.value
        if (userdata != null) {
            this.getViewModel().loadMineCenterInfo(userdata.uid, type)
        }
    }

    /**
     * Maps the mode string to the request code: TYPE_STORE gives 2, and anything else, including
     * an unknown string, gives 1.
     */
    private fun showStatusTrans(typeStr: String): Int {
        return if (typeStr == TYPE_STORE) {
            2
        } else {
            1
        }
    }

    /**
     * Puts the icon, 16dp square, on the left of the store-status button and replaces its label;
     * setBounds is needed because setCompoundDrawables draws the drawable at its own bounds.
     */
    private fun setStoreStatusBtn(drawableRes: Int, name: String) {

        var drawable = resources?.getDrawable(drawableRes)
        drawable!!.setBounds(0, 0, ContextUtils.dp2px(context, 16f), ContextUtils.dp2px(context, 16f))
        requireView().findViewById<TextView>(R.id.activity_mine_store_status).setCompoundDrawables(drawable, null, null, null)
        requireView().findViewById<TextView>(R.id.activity_mine_store_status).text = name
    }

    /**
     * A user who is not logged in is sent to WeChat login and the action is dropped; it does not
     * resume after login.
     */
    private fun checkLogin(callback: () -> Unit) {
        if (!LoginViewModel.getInstance().isLoggedIn()) {
            startActivity(Intent(activity, WechatLoginActivity::class.java))
        } else {
            callback()
        }
    }

    private fun setNickAndAvatar(uid: Long?, nick: String?, avatar: String?) {
        requireView().findViewById<TextView>(R.id.activity_mine_nick).text = nick
        // The uid is put into the mine_fragment_uid format string as it stands, null included.
        requireView().findViewById<TextView>(R.id.activity_mine_id).text = String.format(AppContextHolder.getString(R.string.mine_fragment_uid), uid)
        // Shows mine_fragment_default_head in the avatar view until an image is loaded.
        ImageLoader.loadSmallSquare(avatar, requireView().findViewById(R.id.activity_mine_avatar), R.drawable.mine_fragment_default_head)
    }

    /**
     * Null or empty input keeps the current mode; otherwise the new mode applies from the next
     * load, for example on the next onResume.
     */
    fun setShowStatus(status: String?) {
        if (!TextUtils.isEmpty(status)) {
            showStoreStatus = status!!
        }
    }
}
