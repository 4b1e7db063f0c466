/*
 * Turns a three-wheel picker selection into the activity's live time. options1 indexes the day,
 * options2 the hour within that day and options3 the minute within that hour, matching the nested
 * lists DateListOnSubscribe builds; the year comes from selectedDayIds at the day index. It stores
 * an unpadded time string in selectedTime and shows a reformatted, month-padded version in
 * preLiveTimeView.
 */
package app.anchor.notice;

import android.view.View;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class TimePickerListener implements OnOptionsSelectListener {
    public final CreateNoticeActivity activity;

    public final List monthAndDays;
    public final ArrayList hours;
    public final ArrayList minutes;

    public TimePickerListener(CreateNoticeActivity activity, List monthAndDays, ArrayList hours, ArrayList minutes) {
        this.activity = activity;

        this.monthAndDays = monthAndDays;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        try {
            String selectTime = "";
            // 选中的月日
            String selectMonthAndDay = "";
            if (monthAndDays.size() > 0) {
                selectMonthAndDay = (String) monthAndDays.get(options1);
            }
            // 选中的小时
            String selectHour = "";
            if (hours.size() > 0 && ((ArrayList) hours.get(options1)).size() > 0) {
                selectHour = (String) ((ArrayList) hours.get(options1)).get(options2);
            }
            // 选中的分钟
            String selectMinute = "";
            if (hours.size() > 0 && ((ArrayList) minutes.get(options1)).size() > 0
                    && ((ArrayList) ((ArrayList) minutes.get(options1)).get(options2)).size() > 0) {
                selectMinute = (String) ((ArrayList) ((ArrayList) minutes.get(options1)).get(options2)).get(options3);
            }
            String yearText = activity.selectedDayIds.get(options1) + "年";
            // selectedTime joins the raw labels as-is: year text, the month-day label, the hour
            // label ending in 时 and the minute option.
            selectTime = yearText + selectMonthAndDay + selectHour + selectMinute;
            activity.selectedTime = selectTime;
            // 月份小于10时补0
            int monthValue = Integer.parseInt(selectMonthAndDay.substring(0, selectMonthAndDay.indexOf("月")));
            String prettyTime = yearText + (monthValue < 10
                    ? "0" + monthValue + selectMonthAndDay.substring(selectMonthAndDay.indexOf("月"))
                    : selectMonthAndDay) + selectHour + selectMinute;

            activity.preLiveTimeView.setTextColor(activity.getResources().getColor(R.color.color_222222));
            // Display form: 年 and 月 become dots, 日 becomes two spaces, 时 becomes a colon and any 分
            // is dropped, so "03月5日14时" reads as "03.5  14:" followed by the minute option.
            activity.preLiveTimeView.setText(prettyTime.replace("年", ".")
                    .replace("月", ".")
                    .replace("日", "  ")
                    .replace("时", ":")
                    .replace("分", ""));
        } catch (Exception e) {
            // Any indexing or parsing exception is printed and swallowed; fields set before the
            // failure keep their new values.
            e.printStackTrace();
        }
    }
}
