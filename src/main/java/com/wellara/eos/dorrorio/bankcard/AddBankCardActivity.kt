/*
 * Collects a bank card number, bank name and card region, then asks AddBankCardViewModel to bind
 * the card. initView looks up the views and attaches listeners from pay.input, so it must run
 * before any of them fire. The bank chooser result and setBankRegion both call checkEnable, which
 * enables the next button only when the name, number and region checks all pass. initData observes
 * the view model's full-name and bind-result data.
 */
package com.wellara.eos.dorrorio.bankcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.constraint.Group
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.serviceinfo.AppContextHolder
import app.util.ContextUtils
import app.base.font.TypefaceCache
import app.util.statusbar.StatusBarUtils
import pay.input.AddressPickerClickListener
import pay.input.BankCardToggleListener
import pay.input.BankFullNameObserver
import pay.input.BankNameCallback
import pay.input.BankNameTextWatcher
import pay.input.BindResultObserver
import pay.input.CardNumberWatcher
import pay.input.ChooseBankClickListener
import pay.input.FocusEditTextRunnable
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.dalrovel.address.AddressModel
import com.wellara.eos.dorrorio.R

class AddBankCardActivity : BaseMvvmActivity<AddBankCardViewModel>() {

    companion object {

        const val REQUEST_CODE_CHOOSE_BANK = 101

        const val ARG_IS_SHOP_KEY = "key_arg_is_shop"

        /**
         * Does nothing for a null context; a null isShop is stored as a null extra, which
         * getBooleanExtra in initView reads back as false.
         */
        fun start(context: Context?, isShop: Boolean?) {
            context ?: return
            Intent(context, AddBankCardActivity::class.java).run {
                putExtra(ARG_IS_SHOP_KEY, isShop)
                ContextUtils.startActivitySafely(context, this)
            }
        }
    }

    var mEtCardNum: EditText? = null
    var mTvChooseBankName: TextView? = null
    var mTvBankName: TextView? = null
    var mTvCardRegion: TextView? = null
    var mTvNext: TextView? = null
    var mTvCardChooseRegion: TextView? = null
    var mTvFullBankName: TextView? = null
    var mAddressModel: AddressModel? = null
    var mFullNameGroup: Group? = null
    var mIsShop = false
    var mBankName = ""
    var mBankFullName = ""
    var mBankCardNum = ""
    var mSubBankCode = ""

    override fun getViewModelClass(): Class<AddBankCardViewModel> {
        return AddBankCardViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_bankcard
    }

    /**
     * Only a successful chooser result with a non-empty bank_name is applied; choosing "其他银行"
     * reveals the full-name group, which verifyBankName then requires to be filled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_BANK -> {
                    data?.run {
                        getStringExtra("bank_name")?.run {
                            if (isNotEmpty()) {
                                mBankName = this
                                mTvBankName?.text = mBankName
                                mTvChooseBankName?.visibility = View.GONE
                                if (mBankName == "其他银行") {
                                    mFullNameGroup?.visibility = View.VISIBLE
                                } else {
                                    mFullNameGroup?.visibility = View.GONE
                                }
                                checkEnable()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.bankInfo.bankFullName.observe(this, BankFullNameObserver(this))
        viewModel.bankInfo.bindResult.observe(this, BindResultObserver(this))
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
        // A missing extra defaults to false, so addBankCard then sends the non-shop account type.
        mIsShop = intent.getBooleanExtra(ARG_IS_SHOP_KEY, false)
        mFullNameGroup = findViewById(R.id.group_full_name)
        mTvCardChooseRegion = findViewById(R.id.tv_card_choose_region)
        mTvCardRegion = findViewById(R.id.tv_card_region)
        mEtCardNum = findViewById(R.id.et_card_num)
        mEtCardNum?.let {
            it.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().resources.assets)
        }
        mEtCardNum?.let { it.addTextChangedListener(CardNumberWatcher(it, BankNameCallback(this))) }
        // Posted so the runnable runs on the main thread after initView returns rather than during
        // it.
        mEtCardNum?.post(FocusEditTextRunnable(this))
        mTvNext = findViewById(R.id.tv_next)
        mTvBankName = findViewById(R.id.tv_bank_name)
        mTvChooseBankName = findViewById(R.id.tv_choose_bank_name)
        mTvNext?.setOnClickListener(BankCardToggleListener(this))
        findViewById<EditText>(R.id.et_bank_full_name).addTextChangedListener(BankNameTextWatcher(this))
        findViewById<View>(R.id.view1)?.setOnClickListener(ChooseBankClickListener(this))
        findViewById<View>(R.id.view2)?.setOnClickListener(AddressPickerClickListener(this))
    }

    /**
     * The model is stored before the null check, so passing null clears the region and
     * verifyBankRegion fails afterwards.
     */
    fun setBankRegion(addressModel: AddressModel?) {
        mAddressModel = addressModel
        addressModel ?: return
        mTvCardChooseRegion?.visibility = View.GONE
        // The region text joins province, city and district with single spaces.
        mTvCardRegion?.text = "${addressModel.provinceSelected} ${addressModel.citySelected} ${addressModel.districtSelected}"
        checkEnable()
    }

    fun checkEnable() {
        // Example: a 16-character number and a full region, but bank "其他银行" with an empty full
        // name, leaves the button disabled.
        mTvNext?.isEnabled = verifyBankName() && verifyBankCard() && verifyBankRegion()
    }

    private fun verifyBankCard(): Boolean {
        // Counts characters only, so 15 characters fail and 16 or more pass.
        return mBankCardNum.length >= 16
    }

    private fun verifyBankName(): Boolean {
        if (mBankName.isEmpty()) {
            return false
        } else if (mBankName == "其他银行" && mBankFullName.isEmpty()) {
            return false
        }
        return true
    }

    fun querySubBank() {
        viewModel.querySubBank(mBankFullName, 1)
    }

    fun addBankCard() {
        // Does nothing when no region has been set; otherwise sends the region parts from the
        // address model together with the stored bank fields.
        mAddressModel?.run {
            // 店铺账户传1,否则传2
            viewModel.addBankCard(mBankCardNum, mBankName, provinceSelected, citySelected, districtSelected, mBankFullName, mSubBankCode, if (mIsShop) { 1 } else { 2 })
        }
    }

    private fun verifyBankRegion(): Boolean {
        // A region counts only when province, city and district are all non-empty.
        mAddressModel ?: return false
        return mAddressModel!!.provinceSelected.isNotEmpty() && mAddressModel!!.citySelected.isNotEmpty() && mAddressModel!!.districtSelected.isNotEmpty()
    }
}
