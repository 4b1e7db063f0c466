/*
 * A FrameLayout that shows the time left as four zero-padded day, hour, minute and second fields.
 * setDate splits a millisecond duration into those parts, attaches the inflated layout and starts
 * a one-second RxJava interval. The interval's ticks are mapped by CountDownFormatter and
 * delivered to CountDownSubscriber, and both are handed this view. The subscription is stopped by
 * cancelCountDown, which also runs when the view is detached.
 */
package com.wellara.eos.anchor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellara.eos.anchor.R;

import app.anchor.dialog.CountDownFormatter;
import app.anchor.dialog.CountDownSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveNoticeCountDownView extends FrameLayout {

    public TextView dayView;

    public TextView hourView;

    public TextView minuteView;

    public TextView secondView;

    public View rootView;

    public Context context;

    public Subscription countDownSubscription;

    public LiveNoticeCountDownView(@NonNull Context context) {
        this(context,null);
        // Only this constructor stores context; the other two leave the field null.
        this.context = context;
    }

    public LiveNoticeCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent, so nothing is shown until setDate adds
        // rootView.
        rootView = inflate(context, R.layout.view_live_notice_count_down_layout, null);
        dayView = rootView.findViewById(R.id.tv_day);
        hourView = rootView.findViewById(R.id.tv_hour);
        minuteView = rootView.findViewById(R.id.tv_minute);
        secondView = rootView.findViewById(R.id.tv_second);
    }

    /**
     * These public fields hold the parts last computed by setDate.
     */
    public long seconds;
    public long minutes;
    public long hours;
    public long days;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the ticks, so the subscriber no longer updates a view that has left the
        // window.
        cancelCountDown();
    }

    public void cancelCountDown() {
        // The null check covers a view whose setDate was never called.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * @param date miliSecond
     */
    public void setDate(long date) {
        // Each unit subtracts the larger units already taken. For example, 90061000 ms gives 1
        // day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 90061 - 86400 - 3600 - 60 = 1
        // second.
        days = date / (1000 * 60 * 60 * 24);
        hours = (date / (1000 * 60 * 60)) - (days * 24);
        minutes = ((date / (1000 * 60)) - (days * 24 * 60) - (hours * 60));
        seconds = (date / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
        // Values below 10 get a leading zero, and larger day counts keep all their digits.
        dayView.setText(days >= 10 ? days + "" : ("0" + days));
        hourView.setText(hours >= 10 ? hours + "" : ("0" + hours));
        minuteView.setText(minutes >= 10 ? minutes + "" : ("0" + minutes));
        secondView.setText(seconds >= 10 ? seconds + "" : ("0" + seconds));
        // The parent check stops a second setDate call from adding rootView again.
        if (rootView.getParent() == null) {
            addView(rootView);
        }
        // The interval first emits after one second, and observeOn delivers results on the main
        // thread, where the subscriber may touch views.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .map(new CountDownFormatter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountDownSubscriber(this));
    }

}
