/*
 * Hosts the phone-binding screen. initViews wires the root key listener, the bold fonts and the
 * get-code, login and back listeners. The four static find helpers all perform the same findView
 * lookup, and the callbacks use them to reach the login button. The static timer getter and setter
 * let the get-code listener store its countdown here, so that onDestroyView can cancel it.
 */
package app.login.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.base.fragment.BaseLayoutFragment;
import app.base.font.TypefaceCache;
import app.serviceinfo.AppContextHolder;

public class BindPhoneFragment extends BaseLayoutFragment {

    /**
     * Set by each get-code tap through setCountDownTimer and set back to null by cancelCountDown.
     */
    public CountDownTimer countDownTimer;

    public static View findEnabledLoginButton(BindPhoneFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findEnabledBackgroundView(BindPhoneFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findDisabledLoginButton(BindPhoneFragment fragment, int id) {
        return fragment.findView(id);
    }

    public static View findDisabledBackgroundView(BindPhoneFragment fragment, int id) {
        return fragment.findView(id);
    }

    private void setupViews() {
        // The root view must be focusable and focused to receive key events, and BindKeyListener
        // depends on them for the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        // the back key clears the pending login session
        getView().setOnKeyListener(new BindKeyListener(this));

        TextView logo = (TextView) findView(R.id.login_logo);
        EditText phoneInput = (EditText) findView(R.id.edit_phone_number);
        EditText codeInput = (EditText) findView(R.id.edit_login_code);
        TextView getCodeView = (TextView) findView(R.id.text_get_login_code);
        // The same cached bold typeface is applied to the logo, both inputs and the get-code view.
        phoneInput.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        codeInput.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        getCodeView.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        logo.setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()));
        getCodeView.setOnClickListener(new BindGetCodeClickListener(this, phoneInput, getCodeView));
        // The login button starts disabled until BindLoginStateCallback enables it after a
        // successful code request.
        findView(R.id.login_button).setEnabled(false);
        findView(R.id.login_button).setOnClickListener(new BindLoginClickListener(this, phoneInput, codeInput));
        findView(R.id.back_image).setOnClickListener(new BindBackClickListener(this));
    }

    public static CountDownTimer getCountDownTimer(BindPhoneFragment fragment) {
        return fragment.countDownTimer;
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
        // Cancelling keeps pending ticks from writing to the text view after the fragment's view
        // is destroyed.
        cancelCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bind_fragment;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public static CountDownTimer setCountDownTimer(BindPhoneFragment fragment, CountDownTimer timer) {
        fragment.countDownTimer = timer;
        return timer;
    }
}
