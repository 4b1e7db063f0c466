/*
 * A clickable span on the login screen. On tap it fetches the URL stored under EOS_H5_USER_AGREE
 * from the service info service and opens it in an H5 activity using the fragment's context.
 */
package app.login.ui;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

import app.contract.H5Navigator;
import service.registry.ServiceRegistry;
import com.obronix.common.serviceinfo.api.ServiceInfoService;

public class UserAgreementSpan extends LoginFragment.NoOpClickableSpan {
    public final LoginFragment fragment;

    public UserAgreementSpan(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ServiceInfoService infoService = ServiceRegistry.getInstance().get(ServiceInfoService.class);
        String url = infoService.getUrl("EOS_H5_USER_AGREE");
        ServiceRegistry.getInstance().get(H5Navigator.class).openH5Activity(fragment.getContext(), url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's link color and turns off the underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
