/*
 * Typed lookups of the relation list activity's title bar and list, each a fresh findViewById call
 * on every access.
 */
package kotlinx.android.synthetic.main.activity_relation_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.wellara.eos.R
import com.wellara.eos.dalrovel.commonui.EosTitleBar

val Activity.title_bar: EosTitleBar get() = findViewById(R.id.title_bar)
val Activity.relation_list: RecyclerView get() = findViewById(R.id.relation_list)
