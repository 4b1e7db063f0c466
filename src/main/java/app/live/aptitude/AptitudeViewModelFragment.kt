/*
 * Hosts the join-application web page and its pay button. initViews opens the page and wires the
 * button, and initData observes wxPayLiveData. A tap fetches a pay token, the view model turns it
 * into Wx pay data, WxPayObserver starts payment, and success reaches successCallback.
 */
package app.live.aptitude

import android.widget.TextView
import app.base.fragment.MvvmFragment
import service.registry.ServiceRegistry
import com.wellara.eos.EOSWebview
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.obronix.common.serviceinfo.api.ServiceInfoService

class AptitudeViewModelFragment : MvvmFragment<AptitudeViewModel>() {
    /**
     * PayResultCallback invokes this when payment succeeds; while it is null, success has no
     * effect here.
     */
    var successCallback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_payment

    override fun getViewModelClass(): Class<AptitudeViewModel> = AptitudeViewModel::class.java

    override fun initViews() {
        // Uses view?, so if there is no view the button and the web page are silently left unset.
        val payButton = view?.findViewById<TextView>(R.id.aptitude_state_btn)
        payButton?.setOnClickListener(PayButtonClickListener(this))
        initWebView()
    }

    private fun initWebView() {
        val url = ServiceRegistry.getInstance().get(ServiceInfoService::class.java)!!.getUrl(
            "EOS_H5_JOINAPPLY")
        val mWebView = view?.findViewById<EOSWebview>(R.id.webview_payment)
        mWebView?.openLink(url)
    }

    override fun initData() {
        viewModel.wxPayLiveData.observe(this, WxPayObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
