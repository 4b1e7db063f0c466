/*
 * Typed view lookups for the invite activity; each access runs findViewById again, with no
 * caching.
 */
package kotlinx.android.synthetic.main.activity_invite

import android.app.Activity
import android.widget.TextView
import com.wellara.eos.EOSWebview
import com.wellara.eos.R

val Activity.webview_invite: EOSWebview get() = findViewById(R.id.webview_invite)
val Activity.invite_anchor_btn: TextView get() = findViewById(R.id.invite_anchor_btn)
