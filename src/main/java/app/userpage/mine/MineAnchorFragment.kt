/*
 * Builds the "mine" page for an anchor from a MineCenterInfo passed through the fragment
 * arguments. On inflate, onFinishInflate sets up the views and their click listeners, then hands
 * the same info to setData, which fills the tool grid, the live notice card and the wallet
 * amounts. setData may be called again later with fresh info, and each call replaces liveNotice.
 * Starting a live session goes through a lazily created PrepareRoomViewModel, whose error data is
 * observed by PrepareLiveObserver; that observer reads this fragment's liveNotice when the result
 * arrives.
 */
package app.userpage.mine

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.prepare.PrepareRoomViewModel
import app.login.LoginViewModel
import service.registry.ServiceRegistry
import app.contract.ActivityNavigator
import app.contract.PaymentHandler
import app.contract.UriNavigator
import com.wellara.eos.basecomponent.track.code.TrackZttMeItem
import com.wellara.eos.basecomponent.track.code.TrackZttMeWallet
import app.tracking.TrackingManager
import app.base.font.TypefaceCache
import app.ui.listener.ViolentClickListener
import app.share.wx.DialogHelper
import com.wellara.eos.userpagecomponent.R
import shop.adapter.MineUtilAdapter
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import base.recycler.decoration.SpaceItemDecoration

class MineAnchorFragment : MineItemFragment() {

    private var mineUtilAdapter: MineUtilAdapter? = null


    private var mPrepareRoomViewModel: PrepareRoomViewModel? = null

    /**
     * Public so that PrepareLiveObserver can read it; it holds whatever the latest setData call
     * supplied, which can be null.
     */
    var liveNotice: MineCenterInfo.live_notice? = null

