/*
 * Typed lookups of a dialog's comment input field and publish button, searched again on each
 * access.
 */
package kotlinx.android.synthetic.main.item_comment_input_view

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.wellara.eos.R

val Dialog.edtInput: EditText get() = findViewById(R.id.edtInput)
val Dialog.txtPublish: TextView get() = findViewById(R.id.txtPublish)
