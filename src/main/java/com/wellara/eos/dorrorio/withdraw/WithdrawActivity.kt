/*
 * Runs a withdrawal screen where the user sees an available balance, types an amount with at most
 * two decimal places and submits it to either a WeChat account or a bank card; the intent extras
 * choose which. initView reads the extras, finds the views, attaches listener objects and requests
 * the amount data. initData subscribes observers from app.withdraw.ui to the login and withdraw
 * LiveData. Each of those helpers is given this activity, so it can reach the public fields and
 * methods here. Every onResume checks the binding again, so the bound and unbound view groups
 * follow the latest account state.
 */
package com.wellara.eos.dorrorio.withdraw

import android.content.Context
import android.content.Intent
import android.support.annotation.Dimension
import android.support.constraint.Group
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.dorrorio.R
import app.login.LoginViewModel
import app.withdraw.ui.AddBankCardClickListener
import app.withdraw.ui.AmountTextWatcher
import app.withdraw.ui.BankCardObserver
import app.withdraw.ui.DecimalInputFilter
import app.withdraw.ui.LoadingObserver
import app.withdraw.ui.UserActionClickListener
import app.withdraw.ui.WithdrawAmountObserver
import app.withdraw.ui.WithdrawHistoryClickListener
import app.withdraw.ui.WithdrawResultObserver
import app.withdraw.ui.WithdrawSubmitClickListener
import app.withdraw.ui.WithdrawTokenListener
import service.registry.ServiceRegistry
import app.contract.PaymentHandler
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import app.base.font.TypefaceCache
import app.serviceinfo.AppContextHolder
import java.math.BigDecimal
import java.math.RoundingMode
class WithdrawActivity : BaseMvvmActivity<WithdrawViewModel>() {


    /**
     * Read from KEY_ARG_IS_SHOP in initView. It picks the bank-card query code (1 when true, 2
     * when false) and is passed through to the amount request.
     */
    var isShop: Boolean = false
    var mHasBind: Boolean = false
    /**
     * Only WITHDRAW_TYPE_WECHAT gets its own branch. Any other value, not just WITHDRAW_TYPE_BANK,
     * takes the bank-card path in checkBindInfo and initView.
     */
    var mWithdrawType: Int = 0
    //提现类型
    var availableAmount: Float = 0f
    //可提现金额
    var minAmount: Float = 0f

    var mTitleBar: EosTitleBar? = null
    var bindView: View? = null
    var mBindGroup: Group? = null
    var mBindedGroup: Group? = null
    var mTvBalanceAmount: TextView? = null
    var mEtWithdrewAmount: EditText? = null
    var mTvWithdrawAccount: TextView? = null
    var mTvWithdrawAccountNum: TextView? = null
    var mImgWithdrawType: ImageView? = null
    var mTvWithdrawType: TextView? = null
    var mTvState: TextView? = null

    var mTvWithdraw: TextView? = null

    var amount: Float? = 0F

