/*
 * Handles the storage permission result for saving the QR image. A denial throws
 * IllegalStateException. If qrBitmap is not loaded yet, it shows a loading toast and stops.
 * Otherwise it saves the bitmap, disables the state button and clears qrBitmap, so a repeat call
 * takes the loading branch.
 */
package app.live.aptitude

import android.widget.TextView
import app.image.ImageSaveUtil
import app.util.ToastUtil
import com.wellara.eos.storeaptitudecomponent.R
import rx.functions.Action1

class StoragePermissionListener(val holder: AptitudeClickListener)
    : Action1<Boolean> {

    override fun call(granted: Boolean) {
        if (!granted) {
            throw IllegalStateException("未获取到内存卡权限")
        } else {
            if (holder.owner.qrBitmap == null) {
                ToastUtil.show("图片加载中")
                return
            }
            ImageSaveUtil.saveImage(holder.owner.qrBitmap)
            ToastUtil.show("保存成功")
            val mBtnAptitude = holder.owner.requireView().findViewById<TextView>(R.id.aptitude_state_btn)
            mBtnAptitude.isEnabled = false
            holder.owner.qrBitmap = null
        }
    }
}
