/*
 * Dialog listener for the customer-service route. Cancel only dismisses the dialog. Confirm copies
 * the stored phone number to the clipboard through the executor, shows a success toast, then
 * dismisses.
 */
package app.router.shop;

import android.content.Context;

import app.util.ToastUtil;
import app.ui.dialog2.CommonDialog;

public class CustomerServiceCallback implements CommonDialog.OnButtonClickListener {

    public final CustomerServiceExecutor router;
    public final Context context;
    public final String phoneNumber;

    public CustomerServiceCallback(CustomerServiceExecutor router, Context context, String phoneNumber) {
        this.router = router;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(CommonDialog dialog) {
        // The copy goes through the executor's static bridge because its copy method is private.
        CustomerServiceExecutor.copyFromCallback(router, context, phoneNumber);
        ToastUtil.show("复制成功");
        dialog.dismiss();
    }
}
