/*
 * Bottom-sheet dialog that lists forbidden users and their count, fed by two LiveData streams from
 * the view model. initView starts the load through loadForbidList. initData observes the list,
 * which fills the RecyclerView, and the count, which switches between the empty view and the list
 * and writes the count into the title bar. One adapter instance is kept for the fragment's life
 * and reused on every list update.
 */
package com.wellara.eos.anchor.widget

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.pchat.IxrivioListViewModel
import com.wellara.eos.anchor.room.IxriVioAdapter
import app.base.fragment.BaseBottomSheetDialog
import com.wellara.eos.basecomponent.utils.ext.choose
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists

class IxriVioDialogFragment : BaseBottomSheetDialog<IxrivioListViewModel>() {
    companion object {
        fun newInstance() = IxriVioDialogFragment()
    }
    /**
     * Created once along with the fragment; fillData only pushes new data into it and re-attaches
     * it, so the same instance serves every update.
     */
    private var adapter = IxriVioAdapter(this)
    private var mIxrivioUserNums = 0
    override fun getLayoutId(): Int = R.layout.dialog_un_forbid


    override fun initData() {
        // Observed with the fragment as owner; a response whose data is null is skipped, so the
        // previously shown list stays in place.
        viewModel.getForbidUserLists().observe(this, Observer {
            it?.data?.also { data ->
                this.fillData(data)
            }

        })
        viewModel.getForbidUserNums().observe(this, Observer {
            it?.also { num ->
                requireView().findViewById<View>(R.id.emptyView).apply {
                    // The empty view and the list use mirrored argument order on the same num == 0
                    // test, so they always get opposite visibilities: a count of 0 shows the empty
                    // view, a count of 3 shows the list.
                    visibility = choose(View.VISIBLE, View.GONE) { num == 0 }
                }
                requireView().findViewById<ViewGroup>(R.id.recyclerViewForbid).apply {
                    visibility = choose(View.GONE, View.VISIBLE) { num == 0 }
                }

                // The title is only updated while an activity is attached, because the text colour
                // is read from its resources.
                getActivity()?.resources?.getColor(R.color.black)?.also { textColor ->
                    val titleString = "禁言列表($num)"
                    requireView().findViewById<CommonTitleBar>(R.id.title_bar)
                        ?.setTitleText(titleString)
                        ?.setTitleSize(16)
                        ?.apply()
                        ?.setTitleColor(textColor)
                }
            }

        })
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        loadData()
    }

    override fun createViewModel(): IxrivioListViewModel = ViewModelProviders.of(this).get(IxrivioListViewModel::class.java)

    private fun loadData(){
        viewModel.loadForbidList()
    }

    private fun fillData(data: ForbidUserLists) {
       adapter.setData(
            data.forbidList
        )
        // A fresh layout manager and item animator are installed on every list update; context!!
        // throws if the fragment is no longer attached.
        val manager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewForbid)!!.apply {
            layoutManager = manager
            // Qualified because inside apply the bare name adapter refers to the RecyclerView's
            // own property, not the fragment field.
            adapter = this@IxriVioDialogFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
