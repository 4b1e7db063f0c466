package app.anchor.dialog;

import com.wellara.eos.anchor.widget.LiveNoticeCountDownView;

import o.d.A;

//每次调用倒计时减一秒，返回补零后的 天/时/分/秒 字符串
public class CountDownFormatter implements A<Long, String[]> {
    public final LiveNoticeCountDownView view;

    public CountDownFormatter(LiveNoticeCountDownView view) {
        this.view = view;
    }

    /**
     * Each call removes one second and borrows downward. Example: 1 day 00:00:00 becomes 00
     * 23:59:59.
     */
    @Override
    public String[] call(Long aLong) {
        //秒 -1
        LiveNoticeCountDownView.decrementSeconds(this.view);
        //秒 小于0 则分-1
        if (LiveNoticeCountDownView.getSeconds(this.view) < 0L) {
            LiveNoticeCountDownView.decrementMinutes(this.view);
            LiveNoticeCountDownView.setSeconds(this.view, 59L);
            //分 小于0 则时-1
            if (LiveNoticeCountDownView.getMinutes(this.view) < 0L) {
                LiveNoticeCountDownView.setMinutes(this.view, 59L);
                LiveNoticeCountDownView.decrementHours(this.view);
                // The borrow cascades only as far as needed: minutes wrap to 59, hours to 23, and
                // days lose one.
                if (LiveNoticeCountDownView.getHours(this.view) < 0L) {
                    LiveNoticeCountDownView.setHours(this.view, 23L);
                    LiveNoticeCountDownView.decrementDays(this.view);
                    // When the days go below zero, the time has run out. All fields clamp to zero
                    // and the countdown is cancelled, so the last output is 00/00/00/00.
                    if (LiveNoticeCountDownView.getDays(this.view) < 0L) {
                        LiveNoticeCountDownView.setDays(this.view, 0L);
                        LiveNoticeCountDownView.setHours(this.view, 0L);
                        LiveNoticeCountDownView.setMinutes(this.view, 0L);
                        LiveNoticeCountDownView.setSeconds(this.view, 0L);
                        this.view.cancelCountDown();
                    }
                }
            }
        }
        String[] result = new String[4];
        String date;
        //小于10 0加在前面
        if (LiveNoticeCountDownView.getDays(this.view) < 10L) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(LiveNoticeCountDownView.getDays(this.view));
            date = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(LiveNoticeCountDownView.getDays(this.view));
            sb2.append("");
            date = sb2.toString();
        }
        result[0] = date;

        String hours;
        if (LiveNoticeCountDownView.getHours(this.view) < 10L) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("0");
            sb3.append(LiveNoticeCountDownView.getHours(this.view));
            hours = sb3.toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(LiveNoticeCountDownView.getHours(this.view));
            sb4.append("");
            hours = sb4.toString();
        }
        result[1] = hours;

        String minutes;
        if (LiveNoticeCountDownView.getMinutes(this.view) < 10L) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append("0");
            sb5.append(LiveNoticeCountDownView.getMinutes(this.view));
            minutes = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            sb6.append(LiveNoticeCountDownView.getMinutes(this.view));
            sb6.append("");
            minutes = sb6.toString();
        }
        result[2] = minutes;

        String seconds;
        if (LiveNoticeCountDownView.getSeconds(this.view) < 10L) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append("0");
            sb7.append(LiveNoticeCountDownView.getSeconds(this.view));
            seconds = sb7.toString();
        } else {
            StringBuilder sb8 = new StringBuilder();
            sb8.append(LiveNoticeCountDownView.getSeconds(this.view));
            sb8.append("");
            seconds = sb8.toString();
        }
        result[3] = seconds;
        return result;
    }
}
