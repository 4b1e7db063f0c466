/*
 * Turns each tick of an Rx stream into one count-down step. call ignores its Long argument,
 * subtracts one second from the days, hours, minutes and seconds fields kept on a
 * LiveNoticeCountDownView, and returns those fields as four zero-padded strings. Borrows cascade
 * from seconds up to days, and the view's fields are the only state, so the view holds the
 * remaining time between ticks. CountDownSubscriber reads the array in the same days, hours,
 * minutes, seconds order.
 */
package app.anchor.dialog;

import com.wellara.eos.anchor.widget.LiveNoticeCountDownView;

import rx.functions.Func1;

//每次调用倒计时减一秒，返回补零后的 天/时/分/秒 字符串
public class CountDownFormatter implements Func1<Long, String[]> {
    public final LiveNoticeCountDownView view;

    public CountDownFormatter(LiveNoticeCountDownView view) {
        this.view = view;
    }

    @Override
    public String[] call(Long aLong) {
        //秒 -1
        this.view.seconds--;
        //秒 小于0 则分-1
        if (this.view.seconds < 0L) {
            this.view.minutes--;
            this.view.seconds = 59L;
            //分 小于0 则时-1
            if (this.view.minutes < 0L) {
                this.view.minutes = 59L;
                this.view.hours--;
                if (this.view.hours < 0L) {
                    this.view.hours = 23L;
                    this.view.days--;
                    // Borrowing past days means the time is used up: from 0d 0h 0m 0s the fields
                    // wrap to 59 seconds, 59 minutes, 23 hours and -1 days, so all four are reset
                    // to zero and the count-down is cancelled, giving 00 everywhere.
                    if (this.view.days < 0L) {
                        this.view.days = 0L;
                        this.view.hours = 0L;
                        this.view.minutes = 0L;
                        this.view.seconds = 0L;
                        this.view.cancelCountDown();
                    }
                }
            }
        }
        String[] result = new String[4];
        String date;
        //小于10 0加在前面
        if (this.view.days < 10L) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(this.view.days);
            date = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.view.days);
            sb2.append("");
            date = sb2.toString();
        }
        result[0] = date;

        String hours;
        if (this.view.hours < 10L) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("0");
            sb3.append(this.view.hours);
            hours = sb3.toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(this.view.hours);
            sb4.append("");
            hours = sb4.toString();
        }
        result[1] = hours;

        String minutes;
        if (this.view.minutes < 10L) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append("0");
            sb5.append(this.view.minutes);
            minutes = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            sb6.append(this.view.minutes);
            sb6.append("");
            minutes = sb6.toString();
        }
        result[2] = minutes;

        String seconds;
        if (this.view.seconds < 10L) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append("0");
            sb7.append(this.view.seconds);
            seconds = sb7.toString();
        } else {
            StringBuilder sb8 = new StringBuilder();
            sb8.append(this.view.seconds);
            sb8.append("");
            seconds = sb8.toString();
        }
        result[3] = seconds;
        return result;
    }
}
