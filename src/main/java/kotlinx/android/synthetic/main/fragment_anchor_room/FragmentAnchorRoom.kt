/*
 * Typed lookups inside the anchor room fragment's view; each access searches again, and the view!!
 * makes an access throw before onCreateView or after onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_anchor_room

import android.support.v4.app.Fragment
import android.widget.ImageView
import com.wellara.eos.R
import com.wellara.eos.dalrovel.commonui.FlowLikeView
import com.wellara.eos.dalrovel.room.BottomActionView

val Fragment.bottomActionView: BottomActionView get() = view!!.findViewById(R.id.bottomActionView)
val Fragment.flowview: FlowLikeView get() = view!!.findViewById(R.id.flowview)
val Fragment.iv_switch_camera: ImageView get() = view!!.findViewById(R.id.iv_switch_camera)
