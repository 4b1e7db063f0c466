/*
 * Bottom sheet that lists a room's admins and lets the user revoke one. initView reads the room
 * id, builds the adapter and requests the list. initData subscribes two observers that update the
 * adapter and title. Both observers read mAdapter, so it must be assigned before either one fires.
 * A cancel click goes to the view model, and the removal it reports comes back through
 * UidRemovedObserver.
 */
package anchor.room.admin.dialog

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.ixrivio.AnchorRoomAdminListAdapter
import app.base.fragment.BaseBottomSheetDialog
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomAdminsViewModel
import app.serviceinfo.AppContextHolder
class AnchorRoomAdminsDialog : BaseBottomSheetDialog<AnchorRoomAdminsViewModel>() {

    var tvTitle: TextView? = null
    var recyclerView: RecyclerView? = null

    lateinit var mAdapter: AnchorRoomAdminListAdapter
    lateinit var mRoomId: String

    companion object {
        const val ARG_ROOM_ID = "arg_room_id"

        /**
         * Passes the room id through the arguments so initView can read it back.
         */
        fun newInstance(roomId: String): AnchorRoomAdminsDialog {
            val args = Bundle()
            args.putString(ARG_ROOM_ID, roomId)
            return AnchorRoomAdminsDialog().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_anchor_room_admins
    }

    /**
     * 订阅对应ViewModel有关该View所关心的观察对象。
     */
    override fun initData() {
        viewModel.adminList.observe(this, AdminListObserver(this))
        viewModel.uidRemoved.observe(this, UidRemovedObserver(this))
    }

    /**
     * 用于指定ViewModel的创建方式
     */
    override fun createViewModel(): AnchorRoomAdminsViewModel {
        return ViewModelProviders.of(this).get(AnchorRoomAdminsViewModel::class.java)
    }

    override fun initView(contentView: View?, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string rather than null.
        mRoomId = arguments?.getString(ARG_ROOM_ID).orEmpty()
        tvTitle = contentView?.findViewById(R.id.tv_title)
        recyclerView = contentView?.findViewById(R.id.recyclerView)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = AnchorRoomAdminListAdapter(requireContext())
        // Items without a uid are ignored. Otherwise the view model is asked to revoke that admin
        // in this room.
        mAdapter.onCancelBtnClickListener = {
            val uid = it.uid
            uid?.let {
                viewModel.cancelAdministrator(uid, mRoomId)
            }
        }
        recyclerView?.adapter = mAdapter

        // Shows a zero count until the first list arrives.
        updateTitle(0)

        viewModel.getData(mRoomId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal fun updateTitle(num: Int) {
        // The title string is used as a format pattern and filled with the count.
        tvTitle?.text = AppContextHolder.getString(R.string.admins_title).format(num)
    }
}
