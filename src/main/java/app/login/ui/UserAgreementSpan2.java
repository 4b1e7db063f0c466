/*
 * Clickable text span for the user-agreement link. A click looks up the URL stored under
 * "EOS_H5_USER_AGREE" in ServiceInfoService and opens it through H5Navigator with the host
 * fragment's context, while drawing keeps the paint's link color and drops the underline.
 */
package app.login.ui;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obronix.common.serviceinfo.api.ServiceInfoService;

import app.contract.H5Navigator;
import service.registry.ServiceRegistry;

/*
* 登录协议--用户协议
* */
public class UserAgreementSpan2 extends ClickableSpan {
    public final WechatLoginFragment host;

    public UserAgreementSpan2(WechatLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ServiceInfoService service = ServiceRegistry.getInstance().get(ServiceInfoService.class);
        String userAgreementUrl = service.getUrl("EOS_H5_USER_AGREE");
        ServiceRegistry.getInstance().get(H5Navigator.class).openH5Activity(host.getContext(), userAgreementUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Both values are set here, so the span shows link color with no underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
