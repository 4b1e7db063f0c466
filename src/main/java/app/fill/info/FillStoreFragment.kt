/*
 * Holds the store details step of the application. Clicking the area row or the category row asks
 * the view model for data. AreaObserver and CategoryObserver turn that data into picker dialogs,
 * and the pickers write back into areaId, categoryIds and categoryNames. When the name field
 * leaves focus, a store name check is requested. NextClickListener reads the views and these
 * fields to validate the form and submit it through resultCallback.
 */
package app.fill.info

import android.text.TextUtils
import android.widget.Button
import app.base.fragment.MvvmFragment
import app.login.LoginViewModel
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

class FillStoreFragment : MvvmFragment<AptitudeViewModel>() {

    /**
     * Implemented by the host fragment to receive the validated store fields.
     */
    interface ResultCallback {
        fun onStoreInfoSubmitted(shopName: String?, telephone: String?, email: String?,
                              areaId: Int?, goodsCatId: String?,
                              detailedAddress: String?)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fill_store_information

    /**
     * If this is null, a fully valid submit does nothing.
     */
    var resultCallback: ResultCallback? = null

    /**
     * -1 means no area has been picked yet. NextClickListener rejects the form while the value is
     * -1.
     */
    var areaId = -1
    /**
     * Selected category ids joined by commas, for example "3,7". This string is sent as
     * goodsCatId.
     */
    var categoryIds = StringBuilder()
    var categoryNames = StringBuilder()
    /**
     * Starts as "", so the first non-empty name always differs from it and triggers a check.
     */
    var oldStoreName: String? = ""
    override fun getViewModelClass(): Class<AptitudeViewModel> =
            AptitudeViewModel::class.java

    override fun initViews() {

        requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_area)
                .setOnClickListener(StoreAreaClickListener(this))

        requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_class)
                .setOnClickListener(StoreClassClickListener(this))

        with(requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name)) {
            // An empty name skips the check and leaves oldStoreName unchanged.
            fillInformationFocus =
                    {
                        if (!TextUtils.isEmpty(requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent())) {

                            // The name check runs only when the new text differs from the
                            // previous name. With old "abc", new "abc" skips the check while new
                            // "abcd" and "xy" run it.
                            if (requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent() != oldStoreName) {
                                viewModel.getShopNameResultEntity(LoginViewModel.getInstance().uidOrZero, requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent())
                            }

                            // Updated whether or not the check ran, so the next comparison uses
                            // the latest text.
                            oldStoreName = requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent()
                        }
                    }
        }
        requireView().findViewById<Button>(R.id.fragment_fill_store_next).setOnClickListener(NextClickListener(this))
    }

    override fun initData() {
        // AreaObserver and CategoryObserver open the pickers once the data requested by the row
        // clicks arrives.
        viewModel.cityLiveData.observe(this, AreaObserver(this))
        viewModel.goodsLiveData.observe(this, CategoryObserver(this))
        viewModel.idFrontLiveData.observe(this, ToastObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
