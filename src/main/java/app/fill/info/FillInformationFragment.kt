/*
 * Hosts a two-step application form in one container. It starts with the identity card step
 * (FillCardFragment) and then swaps in the store step (FillStoreFragment). The children report
 * back through the two ResultCallback interfaces, and each callback copies its fields into one
 * shared EditStoreEntity. After the store step, the filled entity goes to viewModel.addStore, and
 * the result is watched through addStoreLiveData. The header step indicator moves from 0 to 1 when
 * the card step completes.
 */
package app.fill.info

import android.os.Bundle
import android.widget.ScrollView
import app.base.fragment.MvvmFragment
import app.live.aptitude.AptitudeStateFragment
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationHeadView

/**
 * Form for applying.
 */
class FillInformationFragment : MvvmFragment<AptitudeViewModel>(),
        FillCardFragment.ResultCallback, FillStoreFragment.ResultCallback {
    var addStoreCallback: (() -> Unit)? = null
    /**
     * Created in initViews. Both submit callbacks write into it, so it must exist before either
     * child can report.
     */
    lateinit var editStoreEntity: AptitudeViewModel.EditStoreEntity
    override fun getLayoutId(): Int = R.layout.fragment_fill_information

    override fun getViewModelClass(): Class<AptitudeViewModel> =
            AptitudeViewModel::class.java

    override fun initViews() {
        requireView().findViewById<FillInformationHeadView>(R.id.fragment_fill_information_head).setStep(0)
        //主播认证结果数据
        showPersonFragment(arguments?.get(AptitudeStateFragment.resultDataKey) as CertResultEntity)
        // The child transaction above is committed asynchronously, so the card step cannot call
        // back before this assignment runs.
        editStoreEntity = viewModel.EditStoreEntity()
    }

    override fun initData() {
        // The outcome of addStore is delivered to ErrorObserver, which is bound to this fragment's
        // lifecycle.
        viewModel.addStoreLiveData.observe(this, ErrorObserver(this))
    }

    /**
     * Replaces the card step in the shared container. It also makes this fragment the receiver of
     * the store step's submit callback.
     */
    private fun showStoreFragment() {
        childFragmentManager?.beginTransaction()
                ?.replace(R.id.fill_fragment_container, FillStoreFragment().apply {
                    resultCallback = this@FillInformationFragment
                })?.commitAllowingStateLoss()

        // Resets the scroll position so the new form is shown from its top instead of where the
        // previous step left off.
        requireView().findViewById<ScrollView>(R.id.fill_information_scroll).scrollTo(0, 0)

    }

    /**
     * Forwards the certification result to the card step under the same argument key that this
     * fragment received it with.
     */
    private fun showPersonFragment(certResultEntity: CertResultEntity) {
        childFragmentManager?.beginTransaction()
                ?.replace(R.id.fill_fragment_container, FillCardFragment().apply {
                    mCallback = this@FillInformationFragment
                    arguments = Bundle().apply { putSerializable(AptitudeStateFragment.resultDataKey, certResultEntity) }
                })?.commitAllowingStateLoss()
    }

    /**
     * Called by the card step. It stores the identity fields, advances the header to step 1 and
     * swaps in the store form.
     */
    override fun onCertSubmit(username: String?, idCard: String?, idFront: String?, idBack: String?) {
        editStoreEntity.username = username
        editStoreEntity.id_card = idCard
        editStoreEntity.id_front = idFront
        editStoreEntity.id_back = idBack
        requireView().findViewById<FillInformationHeadView>(R.id.fragment_fill_information_head).setStep(1)
        showStoreFragment()
    }

    /**
     * Called by the store step. The store fields join the identity fields already in
     * editStoreEntity, so one request carries both steps.
     */
    override fun onStoreInfoSubmitted(shopName: String?, telephone: String?, email: String?,
                                      areaId: Int?, goodsCatId: String?,
                                      detailedAddress: String?) {
        editStoreEntity.shop_name = shopName
        editStoreEntity.telephone = telephone
        editStoreEntity.email = email
        editStoreEntity.area_id = areaId
        editStoreEntity.goods_category = goodsCatId
        editStoreEntity.address = detailedAddress
        viewModel.addStore(editStoreEntity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
