/*
 * Dialog that lists goods not yet imported into a live room and imports the ones the anchor picks.
 * newInstance packs the live, room and anchor ids and the imported count into arguments, and
 * onCreate reads them back. initView passes them to the list view's fetchData and wires its import
 * callback. importGoods sends the merged ids to the view model. Its importResult, observed from
 * initData, is handled by GoodsImportResultObserver, which shows a toast, reloads the parent room
 * and closes this dialog.
 */
package anchor.room.goods

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import app.base.fragment.MvvmDialogFragment
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorRoomGoodsListViewModel
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView
import com.wellara.eos.dalrovel.dialog.CommonBottomOrRightDialog

class AnchorRoomUnImportedGoodsDialogFragment : MvvmDialogFragment<AnchorRoomGoodsListViewModel>() {
    var mLiveId: String = ""
    var mRoomId: String = ""
    var mAnchorUid: String = ""
    /**
     * Null only when the fragment has no arguments, because getInt returns 0 for a missing key.
     */
    var mImportedGoodsCount: Int? = 0

    override fun getLayoutId(): Int = R.layout.fragment_anchor_room_unimport_goods

    override fun initData() {
        // Observing with the fragment as owner ties the observer's updates to this dialog's
        // lifecycle.
        viewModel?.importResult?.observe(this, GoodsImportResultObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string arguments fall back to empty strings, so the ids are never null.
        mLiveId = arguments?.getString(ARG_LIVE_ID) ?: ""
        mAnchorUid = arguments?.getString(ARG_ANCHOR_UID) ?: ""
        mRoomId = arguments?.getString(ARG_ROOM_ID) ?: ""
        mImportedGoodsCount = arguments?.getInt(ARG_IMPORTED_GOODS_COUNT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonBottomOrRightDialog(context!!, CommonBottomOrRightDialog.DialogHeight.HEIGHT_72)
    }

    override fun createViewModel(): AnchorRoomGoodsListViewModel {
        return ViewModelProviders.of(this).get(AnchorRoomGoodsListViewModel::class.java)
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        rootView?.findViewById<AnchorRoomUnImportedGoodsView>(R.id.view_goods_list)?.apply {
            // Store and mall goods are imported together in one request
            onImportGoodsListener = { storeGoodsId, mallGoodsId ->
                val list = ArrayList<Int>()
                list.addAll(storeGoodsId)
                list.addAll(mallGoodsId)
                importGoods(list)
            }
            fetchData(this@AnchorRoomUnImportedGoodsDialogFragment, this@AnchorRoomUnImportedGoodsDialogFragment.viewModel, mLiveId, mRoomId, mAnchorUid, null, null, mImportedGoodsCount)
        }
    }

    private fun importGoods(goodsId: ArrayList<Int>) {
        // An empty selection, or no view model, just closes the dialog without a request.
        if (viewModel == null || goodsId.isEmpty()) {
            dismissSafely()
            return
        }
        viewModel.importGoods(mLiveId, mRoomId, 1, goodsId)
    }

    companion object {
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_ANCHOR_UID = "arg_anchor_uid"
        const val ARG_ROOM_ID = "arg_room_id"
        const val ARG_IMPORTED_GOODS_COUNT = "arg_imported_goods_count"

        /**
         * Use this factory so that onCreate finds every argument it reads.
         */
        fun newInstance(mLiveId: String, mRoomId: String, anchorUid: String, importedGoodsCount: Int?) = AnchorRoomUnImportedGoodsDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString(ARG_LIVE_ID, mLiveId)
            bundle.putString(ARG_ROOM_ID, mRoomId)
            bundle.putString(ARG_ANCHOR_UID, anchorUid)
            // A Bundle int cannot hold null, so a null count is stored as 0.
            bundle.putInt(ARG_IMPORTED_GOODS_COUNT, importedGoodsCount ?: 0)
            arguments = bundle
        }
    }
}
