/*
 * Validates the store form when "next" is clicked and passes the values to the host through
 * resultCallback.
 */
package app.fill.info

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.ui.listener.ViolentClickListener
import app.util.ToastUtil
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

/**
 * 下一步listener
 */
class NextClickListener(val fragment: FillStoreFragment) : ViolentClickListener() {
    /**
     * Checks run in a fixed order: name, phone, area, email, category, detailed address. The first
     * failure shows a toast and returns, so only one message appears per click.
     */
    override fun click(view: View) {
        if (TextUtils.isEmpty(fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent())) {
            ToastUtil.show("请填写店铺昵称")
            return
        }
        if (TextUtils.isEmpty(fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_phone).getContent())) {
            ToastUtil.show("请填写联系电话")
            return
        }

        // Both the visible label and the stored id must be set, so text in the area row alone is
        // not enough.
        if (TextUtils.isEmpty(fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_area).getContent())
                || fragment.areaId == -1) {
            ToastUtil.show("请选择联系地址")
            return
        }
        if (TextUtils.isEmpty(fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_email).getContent())) {
            ToastUtil.show("请填写电子邮箱")
            return
        }
        // categoryIds is a StringBuilder, which TextUtils.isEmpty accepts as a CharSequence. It is
        // empty until GoodsCategoryCallback records at least one selection.
        if (TextUtils.isEmpty(fragment.categoryIds)) {
            ToastUtil.show("请选择店铺分类")
            return
        }
        val detailedAddressEditText = fragment.requireView().findViewById<EditText>(R.id.fill_information_store_detail_area)
        if (TextUtils.isEmpty(detailedAddressEditText.text)) {
            ToastUtil.show("请填写详细地址")
            return
        }
        // The values are read again from the views at submit time. If resultCallback is null,
        // nothing is submitted.
        fragment.resultCallback?.onStoreInfoSubmitted(
                shopName = fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_name).getContent(),
                telephone = fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_phone).getContent(),
                email = fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_email).getContent(),
                areaId = fragment.areaId,
                goodsCatId = fragment.categoryIds.toString(),
                detailedAddress = fragment.requireView().findViewById<EditText>(R.id.fill_information_store_detail_area).text.toString()
        )
    }
}
