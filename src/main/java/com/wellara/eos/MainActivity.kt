/*
 * Runs the main screen, where a bottom tab bar switches between three fragments (mall, message and
 * mine) that share one container. Switching hides every fragment held in the fields and then shows
 * the one whose tag matches. On a fresh start initFragment creates and adds the fragments. After
 * recreation it finds the restored fragments by tag instead. Tab clicks, tab reselects and intents
 * carrying the pname extra all end in showFragment, and initView also starts an update check
 * behind a storage permission request.
 */
package com.wellara.eos

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.annotation.NonNull
import android.text.TextUtils
import app.login.LoginViewModel
import app.util.ActivityTracker
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import app.config.LoginUserObserver
import app.config.UpdateCheckObserver
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.im.chat.MsgCenterFragment
import com.wellara.eos.main.widget.maintab.MainTabLayout
import com.wellara.eos.main.widget.maintab.entity.MainTabEntity
import mall.main.ui.MallFragment
import com.wellara.eos.userpagecomponent.fragment.MineFragment
import com.quavatro.ingkee.network.http.DefaultSubscriber
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseMvvmActivity<MainViewModel>(),MainTabLayout.TabClickListener {

    companion object {
        /**
         * handleIntent looks only at whether this extra is present; a present but null value still
         * reaches showFragment and selects the mine tab.
         */
        val pnameExtra = "pname"//想要跳转的哪一个
        /**
         * Read together with pname, but only MineFragment.setShowStatus ever receives it.
         */
        val statusExtra = "status"
    }
    // Holds the bundle passed to onCreate; null means a fresh start, which makes initFragment
    // create fragments rather than look them up.
    private var savedInstanceState: Bundle? = null
 // 三个页面的Fragment

    private var mineFragment: MineFragment? = null
    // These stay null until initFragment assigns them, and showFragment skips any that are still
    // null.
    private var messageFragment: MsgCenterFragment? = null
    private var mallFragment: MallFragment?= null



    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getViewModelClass(): Class<MainViewModel> {
       return MainViewModel::class.java
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true)
        // initTabs shows the default tab first, so handleIntent runs after it and can override
        // that tab with the one the intent asks for.
        initTabs();
        handleIntent()

        checkUpdate()
    }

    override fun initData() {
        val loginManager = LoginViewModel.getInstance()
        // The observer is tied to this activity's lifecycle, so LoginUserObserver gets user data
        // updates only while the activity is active.
        loginManager.userData.observe(this, LoginUserObserver)
    }

    /**
     * 初始化tab
     */
    private fun initTabs() {
        val tabEntities = ArrayList<MainTabEntity>()

        val mallTabEntity = MainTabEntity()
        mallTabEntity.tab_name = "mall"
        tabEntities.add(mallTabEntity)

        val messageTabEntity = MainTabEntity()
        messageTabEntity.tab_name = "message"
        tabEntities.add(messageTabEntity)

        val mineTabEntity = MainTabEntity()
        mineTabEntity.tab_name = "mine"
        tabEntities.add(mineTabEntity)

        bottom_tab_layout.setData(tabEntities)

        //默认展示商城Tab
        var defaultTabTag = "mall"
        if (TextUtils.isEmpty("mall")) {
            defaultTabTag = tabEntities[0].tab_name
        }
        // The tab bar is highlighted before the fragments exist; initFragment then shows the
        // matching fragment.
        bottom_tab_layout.setSelect(defaultTabTag)

        initFragment(tabEntities,defaultTabTag)
        bottom_tab_layout.setTabClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the field is already set for any code the base
        // onCreate runs.
        this.savedInstanceState=savedInstanceState
        super.onCreate(savedInstanceState)
        ActivityTracker.addActivity(this);
    }

    override fun onDestroy() {

        bottom_tab_layout.release()
        ActivityTracker.clearActivities();
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // handleIntent reads the activity's intent property, so it must be replaced here for
            // the new extras to be seen.
            setIntent(intent)
            handleIntent()
        }
    }
    private fun handleIntent(){
        val intent=intent
        // Example: pname="message" shows the message fragment and highlights its tab; an intent
        // with no pname changes nothing.
        if (intent!=null&&intent.hasExtra(pnameExtra)){
            val pname=intent.getStringExtra(pnameExtra)
            val status=intent.getStringExtra(statusExtra)
            changeMainTab(pname,status)
        }
    }
    private fun initFragment(@NonNull tabEntities: List<MainTabEntity>, defaultTabTag: String) {

        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            for (tabEntity in tabEntities) {
                when (tabEntity.tab_name) {
                    "mall" -> {
                        mallFragment = MallFragment.newInstance()
                        // Each fragment is added with a tag equal to its tab name, and the restore
                        // branch below relies on these exact tags.
                        ft.add(R.id.view_pager, mallFragment!!, "mall");

                    }

                    "message" -> {
                            messageFragment =MsgCenterFragment.newInstance()
                            ft.add(R.id.view_pager, messageFragment!!, "message")

                        }
                        "mine" -> {
                            mineFragment = MineFragment.newInstance()
                            ft.add(R.id.view_pager, mineFragment!!, "mine")

                        }
                    else -> {
                        mineFragment = MineFragment.newInstance()
                        ft.add(R.id.view_pager, mineFragment!!, "mine")

                    }
                  }
                }
            // Allowing state loss lets the commit go through even after state has been saved.
            ft.commitAllowingStateLoss()
            showFragment(defaultTabTag,null)
            } else {
        for (tabEntity in tabEntities) {
            when (tabEntity.tab_name) {
                "mall" -> mallFragment = supportFragmentManager.findFragmentByTag("mall") as? MallFragment
                "message" -> messageFragment = supportFragmentManager.findFragmentByTag("message") as MsgCenterFragment
                "mine" -> mineFragment = supportFragmentManager.findFragmentByTag("mine") as MineFragment
                else -> mineFragment = supportFragmentManager.findFragmentByTag("mine") as MineFragment
            }
        }

        showFragment(defaultTabTag,null)
    }

    }

    override fun onTabSelected(tag: String?) {

        showFragment(tag,null)
    }

    private fun showFragment(tag: String?, status: String?) {

        // Hiding every known fragment first means only the chosen one is left visible when this
        // single transaction commits.
        val ft = supportFragmentManager.beginTransaction()

        if (messageFragment != null) {
            ft.hide(messageFragment!!)
        }

        if (mineFragment != null) {
            ft.hide(mineFragment!!)
        }

        if (mallFragment != null) {
            ft.hide(mallFragment!!)
        }
        // Any tag other than message or mall, null included, falls to the mine fragment; e.g.
        // pname "orders" shows mine.
        when (tag) {

            "message" -> {
                if (messageFragment != null) {
                    ft.show(messageFragment!!)
                }

                ft.commitAllowingStateLoss();
                return
            }
            "mall" -> {
                if (mallFragment != null) {
                    ft.show(mallFragment!!)
                }
                ft.commitAllowingStateLoss();
                return
            }
            else -> {
                if (mineFragment != null) {
                    // The status only arrives through changeMainTab; tab clicks pass null here.
                    mineFragment!!.setShowStatus(status)
                    ft.show(mineFragment!!)
                }
            }

        }
        ft.commitAllowingStateLoss()

    }
    private fun changeMainTab(tag: String?, status: String?) {
        showFragment(tag, status)
        if (bottom_tab_layout != null) {
            bottom_tab_layout.setSelect(tag)
        }
    }

    override fun onTabReselected(tag: String?) {
        // Only reselecting the mall tab does anything, and it passes the tag string "mall" to
        // searchGoods.
        if (TextUtils.equals(tag, "mall")) {
             if (mallFragment != null){
                 mallFragment!!.searchGoods(tag)
             }
        }
    }

    private fun checkUpdate() {
        // The Boolean result of the permission request goes to UpdateCheckObserver through
        // doOnNext, and DefaultSubscriber, labelled "checkUpdate", consumes the stream.
        RxPermissions(this).request(
           Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .doOnNext(UpdateCheckObserver(this))

            .subscribe(DefaultSubscriber<Boolean>("checkUpdate"))
    }


}
