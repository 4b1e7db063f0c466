/*
 * Runs the resend countdown on the phone login screen's get-code view, which it reaches through
 * LoginGetCodeClickListener. Each tick shows the whole seconds left in grey and makes the view
 * unclickable. When it finishes, the original label, the darker color and clickability are
 * restored.
 */
package app.login.ui;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import com.wellara.eos.dalrovel.R;
import app.serviceinfo.AppContextHolder;

public class LoginCodeCountDownTimer extends CountDownTimer {
    public final LoginGetCodeClickListener getCodeListener;

    public LoginCodeCountDownTimer(LoginGetCodeClickListener getCodeListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.getCodeListener = getCodeListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction. For example, 30999 ms remaining displays "30s".
        getCodeListener.getCodeView.setText(millisUntilFinished / 1000 + "s");
        getCodeListener.getCodeView.setTextColor(ContextCompat.getColor(getCodeListener.fragment.getContext(), R.color.color_ff999999));
        getCodeListener.getCodeView.setClickable(false);
    }

    @Override
    public void onFinish() {
        getCodeListener.getCodeView.setText(AppContextHolder.getString(R.string.get_login_code));
        getCodeListener.getCodeView.setTextColor(ContextCompat.getColor(getCodeListener.fragment.getContext(), R.color.color_ff333333));
        getCodeListener.getCodeView.setClickable(true);
    }
}
