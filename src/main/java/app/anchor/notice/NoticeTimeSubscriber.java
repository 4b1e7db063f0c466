/*
 * Shows the date picker with the three option lists from the emitted DateBean; completion and
 * errors are ignored, so a failed list build shows nothing.
 */
package app.anchor.notice;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import rx.Subscriber;

public class NoticeTimeSubscriber extends Subscriber<CreateNoticeActivity.DateBean> {
    public final CreateNoticeActivity activity;

    public NoticeTimeSubscriber(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(CreateNoticeActivity.DateBean dateBean) {
        activity.showDatePicker(dateBean.monthAndDay,
                dateBean.hour, dateBean.min);
    }
}
