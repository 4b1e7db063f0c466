/*
 * Opens a new IxriVioDialogFragment through the sheet's fragmentManager, then dismisses the sheet.
 */
package app.anchor.dialog

import android.view.View

class CloseClickListener(val sheet: IxrivioDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        IxriVioDialogFragment.newInstance().showSafely(sheet.fragmentManager, "")

        sheet.dismiss()
    }

}
