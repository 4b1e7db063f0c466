/*
 * Opens a goods list for result, seeded with ids that were already imported, and returns the newly
 * picked ids to the caller. start packs the old store and mall id lists into the intent; initView
 * reads them into two sets and hands those to the goods view. When the view reports an import, the
 * new lists go back with RESULT_OK and the screen closes.
 */
package com.wellara.eos.anchor.goods

import android.app.Activity
import android.content.Intent
import com.wellara.eos.anchor.R
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.login.LoginViewModel
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
class AnchorGoodsListActivity2 : BaseMvvmActivity<AnchorRoomGoodsListViewModel>() {

    companion object{
        @JvmField
        var requestCode = 1223
        //新导入
        @JvmField
        var newStoreGoodsIdListKey = "new_store_goods_id_list"
        @JvmField
        var newMallGoodsIdListKey = "new_mall_goods_id_list"
        //旧导入
        @JvmField
        var oldStoreGoodsIdListKey = "old_store_goods_id_list"
        @JvmField
        var oldMallGoodsIdListKey = "old_mall_goods_id_list"

        /**
         * 带上已导入的商品id打开商品列表页
         * @param activity 使用activity result 跳转的callActivity
         *
         */
        fun start(activity: Activity?, storeGoodsIdList: ArrayList<Int>,mallGoodsIdList: ArrayList<Int>) {
            // A null activity means nothing is launched.
            activity?.let {
                val intent = Intent(activity, AnchorGoodsListActivity2::class.java)
                intent.putIntegerArrayListExtra(oldStoreGoodsIdListKey,storeGoodsIdList)
                intent.putIntegerArrayListExtra(oldMallGoodsIdListKey,mallGoodsIdList)
                ContextUtils.startActivityForResultSafely(activity, intent, requestCode)
            }
        }


    }


    //店铺商品 旧id
    private val mStoreOldSelectItems = LinkedHashSet<Int>()
    //商城商品 旧id
    private val mMallOldSelectItems = LinkedHashSet<Int>()

    override fun getViewModelClass() = AnchorRoomGoodsListViewModel::class.java

    override fun getLayoutId() = R.layout.activity_anchor_goods_list2

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
        //读取已导入商品的旧id
        val oldStoreGoodsIds = intent.getIntegerArrayListExtra(oldStoreGoodsIdListKey)!!
        if (oldStoreGoodsIds.isNotEmpty()) {
            mStoreOldSelectItems.addAll(oldStoreGoodsIds)
        }
        val oldMallIds = intent.getIntegerArrayListExtra(oldMallGoodsIdListKey)!!
        if (oldMallIds.isNotEmpty()) {
            mMallOldSelectItems.addAll(oldMallIds)
        }

        initViews()
    }

    override fun initData() {


    }

    private fun initViews(){
        val goodsView = findViewById<AnchorRoomUnImportedGoodsView>(R.id.view_goods)
        goodsView?.onImportGoodsListener = { storeGoodsId, mallGoodsId ->
            val intent = Intent()
            intent.putIntegerArrayListExtra(newStoreGoodsIdListKey, storeGoodsId)
            intent.putIntegerArrayListExtra(newMallGoodsIdListKey, mallGoodsId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // This runs after both old-id sets are filled, so the view sees the goods that were
        // already imported.
        goodsView?.fetchData(this, viewModel, "", "", LoginViewModel.getInstance().getUidOrZero().toString(), mStoreOldSelectItems, mMallOldSelectItems, 0)

    }
}
