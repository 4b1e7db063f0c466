/*
 * Builds the WeChat login screen. It fits the title bar, colors two ranges of the privacy text and
 * makes them clickable, and wires the phone-login and WeChat buttons. initViews then observes two
 * view model flags with the activity as lifecycle owner, and each flag finishes the activity when
 * it turns true. privacyAgreed is the flag that WechatLoginCallback reads and sets through the
 * static accessors.
 */
package app.login.ui;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.base.fragment.BaseLayoutFragment;
import app.login.LoginViewModel;
import app.util.statusbar.StatusBarUtils;
import app.serviceinfo.AppContextHolder;

public class WechatLoginFragment extends BaseLayoutFragment {

    public boolean privacyAgreed = false;

    public static boolean isPrivacyAgreed(WechatLoginFragment fragment) {
        return fragment.privacyAgreed;
    }

    private void observeFinishEvents() {
        // The activity owns these observers rather than the fragment's view, so they stay
        // registered until the activity is destroyed.
        LoginViewModel.getInstance().getBindPhoneStateLiveData().observe(getActivity(), new FinishOnTrueObserver(this));
        LoginViewModel.getInstance().getLoginStatusLiveData().observe(getActivity(), new FinishOnTrueFlagObserver(this));
    }

    private void setupViews() {
        StatusBarUtils.fitTitleBar(getActivity(), findView(R.id.titleBar));
        TextView privacyTv = (TextView) findView(R.id.privacy_agree_text);

        // color the two agreement titles and make them clickable
        SpannableString spannableString = new SpannableString(AppContextHolder.getString(R.string.agree_on_privacy));
        // These are the same offsets as on the phone login screen: 7..13 and 14..20 each cover six
        // characters of agree_on_privacy, with an exclusive end.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FA435B)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FA435B)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan2(this), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan2(this), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTv.setText(spannableString);
        // Needed so that taps on the clickable spans reach their onClick.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        findView(R.id.phone_login_button).setOnClickListener(new LoginClickListener(this));
        findView(R.id.wechat_login).setOnClickListener(new WechatLoginClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wechat_login_fragment;
    }

    @Override
    public void initViews() {
        setupViews();
        observeFinishEvents();
    }

    public static boolean setPrivacyAgreed(WechatLoginFragment fragment, boolean privacyAgreed) {
        fragment.privacyAgreed = privacyAgreed;
        return privacyAgreed;
    }
}