    companion object {
        /**
         * The info is stored under "mineAnchorInfo", the same key onFinishInflate reads back, so
         * the two strings must stay equal.
         */
        fun newInstance(info: MineCenterInfo?): MineAnchorFragment {
            val fragment = MineAnchorFragment()
            val bundle = Bundle()
            bundle.putSerializable("mineAnchorInfo", info)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_anchor_fragment
    }

    /**
     * Uses requireView throughout, so it relies on the fragment's view already existing when it is
     * called.
     */
    override fun onFinishInflate() {

        val info = arguments?.getSerializable("mineAnchorInfo") as MineCenterInfo
        val anchorMoney: TextView = requireView().findViewById(R.id.mine_anchor_account_content)
        anchorMoney.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        val anchorAccount2: TextView = requireView().findViewById(R.id.mine_anchor_account_2_account)
        anchorAccount2.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        val anchorAccount3: TextView = requireView().findViewById(R.id.mine_anchor_account_3_account)
        anchorAccount3.typeface = TypefaceCache.getInstance().getBoldTypeface(resources.assets)
        // Lays the tool items out four to a row, so eight items fill two rows.
        val collect = GridLayoutManager(context, 4)
        val collectToolbarRv = requireView().findViewById<RecyclerView>(R.id.mine_anchor_util)
        collectToolbarRv.layoutManager = collect
        collectToolbarRv.addItemDecoration(SpaceItemDecoration(0, 0, 0, 20, true))

        mineUtilAdapter = MineUtilAdapter(context)
        collectToolbarRv.adapter = mineUtilAdapter
        mineUtilAdapter?.setOnItemClick { view, holder, position ->
            val adapter = mineUtilAdapter
            // Looks up the tapped item by adapter position; the nullable cast lets a null entry go
            // through, giving a null title for tracking and a null url.
            val `object` = adapter?.data?.get(position) as MineCenterInfo.scheme_list.child_items?
            sendItemClickTrack(`object`?.title)

            val path = `object`?.scheme_url
            ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(context, path)
        }

        requireView().findViewById<TextView>(R.id.tv_list).setOnClickListener(object : ViolentClickListener() {
            override fun click(v: View) {
                ServiceRegistry.getInstance().get(ActivityNavigator::class.java).openMainPage(context!!)
            }
        })

        // one listener instance is shared by all three wallet views
        val walletClickListener = object : ViolentClickListener() {
            override fun click(v: View) {
                val trackZttMeWallet = TrackZttMeWallet()
                TrackingManager.sendTrackData(trackZttMeWallet)
                val paymentHandler = ServiceRegistry.getInstance().get(PaymentHandler::class.java)
                paymentHandler.setWxPayDebug(context!!, false)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_wallet_info_1).setOnClickListener(walletClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_wallet_info_2).setOnClickListener(walletClickListener)
        requireView().findViewById<ConstraintLayout>(R.id.mine_anchor_money).setOnClickListener(walletClickListener)

        requireView().findViewById<TextView>(R.id.tv_share_notice).setOnClickListener(object : ViolentClickListener() {
            override fun click(v: View) {
                // The elvis return ends the click without opening the dialog when the notice or
                // its ln_id is null.
                val shareWeixinDialog = DialogHelper.newInstance("", 8, 4, "", liveNotice?.ln_id ?: return, LoginViewModel.getInstance().uidOrZero.toInt(), "")
                shareWeixinDialog.show(fragmentManager, "TAG")

            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.mine_live_notice).setOnClickListener(object : ViolentClickListener() {
            override fun click(v: View) {
                // Only a non-null ln_id opens the page, which receives the current uid as a
                // string, the ln_id and the notice uid.
                if (liveNotice?.ln_id == null) {
                    return
                }
                ServiceRegistry.getInstance().get(ActivityNavigator::class.java).openPageWithParams(context!!, LoginViewModel.getInstance().uidOrZero.toString(), liveNotice?.ln_id!!, liveNotice?.uid!!)
            }

        })

        // Runs last so that the adapter and all listeners exist before the data is bound.
        setData(info)
    }

    override fun setData(info: MineCenterInfo?) {

        // only the "必备工具" section fills the tool grid
        info?.scheme_list?.forEach {
            // If several sections carry this headline, the last one's items end up in the adapter;
            // if none does, the grid keeps its layout visibility.
            if ("必备工具" == it.headline) {
                requireView().findViewById<RecyclerView>(R.id.mine_anchor_util).visibility = View.VISIBLE
                mineUtilAdapter?.data = it.child_items
                mineUtilAdapter?.notifyDataSetChanged()
            }
        }

        liveNotice = info?.live_notice
        val ln_id = info?.live_notice?.ln_id
        // Only the exact string "0" hides the card; a null ln_id or a null notice is not equal to
        // "0", so the card is shown with empty fields.
        if (!TextUtils.equals(ln_id, "0")) {
            requireView().findViewById<TextView>(R.id.tv_notice_title).text = info?.live_notice?.title
            requireView().findViewById<SimpleDraweeView>(R.id.sdv_notice_cover).setImageURI(info?.live_notice?.pre_image)
            requireView().findViewById<TextView>(R.id.tv_live_time).text = info?.live_notice?.live_time
            requireView().findViewById<ConstraintLayout>(R.id.mine_live_notice).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.mine_live_notice).visibility = View.GONE
        }


        // The listener is replaced on every setData call, so a tap sends the goods_id list from
        // the latest info.
        requireView().findViewById<TextView>(R.id.tv_start_live).setOnClickListener(object : ViolentClickListener() {
            override fun click(v: View) {
                prepareLive(info?.live_notice?.goods_id)
            }
        })
        info?.wallet_info?.forEach {

            // Type 1 fills the main amount, type 3 the "_3_" views and type 4 the "_2_" views;
            // other types are ignored, and a repeated type overwrites the earlier entry.
            when (it.type) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_title).text = it.title
                    // Two decimals in the default locale, so a show_num of 12.5 shows as "12.50".
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_content).text = String.format("%.2f", it.show_num)
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_3_title).text = it.title
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_3_account).text = String.format("%.2f", it.show_num)

                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_2_title).text = it.title
                    requireView().findViewById<TextView>(R.id.mine_anchor_account_2_account).text = String.format("%.2f", it.show_num)

                }
            }
        }
    }


    private fun prepareLive(goodsList: List<Int>?) {
        // The view model and its observer are created on the first tap only, so repeated taps
        // reuse one observer instead of adding a new one each time.
        if (mPrepareRoomViewModel == null) {
            // Scoped to this fragment, so the same instance is returned while the fragment lives.
            mPrepareRoomViewModel = ViewModelProviders.of(this).get(PrepareRoomViewModel::class.java)
            mPrepareRoomViewModel?.errorData?.observe(this, PrepareLiveObserver(this))

        }
        // Passes uidOrZero, so a missing uid is sent as zero.
        mPrepareRoomViewModel?.prepareRoom(LoginViewModel.getInstance().uidOrZero, goodsList)
    }

    /**
     * Sends the tapped tool's title, possibly null, as the item code of a TrackZttMeItem event.
     */
    private fun sendItemClickTrack(itemcode: String?) {
        val trackZttMeItem = TrackZttMeItem()
        trackZttMeItem.itemcode = itemcode
        TrackingManager.sendTrackData(trackZttMeItem)
    }

}
