/*
 * Typed lookups into the store fragment's view: pairs of account title and value text, a cash-out
 * button, the money and order areas, and two lists. Each access runs findViewById again on the
 * fragment's current view, so code that touches a view often can keep the result. The view!!
 * throws while the fragment has no view, that is before onCreateView returns or after
 * onDestroyView.
 */
package kotlinx.android.synthetic.main.mine_store_fragment

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.wellara.eos.R

val Fragment.mine_store_account_title: TextView get() = view!!.findViewById(R.id.mine_store_account_title)
val Fragment.mine_store_account_content: TextView get() = view!!.findViewById(R.id.mine_store_account_content)
val Fragment.mine_store_account_2_title: TextView get() = view!!.findViewById(R.id.mine_store_account_2_title)
val Fragment.mine_store_account_2_account: TextView get() = view!!.findViewById(R.id.mine_store_account_2_account)
val Fragment.mine_store_account_3_title: TextView get() = view!!.findViewById(R.id.mine_store_account_3_title)
val Fragment.mine_store_account_3_account: TextView get() = view!!.findViewById(R.id.mine_store_account_3_account)
/**
 * Typed as a plain View, so only View members are reachable without a cast.
 */
val Fragment.mine_store_account_4_con: View get() = view!!.findViewById(R.id.mine_store_account_4_con)
val Fragment.mine_store_account_4_title: TextView get() = view!!.findViewById(R.id.mine_store_account_4_title)
val Fragment.mine_store_account_4_account: TextView get() = view!!.findViewById(R.id.mine_store_account_4_account)
val Fragment.mine_store_account_cash_out_btn: TextView get() = view!!.findViewById(R.id.mine_store_account_cash_out_btn)
val Fragment.mine_store_money: View get() = view!!.findViewById(R.id.mine_store_money)
val Fragment.mine_store_util: RecyclerView get() = view!!.findViewById(R.id.mine_store_util)
val Fragment.mine_store_order: RecyclerView get() = view!!.findViewById(R.id.mine_store_order)
val Fragment.mine_store_order_more: View get() = view!!.findViewById(R.id.mine_store_order_more)
