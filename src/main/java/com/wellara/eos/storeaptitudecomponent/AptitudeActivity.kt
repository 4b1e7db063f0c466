/*
 * Every page of the flow is a fragment that showFragment swaps into aptitude_container, so only
 * one step is shown at a time. initData registers SellerStatusObserver and CertResultObserver,
 * both given this activity, then asks for the status. Each page leads onward through a callback.
 * Applying asks for the certification result, and adding a store asks for the status again. Paying
 * the bond shows the paid state, and the state page's button comes back through onResult.
 */
package com.wellara.eos.storeaptitudecomponent

import android.os.Bundle
import android.support.v4.app.Fragment
import app.fill.info.FillInformationFragment
import app.live.aptitude.AptitudeStateFragment
import app.live.aptitude.AptitudeViewModelFragment
import app.live.aptitude.StartApplyFragment
import app.login.LoginViewModel
import app.store.CertResultObserver
import app.store.SellerStatusObserver
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity

/**
 * 店铺入驻：asks the merchant status, then shows the page for it (apply, fill in, bond payment,
 * or the application state).
 */
class AptitudeActivity : BaseMvvmActivity<AptitudeViewModel>(), AptitudeStateFragment.ResultCallback {

    override fun getLayoutId(): Int = R.layout.activity_aptitude

    override fun getViewModelClass(): Class<AptitudeViewModel> = AptitudeViewModel::class.java

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
    }

    override fun initData() {
        viewModel.statusLiveData.observe(this, SellerStatusObserver(this))
        viewModel.certLiveData.observe(this, CertResultObserver(this))
        refreshStatus()
    }

    private fun refreshStatus() {
        // Called at start and again after a store is added, so the page follows the server's
        // latest status each time.
        viewModel.getMerchantStatusResultEntity(LoginViewModel.getInstance().uidOrZero)
    }

    /**
     * 未申请：入驻说明与协议。Applying first checks the real-name certification.
     */
    fun showPending() {
        val fragment = StartApplyFragment()
        // The real-name check is only requested when the start page fires this callback.
        fragment.clickCallback = { viewModel.getCertResultEntity() }
        showFragment(fragment)
    }

    fun showReviewing() {
        showState(AptitudeDataSource.stateWait, "")
    }

    fun showStatusWithUrl(status: Int, url: String) {
        showState(AptitudeDataSource.stateSuccess, url)
    }

    fun showStatus(status: Int) {
        // Only payStatus and failedStatus get their own page; any other value, reviewingStatus
        // included, falls to the waiting page. For example, 2 opens the bond payment page and 3
        // the failed page.
        when (status) {
            AptitudeDataSource.sellerStatus.payStatus -> {
                // 缴纳保证金
                val fragment = AptitudeViewModelFragment()
                // A paid bond shows statePaySuccess (4) directly instead of asking for the status
                // again.
                fragment.successCallback = { showState(AptitudeDataSource.statePaySuccess, "") }
                showFragment(fragment)
            }
            AptitudeDataSource.sellerStatus.failedStatus -> showState(AptitudeDataSource.stateFailed, "")
            else -> showState(AptitudeDataSource.stateWait, "")
        }
    }

    /**
     * 已实名：填写身份与店铺信息。Once the store is added the status is asked again.
     */
    fun showCertResult(entity: CertResultEntity) {
        val fragment = FillInformationFragment()
        // The entity is Serializable so it can travel in the arguments Bundle. showState uses the
        // same resultDataKey for an Int, but each fragment gets its own Bundle, so the two uses
        // never meet.
        fragment.arguments = Bundle().apply { putSerializable(AptitudeStateFragment.resultDataKey, entity) }
        fragment.addStoreCallback = { refreshStatus() }
        showFragment(fragment)
    }

    private fun showState(state: Int, url: String) {
        val fragment = AptitudeStateFragment()
        fragment.arguments = Bundle().apply {
            putInt(AptitudeStateFragment.resultDataKey, state)
            putString(AptitudeStateFragment.urlDataKey, url)
        }
        // The activity itself is the callback, so onResult below receives the state page's button.
        fragment.resultCallback = this
        showFragment(fragment)
    }

    /**
     * The state page's button: a failed application is filled in again, every other state closes.
     */
    override fun onResult(resultCode: Int) {
        // stateFailed is 2, so a failed page's button returns to the start page. stateWait 1,
        // stateSuccess 3 and statePaySuccess 4 close the activity.
        if (resultCode == AptitudeDataSource.stateFailed) {
            showPending()
        } else {
            finish()
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace drops the previous page and nothing is put on a back stack.
        // commitAllowingStateLoss lets a step change arrive after onSaveInstanceState without an
        // exception, but that change is lost if the state is restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.aptitude_container, fragment)
                .commitAllowingStateLoss()
    }
}
