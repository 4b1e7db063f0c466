/*
 * Builds the phone login screen. initViews sets up the views and then observes the view model's
 * bind-phone state, so a true value finishes the activity. Setup fits the title bar, makes two
 * ranges of the privacy text colored and clickable, and wires the get-code, phone-login and WeChat
 * listeners. The fragment holds the countdown timer and the privacyAgreed flag, which those
 * listeners read and write through static accessors, and it cancels the timer when its view is
 * destroyed.
 */
package app.login.ui;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.base.fragment.BaseLayoutFragment;
import app.base.font.TypefaceCache;
import app.login.LoginViewModel;
import app.util.statusbar.StatusBarUtils;
import app.serviceinfo.AppContextHolder;

public class LoginFragment extends BaseLayoutFragment {

    /**
     * Null before the first get-code tap and after cancelCountDown; each tap replaces it through
     * setCountDownTimer.
     */
    public CountDownTimer countDownTimer;

    /**
     * WechatTokenCallback sets this to true on its first successful WeChat login, so the user-data
     * observer is added only once per fragment.
     */
    public boolean privacyAgreed = false;

    /**
     * These four helpers perform the same findView lookup; callbacks use them to reach the login
     * button.
     */
    public static View findEnabledLoginButton(LoginFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findEnabledBackgroundView(LoginFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findDisabledLoginButton(LoginFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findDisabledBackgroundView(LoginFragment fragment, int id) {
        return fragment.findView(id);
    }

    /**
     * The fragment view is the lifecycle owner, so this observer is removed when this view is
     * destroyed.
     */
    private void observeFinishEvents() {
        LoginViewModel.getInstance().getBindPhoneStateLiveData().observe(getViewLifecycleOwner(), new LoginFinishObserver(this));

    }

    private void setupViews() {
        StatusBarUtils.fitTitleBar(getActivity(), findView(R.id.titleBar));
        TextView privacyTv = (TextView) findView(R.id.privacy_agree_text);

        // color the two agreement titles and make them clickable
        SpannableString spannableString = new SpannableString(AppContextHolder.getString(R.string.agree_on_privacy));
        // The offsets are character indexes into the agree_on_privacy string, with an exclusive
        // end. 7..13 covers six characters and 14..20 the next six, leaving index 13 unstyled. If
        // that string changes, these offsets must move with it.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FA435B)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FA435B)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable spans use the same ranges as the color spans, so each colored run opens
        // its own page.
        spannableString.setSpan(new UserAgreementSpan(this), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(this), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTv.setText(spannableString);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpans.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        privacyTv.setText(spannableString);

        EditText phoneInput = (EditText) findView(R.id.edit_phone_number);
        EditText codeInput = (EditText) findView(R.id.edit_login_code);
        TextView getCodeView = (TextView) findView(R.id.text_get_login_code);
        getCodeView.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        getCodeView.setOnClickListener(new LoginGetCodeClickListener(this, phoneInput, codeInput, getCodeView));
        // Stays disabled until LoginCodeSendCallback reports that the code was sent.
        findView(R.id.login_button).setEnabled(false);
        findView(R.id.login_button).setOnClickListener(new PhoneLoginClickListener(this, phoneInput, codeInput));
        findView(R.id.wechat_login_button).setOnClickListener(new WechatLoginButtonListener(this));
    }

    public static CountDownTimer getCountDownTimer(LoginFragment fragment) {
        return fragment.countDownTimer;
    }

    public static boolean isPrivacyAgreed(LoginFragment fragment) {
        return fragment.privacyAgreed;
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_fragment;
    }

    @Override
    public void initViews() {
        setupViews();
        observeFinishEvents();
    }

    public static CountDownTimer setCountDownTimer(LoginFragment fragment, CountDownTimer timer) {
        fragment.countDownTimer = timer;
        return timer;
    }

    public static boolean setPrivacyAgreed(LoginFragment fragment, boolean privacyAgreed) {
        fragment.privacyAgreed = privacyAgreed;
        return privacyAgreed;
    }

    /**
     * An empty base span: subclasses override only what they need, and its own onClick does
     * nothing.
     */
    static class NoOpClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
