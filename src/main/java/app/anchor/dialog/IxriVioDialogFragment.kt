/*
 * Bottom sheet that loads the forbidden-user list from IxrivioListViewModel and shows it. initView
 * requests the load. initData observes two LiveData streams tied to this fragment's lifecycle.
 * ForbidListObserver feeds list data into fillData through updateForbidLists, and
 * IxrivioCountObserver updates the empty view and the title.
 */
package app.anchor.dialog

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.base.fragment.BaseBottomSheetDialog
import app.ixrivio.IxrivioAdapter
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.pchat.IxrivioListViewModel
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists

/**
 * 禁言列表页面
 */
class IxriVioDialogFragment : BaseBottomSheetDialog<IxrivioListViewModel>() {

    private var mIxrivioUserNums: Int = 0
    /**
     * Built with this fragment at construction and reused for every list update.
     */
    private var adapter: IxrivioAdapter = IxrivioAdapter(this)

    private fun loadData() {
        viewModel.loadForbidList()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_un_forbid
    }

    override fun initData() {

        viewModel.forbidListData().observe(this, ForbidListObserver(this))
        viewModel.forbidCountData().observe(this, IxrivioCountObserver(this))
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        loadData()

    }


    /**
     * Scoped to this fragment through ViewModelProviders.
     */
    override fun createViewModel(): IxrivioListViewModel {
        return ViewModelProviders.of(this).get(IxrivioListViewModel::class.java)
    }

    /**
     * Runs on each list emission and reattaches the layout manager, adapter and animator each
     * time. It needs the view to exist, since view!! throws once the view is destroyed.
     */
    private fun fillData(data: ForbidUserLists) {
        adapter.updateList(data.forbidList)

        val layoutManager = LinearLayoutManager(context!!)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewForbid).apply {
            this.layoutManager = layoutManager
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerViewForbid).apply {
            this.adapter = this@IxriVioDialogFragment.adapter
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerViewForbid).apply {
            this.itemAnimator = DefaultItemAnimator()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun newInstance(): IxriVioDialogFragment {
            return IxriVioDialogFragment()
        }

        /**
         * Gives observers outside the class access to the private fillData.
         */
        fun updateForbidLists(owner: IxriVioDialogFragment,data: ForbidUserLists){
            owner.fillData(data)
        }
    }

}
