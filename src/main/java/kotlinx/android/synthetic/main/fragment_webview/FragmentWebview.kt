package kotlinx.android.synthetic.main.fragment_webview

import android.support.v4.app.Fragment
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.wellara.eos.R

val Fragment.titleBar: RelativeLayout get() = view!!.findViewById(R.id.titleBar)
val Fragment.txtTitle: TextView get() = view!!.findViewById(R.id.txtTitle)
val Fragment.imgBack: ImageView get() = view!!.findViewById(R.id.imgBack)

/**
 * Looked up in the activity, so after the fragment's view is gone (onDestroy) it is null, as the
 * plugin's view cache gives.
 */
val Fragment.webView get() = activity!!.findViewById<WebView>(R.id.webView)
