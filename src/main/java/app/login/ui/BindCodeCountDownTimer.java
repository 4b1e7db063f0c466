/*
 * Runs the resend countdown on the bind screen's get-code text view, which it reaches through the
 * click listener that created it. Each tick shows the whole seconds left in grey and blocks
 * clicks. When the countdown finishes, the original label, the darker color and clickability come
 * back.
 */
package app.login.ui;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import com.wellara.eos.dalrovel.R;
import app.serviceinfo.AppContextHolder;

public class BindCodeCountDownTimer extends CountDownTimer {
    public final BindGetCodeClickListener clickListener;

    public BindCodeCountDownTimer(BindGetCodeClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates. With 60000 ms and 1000 ms steps, 59400 ms left shows as
        // "59s".
        clickListener.getCodeView.setText(millisUntilFinished / 1000 + "s");
        clickListener.getCodeView.setTextColor(ContextCompat.getColor(clickListener.fragment.getContext(), R.color.color_ff999999));
        clickListener.getCodeView.setClickable(false);
    }

    @Override
    public void onFinish() {
        clickListener.getCodeView.setText(AppContextHolder.getString(R.string.get_login_code));
        clickListener.getCodeView.setTextColor(ContextCompat.getColor(clickListener.fragment.getContext(), R.color.color_ff333333));
        clickListener.getCodeView.setClickable(true);
    }
}
