package app.anchor.notice;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

/**
 * Builds 30 days of picker options starting today (tomorrow after 23:45) and emits them in one
 * onNext without calling
 * onCompleted.
 */
public class DateListOnSubscribe implements Observable.OnSubscribe<CreateNoticeActivity.DateBean> {
    public final CreateNoticeActivity activity;

    public DateListOnSubscribe(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super CreateNoticeActivity.DateBean> subscriber) {
        activity.clearSelections();

        CreateNoticeActivity.DateBean dateBean = activity.new DateBean();
        // The China locale changes no time zone: Calendar.getInstance(Locale) uses the device's
        // default zone, so "today" follows device time.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) > 45) {
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        // Every list below is only appended to here, never cleared.
        int count = 0;
        while (count < 30) {
            int year = calendar.get(Calendar.YEAR);
            // Year per day, parallel to the month-day list. TimePickerListener reads it back with
            // the same day index.
            activity.selectedDayIds.add(year);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based, hence the +1. March 7 gives "3月7日", with no zero
            // padding.
            activity.monthAndDayList.add(String.format("%d月%d日", month, day));
            ArrayList<String> hourItems = new ArrayList<>();
            ArrayList<ArrayList<String>> minItems = new ArrayList<>();

            int startHour = 0;//默认从零开始
            // Only the first day is trimmed to the current time. At minute 46 or later it starts
            // at the next hour, so 14:50 starts at 15. From 23:46 onward the list starts at
            // midnight of the next day.
            if (count == 0) {//第一天从当前时间开始
                //当前超过45分钟 直接从下一个小时开始
                startHour = calendar.get(Calendar.MINUTE) > 45 ?
                        calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY);
            }
            //小时从我的默认设置-当前时间开始
            for (int hour = startHour; hour < 24; hour++) {
                hourItems.add(hour + "时");
                ArrayList<String> minutes = new ArrayList<>();//对应小时标签下的分钟
                //如果是第一天第一个时间段 分钟从当前时间开始
                if (count == 0 && (hour == 0 || hour == calendar.get(Calendar.HOUR_OF_DAY))) {
                    int currentMinute = calendar.get(Calendar.MINUTE);
                    //重新组织一个分钟数据
                    List<String> itemList = new ArrayList<>();
                    // minuteOptions needs at least four entries. Minute 1–15 keeps indexes 1–3,
                    // 16–30 keeps 2–3, and 31 and above keeps only 3. Exactly 0 falls through to
                    // the full list.
                    if (currentMinute > 0 && currentMinute <= 15) {
                        itemList.add(activity.minuteOptions.get(1));
                        itemList.add(activity.minuteOptions.get(2));
                        itemList.add(activity.minuteOptions.get(3));
                        minutes.addAll(itemList);
                    } else if (currentMinute > 15 && currentMinute <= 30) {
                        itemList.add(activity.minuteOptions.get(2));
                        itemList.add(activity.minuteOptions.get(3));
                        minutes.addAll(itemList);
                    } else if (currentMinute > 30) {
                        itemList.add(activity.minuteOptions.get(3));
                        minutes.addAll(itemList);
                    } else {
                        minutes.addAll(activity.minuteOptions);
                    }
                } else {
                    minutes.addAll(activity.minuteOptions);
                }
                minItems.add(minutes);
            }
            activity.hourList.add(hourItems);
            activity.minuteList.add(minItems);

            //依此加一天
            calendar.add(Calendar.DATE, 1);
            count++;
        }
        dateBean.setMonthAndDay(activity.monthAndDayList);
        dateBean.setHour(activity.hourList);
        dateBean.setMin(activity.minuteList);
        subscriber.onNext(dateBean);
    }
}