    var loading: Boolean = false
    private var tokenListener: WithdrawTokenListener? = null
    companion object {

        const val WITHDRAW_TYPE_WECHAT = 0
        const val WITHDRAW_TYPE_BANK = 1
        const val KEY_ARG_IS_SHOP = "key_arg_is_shop"
        const val KEY_ARG_WITHDRAW_TYPE = "key_arg_withdraw_type"

        /**
         * A null context makes this do nothing. Both arguments travel as extras under the keys
         * above, and initView reads them back.
         */
        fun start(context: Context?, isShop: Boolean, withdrawType: Int) {
            context?.let {
                val intent = Intent(it, WithdrawActivity::class.java)
                intent.putExtra(WithdrawActivity.KEY_ARG_IS_SHOP, isShop)
                intent.putExtra(WithdrawActivity.KEY_ARG_WITHDRAW_TYPE, withdrawType)
                ContextUtils.startActivitySafely(context, intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //刷新绑定信息
        checkBindInfo()
    }

    override fun getLayoutId() = R.layout.activity_withdraw

    /**
     * 检查绑定信息，是否可以提现
     */
    private fun checkBindInfo() {
        // Called from onResume, so the check runs on first show and again on every return to the
        // screen. Results come back through the LiveData observers registered in initData, not as
        // a return value.
        if (mWithdrawType == WITHDRAW_TYPE_WECHAT) {
            //查看是否绑定微信
            LoginViewModel.getInstance().queryPhoneBindInfo()
        } else {
            //银行卡信息
            viewModel.getBankCardInfo(LoginViewModel.getInstance().getUidOrZero(), if (isShop) 1 else 2)
        }
    }

    /**
     * 获取提现金额信息
     */
    private fun getWithdrawAmount() {
        // Passes the uid as nullable, taken straight from userLiveData; the bank query above uses
        // getUidOrZero instead.
        viewModel.getWithdrawAmount(LoginViewModel.getInstance().userLiveData.value?.uid, isShop)
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
        // If the extras are missing, the screen defaults to a non-shop WeChat withdrawal.
        isShop = intent.getBooleanExtra(KEY_ARG_IS_SHOP, false)
        mWithdrawType = intent.getIntExtra(KEY_ARG_WITHDRAW_TYPE, WithdrawActivity.WITHDRAW_TYPE_WECHAT)

        mTitleBar = findViewById(R.id.title_bar)
        // The title bar must have a right-hand view, because the !! throws a NullPointerException
        // when either the bar or page_right is null.
        mTitleBar?.page_right!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mTitleBar?.page_right!!.setOnClickListener(WithdrawHistoryClickListener(this))//提现记录

        bindView = findViewById(R.id.view1)
        // This add-card listener is the starting action; checkBindWeChat later replaces it with
        // null or UserActionClickListener.
        bindView?.setOnClickListener(AddBankCardClickListener(this))
        mBindGroup = findViewById(R.id.group_bind)
        mBindedGroup = findViewById(R.id.group_binded)
        mTvBalanceAmount = findViewById(R.id.tv_balance_amount)
        mTvWithdrawAccount = findViewById(R.id.tv_withdraw_account)
        mTvWithdrawAccountNum = findViewById(R.id.tv_withdraw_account_num)
        mImgWithdrawType = findViewById(R.id.iv_withdraw)
        mTvWithdrawType = findViewById(R.id.tv_bind_withdraw)
        mTvState = findViewById(R.id.tv_state)
        mTvWithdraw = findViewById(R.id.tv_withdraw)

        // The screen starts in the unbound state until a binding result arrives.
        mBindGroup?.visibility = View.VISIBLE
        mBindedGroup?.visibility = View.GONE
        mEtWithdrewAmount = findViewById(R.id.et_withdraw_amount)
        // The filter is set before the watcher is attached, so text that reaches AmountTextWatcher
        // has already been limited to two decimal places.
        mEtWithdrewAmount?.filters = arrayOf<InputFilter>(DecimalInputFilter(2))
        mEtWithdrewAmount?.addTextChangedListener(AmountTextWatcher(this))

        val tvSymbol = findViewById<TextView>(R.id.tv_symbol_rmb)
        tvSymbol.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        if (mWithdrawType == WITHDRAW_TYPE_WECHAT) {
            //微信
            mTvWithdrawAccount?.text = AppContextHolder.getString(R.string.wechat_account)
            mImgWithdrawType?.setBackgroundResource(R.drawable.ic_wechat)
            mTvWithdrawType?.text = AppContextHolder.getString(R.string.bind_wechat)
        } else {
            //银行卡
            mTvWithdrawAccount?.text = AppContextHolder.getString(R.string.bank_account)
            // Only the bank icon is resized, to 14dp square and converted to pixels; the WeChat
            // icon keeps its layout size.
            mImgWithdrawType?.layoutParams?.height = ContextUtils.dp2px(this, 14F)
            mImgWithdrawType?.layoutParams?.width = ContextUtils.dp2px(this, 14F)
            mImgWithdrawType?.setBackgroundResource(R.drawable.ic_add_bank_card)
            mTvWithdrawType?.text = AppContextHolder.getString(R.string.bind_bank)
        }

        //点击提现
        mTvWithdraw?.setOnClickListener(WithdrawSubmitClickListener(this))

        // Runs after the watcher is attached, so the setText("") inside fillAmount also reaches
        // AmountTextWatcher, and the screen shows zeros until the real amounts arrive.
        fillAmount(0F, 0F)
        //获取提现金额信息
        getWithdrawAmount()
    }

    override fun initData() {

        /**
         * 绑定微信结果
         */
        LoginViewModel.getInstance().weixinBoundLiveData.observe(this, LoadingObserver(this))

        /**
         * 银行卡信息
         */
        viewModel.withdrawDataSource.bankCardInfo.observe(this, BankCardObserver(this))

        /**
         * 提现结果
         */
        viewModel.withdrawDataSource.withdrawResult.observe(this, WithdrawResultObserver(this))

        /**
         * 提现信息
         */
        viewModel.withdrawDataSource.withdrawAmount.observe(this, WithdrawAmountObserver(this))
    }

    override fun getViewModelClass(): Class<WithdrawViewModel> {
        return WithdrawViewModel::class.java
    }

    /**
     * available 可提现金额
     * minNum 最小提现金额
     */
    fun fillAmount(available: Float, minNum: Float) {
        mTvBalanceAmount?.let {
            // The balance uses Float.toString, so a value of 5 shows as "5.0", not "5.00".
            val textAvailableAmount = String.format(AppContextHolder.getString(R.string.withdraw_available_amount, available.toString()))
            it.text = textAvailableAmount
        }

        // Clears whatever the user typed every time new amounts are filled in.
        mEtWithdrewAmount?.setText("")

        mEtWithdrewAmount?.let {
            val hintStr = String.format(AppContextHolder.getString(R.string.withdraw_tips), minNum.toString())
            it.hint = hintStr
        }
    }

    /**
     * 根据是否绑定微信刷新绑定信息
     */
    fun checkBindWeChat(isBind: Boolean) {
        // Records the state before the views change. When bound, the click action is removed and
        // the WeChat nickname is shown, which is empty if the profile is still null.
        mHasBind = isBind
        if (mHasBind) {
            bindView?.setOnClickListener(null)
            mBindGroup?.visibility = View.GONE
            mBindedGroup?.visibility = View.VISIBLE

            mTvWithdrawAccountNum?.text = LoginViewModel.getInstance().userLiveData.value?.profile?.wechatNick
        } else {
            //未绑定
            mBindGroup?.visibility = View.VISIBLE
            mBindedGroup?.visibility = View.GONE
            // Restores a tap action on the bind area, this time UserActionClickListener rather
            // than the add-card listener set in initView.
            bindView?.setOnClickListener(UserActionClickListener)
        }
    }

    fun setEditTextHintWithSize(editText: EditText?, hintText: String?, @Dimension size: Int) {
        // An empty or null hint leaves the current hint as it is.
        if (!TextUtils.isEmpty(hintText)) {
            val ss = SpannableString(hintText)
            // The true flag makes size a dip value, so it scales with screen density.
            val ass = AbsoluteSizeSpan(size, true)
            // The span covers the whole hint. It is copied into an immutable SpannedString before
            // it is set.
            ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            editText?.hint = SpannedString(ss)
        }
    }

    /**
     * 请求提现
     */
    fun applyWithdraw(moneyAmount: Int) {
        // Set before the request starts, so other code can see that a withdrawal is in progress.
        loading = true
        // PaymentHandler holds the listener weakly: the screen keeps it until the token comes.
        ServiceRegistry.getInstance().get(PaymentHandler::class.java).handlePayResult(WithdrawTokenListener(this, moneyAmount).also { tokenListener = it })
    }

    fun formatWithdrawAmount(amount: Float): Int {
        // Shifts the amount two places right and drops the rest. For example, 12.345f gives
        // "12.345", then 1234.5, then 1234. Going through toString keeps the float's binary error
        // out: 0.1f gives 10 and not a long fraction.
        return BigDecimal(amount.toString()).movePointRight(2).setScale(0, RoundingMode.DOWN).toInt()
    }

}
