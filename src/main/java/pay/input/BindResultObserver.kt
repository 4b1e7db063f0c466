/*
 * Handles the bind result. On success it opens the review page for shop accounts and then closes
 * the form; on failure it shows a toast.
 */
package pay.input

import android.arch.lifecycle.Observer
import app.api.Resource
import app.util.ToastUtil
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity
import com.wellara.eos.dorrorio.bankcard.AddBankInReviewActivity
import com.obronix.common.login.entities.BaseModel

/**
 * 绑定银行卡 LiveData 监听者
 */
class BindResultObserver(private val activity: AddBankCardActivity): Observer<Resource<BaseModel>?> {
    override fun onChanged(t: Resource<BaseModel>?) {
        if (t?.status == Status.SUCCESS) {
            if (activity.mIsShop) {
                // 绑定成功后跳转到审核中页面
                AddBankInReviewActivity.start(activity)
            }
            activity.finish()
        } else {
            // Falls back to a fixed message when the result or its message is null.
            val errMsg = t?.message ?: "银行卡绑定失败，请稍后重试"
            ToastUtil.show(errMsg)
        }
    }

}
