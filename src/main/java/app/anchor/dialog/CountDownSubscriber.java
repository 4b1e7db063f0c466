package app.anchor.dialog;

import com.wellara.eos.anchor.widget.LiveNoticeCountDownView;

import o.Oa;

//倒计时文字显示
public class CountDownSubscriber extends Oa<String[]> {
    /**
     * Expects the array produced by CountDownFormatter: at least four strings, in the order day,
     * hour, minute, second.
     */
    public final LiveNoticeCountDownView countDownView;

    public CountDownSubscriber(LiveNoticeCountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void onNext(String[] strings) {
        LiveNoticeCountDownView.getDayView(this.countDownView).setText(strings[0]);
        LiveNoticeCountDownView.getHourView(this.countDownView).setText(strings[1]);
        LiveNoticeCountDownView.getMinuteView(this.countDownView).setText(strings[2]);
        LiveNoticeCountDownView.getSecondView(this.countDownView).setText(strings[3]);
    }

    /**
     * Errors and completion are ignored, so the views keep the last values set.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
