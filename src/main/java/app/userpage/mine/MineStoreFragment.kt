/*
 * Shows a store user's account panel with up to four wallet amounts, a four-column tools grid and
 * a five-column orders grid, all filled from a MineCenterInfo passed in the fragment arguments.
 * newInstance stores the info. onFinishInflate sets fonts, grids, adapters and click listeners,
 * then passes the info to setData. setData routes scheme sections to the adapters and wallet
 * entries to fixed slots. Item clicks read the clicked entry back from its adapter, send a
 * tracking event with its title and open its scheme_url.
 */
package app.userpage.mine

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import app.base.font.TypefaceCache
import service.registry.ServiceRegistry
import app.contract.UriNavigator
import app.tracking.TrackingManager
import base.recycler.decoration.SpaceItemDecoration
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeItem
import com.wellara.eos.userpagecomponent.R
import shop.adapter.MineOrderAdapter
import shop.adapter.MineUtilAdapter
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import kotlinx.android.synthetic.main.mine_store_fragment.*

class MineStoreFragment : MineItemFragment() {
    private var mineUtilAdapter: MineUtilAdapter? = null
    private var mineOrderAdapter: MineOrderAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_store_fragment
    }

    override fun onFinishInflate() {
        // The cast is to a non-null type, so it throws if the arguments are missing or newInstance
        // was given null; setData's null checks are not reached from this path.
        val mineInfo = arguments?.getSerializable("mineAnchorInfo") as MineCenterInfo

        mine_store_account_content.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        mine_store_account_2_account.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        mine_store_account_3_account.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        mine_store_account_4_account.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)

        val utilLayoutManager = GridLayoutManager(context, 4)
        mine_store_util.layoutManager = utilLayoutManager
        mine_store_util.addItemDecoration(SpaceItemDecoration(0, 0, 0, 20, true))
        mineUtilAdapter = MineUtilAdapter(context)
        mine_store_util.adapter = mineUtilAdapter
        // The listener keeps only the fragment and reads the adapter's data at click time, so it
        // sees whatever setData loaded last.
        mineUtilAdapter?.setOnItemClick(UtilItemClickListener2(this@MineStoreFragment))


        val orderLayoutManager = GridLayoutManager(context, 5)
        mine_store_order.layoutManager = orderLayoutManager
        mine_store_order.addItemDecoration(SpaceItemDecoration(0, 0, 0, 20, true))
        mineOrderAdapter = MineOrderAdapter(context)
        mine_store_order.adapter = mineOrderAdapter
        mineOrderAdapter?.setOnItemClick(OrderItemClickListener(this@MineStoreFragment))

        mine_store_account_cash_out_btn.setOnClickListener(CashOutClickListener(this@MineStoreFragment))


        mine_store_money.setOnClickListener(MoneyClickListener(this@MineStoreFragment))
        // Must run after both adapters exist, because setData reaches them through ?. and would
        // silently skip a null adapter.
        setData(mineInfo)
    }

    override fun setData(info: MineCenterInfo?) {
        // Sections are matched by exact headline text, and unmatched headlines are ignored. If a
        // headline repeats, the later section replaces the adapter data and the order-more
        // listener.
        info?.scheme_list?.let {
            for (item in it) {
                if ("必备工具" == item.headline) {
                    mineUtilAdapter?.setData(item.child_items)
                    mineUtilAdapter?.notifyDataSetChanged()
                } else if ("我的订单" == item.headline) {
                    mineOrderAdapter?.setData(item.child_items)
                    mineOrderAdapter?.notifyDataSetChanged()
                    // The more button gets a listener only when an order section is present;
                    // otherwise it keeps whatever it had before.
                    mine_store_order_more.setOnClickListener(OrderMoreClickListener(item, this@MineStoreFragment))
                }
            }
        }
        // Only sizes 3 and 4 change the fourth slot's visibility; any other size, or null, leaves
        // it as it was.
        if (null != info && null != info.wallet_info && info.wallet_info!!.size == 3) {
            mine_store_account_4_con.visibility = View.GONE
        } else if (null != info && null != info.wallet_info && info.wallet_info!!.size == 4) {
            mine_store_account_4_con.visibility = View.VISIBLE
        }
        info?.wallet_info?.let {
            for (item in it) {
                // Each entry's type picks a fixed slot, and types outside 1–4 are dropped. If a
                // type repeats, the last entry wins.
                when (item.type) {
                    1 -> {
                        mine_store_account_title.text = item.title
                        // Uses the default locale, so the decimal separator follows the device;
                        // for example, 3.5 shows as "3.50" in an English locale.
                        mine_store_account_content.text = String.format("%.2f", item.show_num)
                    }
                    2 -> {
                        mine_store_account_2_title.text = item.title
                        mine_store_account_2_account.text = String.format("%.2f", item.show_num)
                    }
                    3 -> {
                        mine_store_account_3_title.text = item.title
                        // This slot shows no decimals, so 7.0 shows as "7".
                        mine_store_account_3_account.text = String.format("%.0f", item.show_num)
                    }
                    4 -> {
                        mine_store_account_4_title.text = item.title
                        mine_store_account_4_account.text = String.format("%.2f", item.show_num)
                    }
                }
            }
        }
    }

    // The item's title is sent as the itemcode, so tracking is keyed by display text.
    private fun sendItemClickTrack(itemcode: String?) {
        val track = TrackZttMeItem()
        track.itemcode = itemcode
        TrackingManager.sendTrackData(track)
    }

    internal class UtilItemClickListener2(private val fragment: MineStoreFragment) : OnItemClickListener {

        override fun onItemClick(itemView: View?, viewHolder: BaseRecycleViewHolder<Any>?, position: Int) {
            // The position indexes the adapter's current list. A null adapter gives null data, and
            // openUrl then receives a null url.
            val data = fragment.mineUtilAdapter?.getData()?.get(position) as MineCenterInfo.scheme_list.child_items?
            fragment.sendItemClickTrack(data?.title)
            ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(fragment.context, data?.scheme_url)
        }
    }

    internal class OrderItemClickListener(private val fragment: MineStoreFragment) : OnItemClickListener {

        override fun onItemClick(itemView: View?, viewHolder: BaseRecycleViewHolder<Any>?, position: Int) {
            val data = fragment.mineOrderAdapter?.getData()?.get(position) as MineCenterInfo.scheme_list.child_items?
            fragment.sendItemClickTrack(data?.title)
            ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(fragment.context, data?.scheme_url)
        }
    }

    companion object {
        /**
         * Info is stored under the key onFinishInflate reads, so fragments must be built here with
         * non-null info.
         */
        fun newInstance(info: MineCenterInfo?): MineStoreFragment {
            val fragment = MineStoreFragment()
            val bundle = Bundle()
            bundle.putSerializable("mineAnchorInfo", info)
            fragment.arguments = bundle
            return fragment
        }
    }
}
