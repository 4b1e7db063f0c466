/*
 * Shows a toast with the model's error message, then runs the fragment's addStoreCallback if one
 * is set.
 */
package app.fill.info

import android.arch.lifecycle.Observer
import app.util.ToastUtil
import com.obronix.common.login.entities.BaseModel

class ErrorObserver(var fragment: FillInformationFragment) : Observer<BaseModel>{
    override fun onChanged(t: BaseModel?) {
        ToastUtil.show(t?.error_msg)
        fragment.addStoreCallback?.invoke()
    }
}
