/*
 * Reacts to certLiveData changes in AptitudeActivity: an is_cert of 0 shows a toast, any other
 * value shows the result, and a null entity closes the activity.
 */
package app.store

import android.arch.lifecycle.Observer
import app.util.ToastUtil
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity

class CertResultObserver(val activity: AptitudeActivity) : Observer<CertResultEntity> {
    override fun onChanged(entity: CertResultEntity?) {
        if (entity != null) {
            if(entity.is_cert == 0){
                ToastUtil.show("你还没进行实名认证")
            }else{
                activity.showCertResult(entity)
            }
        } else {
            activity.finish()
        }
    }
}
