/*
 * On each click, wraps the live SDK service's push-stream frame view in a new BeautyHelper and
 * shows a new BeautyDialog on the sheet's host context.
 */
package app.anchor.dialog

import android.view.View
import app.beauty2.BeautyDialog
import app.beauty2.BeautyHelper
import service.registry.ServiceRegistry

class PreviewClickListener(val sheet: IxrivioDialog) : View.OnClickListener {
    override fun onClick(v: View) {

        val liveSdkService = ServiceRegistry.getInstance().liveSdkService
        val beautyHelper = BeautyHelper(liveSdkService.pushStreamFrameView)

        BeautyDialog(sheet.hostContext).setBeautyHelper(beautyHelper).show()
    }
}
