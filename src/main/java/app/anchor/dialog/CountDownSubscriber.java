/*
 * Rx subscriber that writes each four-string array from CountDownFormatter into the view's day,
 * hour, minute and second text views, indexes 0 to 3 in that order.
 */
package app.anchor.dialog;

import com.wellara.eos.anchor.widget.LiveNoticeCountDownView;

import rx.Subscriber;

//倒计时文字显示
public class CountDownSubscriber extends Subscriber<String[]> {
    public final LiveNoticeCountDownView countDownView;

    public CountDownSubscriber(LiveNoticeCountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void onNext(String[] strings) {
        this.countDownView.dayView.setText(strings[0]);
        this.countDownView.hourView.setText(strings[1]);
        this.countDownView.minuteView.setText(strings[2]);
        this.countDownView.secondView.setText(strings[3]);
    }

    /**
     * Errors and completion are ignored, so the texts keep their last values.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
