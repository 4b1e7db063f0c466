/*
 * Collects a store's name, phone, email, area, goods categories and detailed address, then passes
 * them to a host callback. Tapping the area or category field asks the view model for data. The
 * observers in initData then open a picker when that data arrives. Picker choices are kept in
 * mAreaId, mCategory and mCategoryName, which the next button reads. The next button checks every
 * input before calling mCallback.
 */
package com.wellara.eos.storeaptitudecomponent.fragment

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.wellara.eos.aptitude.adapter.GoodsCategoryAdapter
import com.wellara.eos.aptitude.widget.GoodsCategoryPicker
import com.wellara.eos.aptitude.widget.city.CityPicker
import app.base.fragment.MvvmFragment
import app.login.LoginViewModel
import app.util.ToastUtil
import com.wellara.eos.basecomponent.util.listener.ClickListener
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity
import app.util.CollectionUtils
import kotlinx.android.synthetic.main.fragment_fill_store_information.*

class FillStoreFragment : MvvmFragment<AptitudeViewModel>() {

    override fun getViewModelClass(): Class<AptitudeViewModel> {
        return AptitudeViewModel::class.java
    }

    override fun initData() {
        // Each area result opens a new CityPicker, so this only fires after requestArea from the
        // area field's click. The pick stores the numeric id in mAreaId and shows the text in the
        // area field.
        viewModel.areaData().observe(this,  { chinaModel ->
            chinaModel?.let {
                CityPicker(context, object : CityPicker.OnCityPickListener {
                    override fun onCityPicked(areaList: String?, areaId: Int) {
                        this@FillStoreFragment.mAreaId = areaId
                        fill_information_store_area.setContent(areaList)
                    }
                }, chinaModel).showPicker()
            }
        })
        // A null payload or an empty category list shows a failure toast and opens no picker.
        viewModel.goodsCategoryData().observe(this,  { goodsCatEntity ->
            if (goodsCatEntity == null || CollectionUtils.isEmpty(goodsCatEntity.category)) {
                ToastUtil.show("操作失败")
                return@observe
            }
            val picker = GoodsCategoryPicker(context,
                object : GoodsCategoryAdapter.OnCategorySelectListener {
                    override fun onCategorySelected(goodsCatInfo: SparseArray<GoodsCatEntity.GoodsCatInfo>?) {
                        // Both builders are cleared before the empty check. A selection with
                        // nothing in it therefore leaves mCategory empty, and the next button's
                        // category check then stops submission.
                        mCategory.delete(0, mCategory.length)
                        mCategoryName.delete(0, mCategoryName.length)
                        if (goodsCatInfo == null || goodsCatInfo.size() == 0) {
                            return
                        }
                        // SparseArray is walked by index, and keyAt turns each index into its key,
                        // so items come out in ascending key order.
                        for (i in 0 until goodsCatInfo.size()) {
                            val item = goodsCatInfo.get(goodsCatInfo.keyAt(i))
                            if (item != null) {
                                mCategoryName.append(item.catName?.toString(),",")
                                mCategory.append(item.catId.toString(),",")
                            }
                        }
                        // The loop leaves a trailing comma, which is removed here. For example,
                        // ids 3 and 7 build "3,7," and end up as "3,7".
                        if(mCategoryName.isNotEmpty()){
                            mCategoryName.deleteCharAt(mCategoryName.length - 1)
                            fill_information_store_class.setContent(mCategoryName.toString())
                        }
                        if(mCategory.isNotEmpty()){
                            mCategory.deleteCharAt(mCategory.length - 1)
                        }
                    }
                })
            picker.setData(goodsCatEntity)
            picker.showPicker()
        } )
        // Only non-empty messages from the view model are shown.
        viewModel.messageData().observe(this, { if (!TextUtils.isEmpty(it)) ToastUtil.show(it) })
    }

    override fun initViews() {
        fill_information_store_area.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                viewModel.requestArea()
            }
        })
        fill_information_store_class.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                viewModel.requestGoodsCategory()
            }
        })
        fill_information_store_name.setFillInformationFocus {
            // A blank name never triggers the server check and is not recorded as the old name.
            if( TextUtils.isEmpty(fill_information_store_name.getContent())){
                return@setFillInformationFocus
            }
            // The name check runs only when the text differs from the last value checked, so
            // refocusing an unchanged name sends no new request.
            if( !fill_information_store_name.getContent().equals(mOldStoreName)){
                mViewModel.checkStoreName(LoginViewModel.getInstance().getUidOrZero(),fill_information_store_name.getContent())
            }
            mOldStoreName = fill_information_store_name.getContent()
        }
        fragment_fill_store_next.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                // Checks run in this fixed order and stop at the first failure, so one tap shows
                // at most one message.
                if (TextUtils.isEmpty(fill_information_store_name.getContent())) {
                    ToastUtil.show("请填写店铺昵称")
                    return
                }
                if (TextUtils.isEmpty(fill_information_store_phone.getContent())) {
                    ToastUtil.show("请填写联系电话")
                    return
                }
                // The area needs both shown text and a picked id; -1 means no pick has happened.
                if (TextUtils.isEmpty(fill_information_store_area.getContent()) || mAreaId == -1) {
                    ToastUtil.show("请选择联系地址")
                    return
                }
                if (TextUtils.isEmpty(fill_information_store_email.getContent())) {
                    ToastUtil.show("请填写电子邮箱")
                    return
                }
                if (TextUtils.isEmpty(mCategory)) {
                    ToastUtil.show("请选择店铺分类")
                    return
                }
                if (TextUtils.isEmpty(fill_information_store_detail_area.text)) {
                    ToastUtil.show("请填写详细地址")
                    return
                }
                // Because of the safe call, a form that passes every check does nothing when no
                // callback has been set. The category is sent as the comma-joined id string.
                mCallback?.onSubmit(
                    fill_information_store_name.getContent(),
                    fill_information_store_phone.getContent(),
                    fill_information_store_email.getContent(),
                    mAreaId,
                    mCategory.toString(),
                    fill_information_store_detail_area.text.toString()
                )
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fill_store_information
    }

    // Starts empty, so the first non-blank name always differs and is checked.
    var mOldStoreName: String? = ""
    var mAreaId = -1
    // Holds the selected category ids joined by commas; mCategoryName holds the matching names for
    // display.
    var mCategory = StringBuilder()
    var mCategoryName = StringBuilder()
    var mCallback: ResultCallback? = null


    // The host implements this to receive the checked form values from the next button.
    interface ResultCallback {
        fun onSubmit(storeName: String?, phone: String?, email: String?, areaId: Int?,
                     category: String?,  detailArea: String?)
    }

}
