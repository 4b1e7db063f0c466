/*
 * Binds the wallet header row: it looks up its views once, styles them for shop or non-shop mode,
 * and shows zero amounts until data arrives. The isShop flag is fixed at construction. It picks
 * the wallet image and the income labels, whether the today-income group and the agreement link
 * appear, and where the withdraw button leads through WithdrawClickListener. onGetData later
 * refills the same views from a WalletHeaderEntity, and the create factory inflates the layout and
 * builds an instance.
 */
package app.wallet.ui

import android.support.constraint.Group
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.font.TypefaceCache
import app.serviceinfo.AppContextHolder
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.wallet.WalletHeaderEntity
import com.wellara.eos.dorrorio.wallet.WalletItem

class WalletHeaderViewHolder(itemView: View, val isShop: Boolean) : WalletBillAdapter.WalletViewHolder(itemView) {
    /**
     * findViewById returns null when the layout lacks an id, so each view is nullable and later
     * writes use ?. to skip missing views.
     */
    var walletImage: ImageView? = null
    var balanceAmount: TextView? = null
    var todayIncomeAmount: TextView? = null
    var totalIncomeAmount: TextView? = null
    var todayIncome: TextView? = null
    var totalIncome: TextView? = null
    /**
     * Only looked up in non-shop mode, so it stays null for shops.
     */
    var tvAgreement: TextView? = null
    var orderNum: TextView? = null
    var forecastSettleNum: TextView? = null
    var forecastSaleNum: TextView? = null
    var groupTodayIncome: Group? = null

    init {
        walletImage = itemView.findViewById(R.id.iv_wallet)
        balanceAmount = itemView.findViewById(R.id.tv_balance_amount)
        todayIncomeAmount = itemView.findViewById(R.id.tv_today_income_amount)
        totalIncomeAmount = itemView.findViewById(R.id.tv_total_income_amount)
        todayIncome = itemView.findViewById(R.id.tv_today_income)
        totalIncome = itemView.findViewById(R.id.tv_total_income)
        orderNum = itemView.findViewById(R.id.tv_order_num)
        forecastSettleNum = itemView.findViewById(R.id.tv_forecast_settle_num)
        forecastSaleNum = itemView.findViewById(R.id.tv_forecast_sale_num)
        groupTodayIncome = itemView.findViewById(R.id.group_today_income)
        if (!isShop) {
            tvAgreement = itemView.findViewById(R.id.tv_agreement)
            val part1: String = AppContextHolder.getString(R.string.tips_withdraw_agreement)
            val part2: String = AppContextHolder.getString(R.string.agreement_sep)
            // The text is the tip followed by the separator string.
            val ss = SpannableString(part1 + part2)
            // 文字底部添加下划线
            ss.setSpan(UnderlineSpan(), part1.length, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvAgreement?.text = ss
            // The whole TextView is clickable, not just the underlined part.
            tvAgreement?.setOnClickListener(AgreementClickListener)
            tvAgreement?.visibility = View.VISIBLE
        }
        // This lookup has no null check, so the layout must contain tv_withdraw or construction
        // throws.
        itemView.findViewById<TextView>(R.id.tv_withdraw).setOnClickListener(WithdrawClickListener(this))
        // All six numeric fields get the same bold typeface from TypefaceCache, requested once per
        // field.
        balanceAmount?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        todayIncomeAmount?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        totalIncomeAmount?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        orderNum?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        forecastSettleNum?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        forecastSaleNum?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        // Shops relabel the two income fields as shop income and hide the today-income group.
        // Others label them as settlement counts and show the group.
        if (isShop) {
            walletImage?.setImageResource(R.drawable.bg_shop_wallet)
            todayIncome?.text = AppContextHolder.getString(R.string.today_shop_income)
            totalIncome?.text = AppContextHolder.getString(R.string.total_shop_income)
            groupTodayIncome?.visibility = View.GONE
        } else {
            walletImage?.setImageResource(R.drawable.bg_wallet)
            todayIncome?.text = AppContextHolder.getString(R.string.wait_settlement_num)
            totalIncome?.text = AppContextHolder.getString(R.string.total_settlement_num)
            groupTodayIncome?.visibility = View.VISIBLE
        }
        // Zero placeholders make the row show formatted amounts before the first onGetData. The
        // order-count block is filled only outside shop mode.
        fillWalletData(0F, 0F, 0F)
        if (!isShop) {
            fillWalletTodayIncomeData(0, 0F, 0F)
        }
    }

    // 对数据进行绑定
    override fun onGetData(data: WalletItem?, position: Int) {
        // Items that are not a WalletHeaderEntity, null included, leave the current text
        // unchanged.
        if (data is WalletHeaderEntity) {
            fillWalletData(data.current_balance, data.day_income, data.total_income)
            if (!isShop) {
                fillWalletTodayIncomeData(data.day_order_num, data.day_commission_total, data.day_order_detail)
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false, so parent only supplies layout params and the caller attaches the
         * view.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?, isShop: Boolean): WalletHeaderViewHolder {
            val itemView = inflater.inflate(R.layout.layout_wallet_header, parent, false)
            return WalletHeaderViewHolder(itemView, isShop)
        }
    }

    private fun fillWalletData(balance: Float?, dayIncome: Float?, totalIncome: Float?) {
        // Each amount goes through the wallet_amount_symbol format string, so that resource
        // controls how it is presented.
        balanceAmount?.text = String.format(AppContextHolder.getString(R.string.wallet_amount_symbol), balance)
        todayIncomeAmount?.text = String.format(AppContextHolder.getString(R.string.wallet_amount_symbol), dayIncome)
        totalIncomeAmount?.text = String.format(AppContextHolder.getString(R.string.wallet_amount_symbol), totalIncome)
    }

    private fun fillWalletTodayIncomeData(orderNum: Int?, dayCommissionTotal: Float?, dayOrderDetail: Float?) {
        // Kotlin's toString on a null Int gives the text "null", not an empty string.
        this.orderNum?.text = orderNum.toString()
        forecastSettleNum?.text = String.format(AppContextHolder.getString(R.string.wallet_amount_symbol), dayCommissionTotal)
        forecastSaleNum?.text = String.format(AppContextHolder.getString(R.string.wallet_amount_symbol), dayOrderDetail)
    }
}
