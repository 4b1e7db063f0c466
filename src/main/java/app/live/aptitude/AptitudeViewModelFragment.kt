package app.live.aptitude

import android.widget.TextView
import app.base.fragment.BaseMvvmFragment
import app.locator.ServiceLocator
import com.wellara.eos.EOSWebview
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.obronix.common.serviceinfo.api.ServiceInfoService

class AptitudeViewModelFragment : BaseMvvmFragment<AptitudeViewModel>() {
    /**
     * Invoked after payment succeeds. While it is null, success is ignored.
     */
    var successCallback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_payment

    override fun createViewModel(): Class<AptitudeViewModel> = AptitudeViewModel::class.java

    override fun initView() {
        val payButton = view?.findViewById<TextView>(R.id.aptitude_state_btn)
        payButton?.setOnClickListener(PayButtonClickListener(this))
        initWebView()
    }

    private fun initWebView() {
        // The service lookup is force-unwrapped, so a missing ServiceInfoService throws here.
        val url = ServiceLocator.getInstance().getService(ServiceInfoService::class.java)!!.getUrl(
            "EOS_H5_JOINAPPLY")
        val mWebView = view?.findViewById<EOSWebview>(R.id.webview_payment)
        mWebView?.loadAtomUrl(url)
    }

    override fun subscribe() {
        // Bound to this fragment's lifecycle, so pay data is delivered only while it is started.
        viewModel.wxPayLiveData.observe(this, WxPayObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
