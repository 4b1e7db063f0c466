/*
 * Shows the result of a store aptitude application. renderState reads a state code and a URL from
 * the fragment arguments, then sets the icon, title, description and button text for the wait,
 * failed, success or pay-success state. Only the success state shows the QR view, and only with a
 * non-empty URL does it start a bitmap load. QrBitmapCallback later stores that bitmap in
 * qrBitmap. The state button's tap goes to AptitudeClickListener, which gets this fragment and the
 * state code.
 */
package app.live.aptitude

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.fragment.MvvmFragment
import app.serviceinfo.AppContextHolder
import app.image.FrescoLoader
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R

class AptitudeStateFragment : MvvmFragment<AptitudeViewModel>() {
    /**
     * QrBitmapCallback fills this once the QR image loads. StoragePermissionListener reads it to
     * save the image and sets it back to null afterwards, so it stays null outside the success
     * state.
     */
    var qrBitmap: Bitmap? = null
    var resultCallback: ResultCallback? = null
    /**
     * Lateinit, so reading it before initViews throws. It is built from the host activity, which
     * must be attached at that point.
     */
    lateinit var rxPermissions: RxPermissions

    override fun getLayoutId(): Int = R.layout.fragment_state_result

    override fun getViewModelClass(): Class<AptitudeViewModel> = AptitudeViewModel::class.java

    override fun initViews() {
        rxPermissions = RxPermissions(activity!!)
        renderState()
    }

    // Fills icon, texts, button and QR code according to the state passed in the arguments
    private fun renderState() {
        // Both argument keys are required. A missing value or missing arguments bundle gives null,
        // and casting null to Int or String throws.
        val appState = arguments?.get(resultDataKey) as Int
        val appUrl = arguments?.get(urlDataKey) as String
        // The branches compare against four state constants. Any other code skips them all, so the
        // layout keeps its default texts, but the button below still gets a listener.
        if (appState == AptitudeDataSource.stateWait) {
            val mIvState: ImageView = requireView().findViewById(R.id.aptitude_state_icon)
            mIvState.setBackgroundResource(R.drawable.aptitude_state_wait)
            val mTvTitle = requireView().findViewById<TextView>(R.id.aptitude_state_title)
            mTvTitle.text = AppContextHolder.getString(R.string.aptitude_state_wait)
            val mTvDesc = requireView().findViewById<TextView>(R.id.aptitude_state_desc)
            mTvDesc.text = AppContextHolder.getString(R.string.aptitude_state_wait_desc)
            val mBtnAptitude = requireView().findViewById<TextView>(R.id.aptitude_state_btn)
            mBtnAptitude.text = AppContextHolder.getString(R.string.aptitude_back_btn)

            var mvQrcode: SimpleDraweeView = requireView().findViewById(R.id.aptitude_state_qrccode)
            mvQrcode.visibility = View.GONE
        } else if (appState == AptitudeDataSource.stateFailed) {
            val mIvState: ImageView = requireView().findViewById(R.id.aptitude_state_icon)
            mIvState.setBackgroundResource(R.drawable.aptitude_state_failed)
            val mTvTitle = requireView().findViewById<TextView>(R.id.aptitude_state_title)
            mTvTitle.text = AppContextHolder.getString(R.string.aptitude_state_failed)
            val mTvDesc = requireView().findViewById<TextView>(R.id.aptitude_state_desc)
            mTvDesc.text = AppContextHolder.getString(R.string.aptitude_state_failed_desc)
            val mBtnAptitude = requireView().findViewById<TextView>(R.id.aptitude_state_btn)
            mBtnAptitude.text = AppContextHolder.getString(R.string.aptitude_rewrite_btn)

            var mvQrcode: SimpleDraweeView = requireView().findViewById(R.id.aptitude_state_qrccode)
            mvQrcode.visibility = View.GONE
        } else if (appState == AptitudeDataSource.stateSuccess) {
            val mIvState: ImageView = requireView().findViewById(R.id.aptitude_state_icon)
            mIvState.setBackgroundResource(R.drawable.aptitude_state_success)
            val mTvTitleDesc = requireView().findViewById<TextView>(R.id.aptitude_state_desc)
            mTvTitleDesc.text = AppContextHolder.getString(R.string.aptitude_state_success_desc)
            val mTvTitle = requireView().findViewById<TextView>(R.id.aptitude_state_title)
            mTvTitle.text = AppContextHolder.getString(R.string.aptitude_state_success)
            val mtvButton = requireView().findViewById<TextView>(R.id.aptitude_state_btn)
            mtvButton.text = AppContextHolder.getString(R.string.aptitude_save_qrcode_btn)

            val mvQrcode: SimpleDraweeView = requireView().findViewById(R.id.aptitude_state_qrccode)
            mvQrcode.visibility = View.VISIBLE
            // With an empty URL the QR view stays visible but blank and qrBitmap stays null. A
            // later save then only shows the loading toast.
            if (!TextUtils.isEmpty(appUrl)) {
                // The load finishes asynchronously; QrBitmapCallback then writes qrBitmap and sets
                // it on this same view.
                FrescoLoader.loadBitmap(0, appUrl, 0, 0,
                    QrBitmapCallback(this))
            }
        } else if (appState == AptitudeDataSource.statePaySuccess) {
            val mIvState: ImageView = requireView().findViewById(R.id.aptitude_state_icon)
            mIvState.setBackgroundResource(R.drawable.aptitude_pay_success)
            val mTvTitle = requireView().findViewById<TextView>(R.id.aptitude_state_title)
            mTvTitle.text = AppContextHolder.getString(R.string.pay_success)
            val mtvButton = requireView().findViewById<TextView>(R.id.aptitude_state_btn)
            mtvButton.text = AppContextHolder.getString(R.string.aptitude_tostore)
            val mTvDesc = requireView().findViewById<TextView>(R.id.aptitude_state_desc)
            mTvDesc.text = AppContextHolder.getString(R.string.pay_success_desc)

            val mvQrcode: SimpleDraweeView = requireView().findViewById(R.id.aptitude_state_qrccode)
            mvQrcode.visibility = View.GONE
        }


        // The button is looked up again after the branches so that every state, including an
        // unknown code, gets a listener carrying the code it was rendered with.
        val mBtnAptitude: TextView = requireView().findViewById(R.id.aptitude_state_btn)
        mBtnAptitude.setOnClickListener(AptitudeClickListener(this, appState))
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ResultCallback {
        fun onResult(resultCode: Int)
    }

    companion object {
        /**
         * Argument keys read by renderState: the state code is under resultDataKey and the QR
         * image URL under urlDataKey.
         */
        val resultDataKey = "EXTRA_RESULT_DATA"
        val urlDataKey = "EXTRA_URL_DATA"
    }

}
