/*
 * Formats message times with a pattern chosen by comparing them with the current time: same day,
 * same year, or older. Both formatters compare two Calendar instances in the default time zone.
 * Each call builds a new SimpleDateFormat.
 */
package app.im.preload

import vendor.common.base.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * description: 时间转换工具
 */
object TimeHelper{
    /**
     * 5 * 60 * 1000 = 300000 milliseconds.
     */
    var timeGapMillis =  5 * 60 * 1000 // 这里有时间间隔才显示时间

    ///// 需要更多时间格式 请从此添加  ////
    var fullDateTimePattern = "yyyy年MM月dd日 a hh:mm" // 显示时间到到分
    var shortDateTimePattern = "MM月dd日 a hh:mm" // 显示时间到到分

    var timePattern = "a hh:mm" // 显示时间
    var time24Pattern = "HH:mm" // 显示时间
    var monthDayPattern = "MM月dd日"
    var dateOnlyPattern = "yyyy年MM月dd日"

    private var LOG_TAG = "TimeHelper";

    /**
     * 显示时间格式
     * 同一天显示格式为: 上午11:15
     * 同一年显示格式为: 6月30日 上午11:15
     * 不同年显示格式为: 2018年6月30日 上午11:30
     * 如果需要其他格式可在此添加参考格式
     */
    fun formatTimestamp(time: Long): String {
        var result = ""

        // A zero or negative time gives an empty string instead of a formatted date.
        if (time <= 0) return result

        val calendarCurrent = Calendar.getInstance()
        val calendarServer = Calendar.getInstance()
        calendarServer.timeInMillis = time

        logCalendar(calendarCurrent, "Current")
        logCalendar(calendarServer, "Sever")

        val pattern: String

        // Order matters here: isSameDate is tested first, because every same-day time also passes
        // isSameYear. Example: if now is 10 March, a message from 10 February of the same year
        // fails isSameDate on the month and gets shortDateTimePattern. A message from the previous
        // year gets fullDateTimePattern.
        when {
            calendarCurrent.isSameDate(calendarServer) -> pattern = timePattern
            calendarCurrent.isSameYear(calendarServer) -> pattern = shortDateTimePattern
            else -> pattern = fullDateTimePattern
        }

        // ***************** 需要其他格式请参考本文件以及 CalendarUtilsKt.kt ******************//
        // ***************** 添加对应的 pattern 以及 工具扩展方法 ****************** //
        result = formatWithPattren(time, pattern)

        return result
    }

    /**
     * Uses the same day, year and older split as formatTimestamp, without logging. A same-day time
     * shows on the 24-hour clock, and older times show only the date.
     */
    fun formatDate(time: Long): String {
        var result = ""
        if (time <= 0) return result

        val calendarCurrent = Calendar.getInstance()
        val calendarServer = Calendar.getInstance()
        calendarServer.timeInMillis = time

        val pattern: String

        when {
            calendarCurrent.isSameDate(calendarServer) -> pattern = time24Pattern
            calendarCurrent.isSameYear(calendarServer) -> pattern = monthDayPattern
            else -> pattern = dateOnlyPattern
        }

        result = formatWithPattren(time, pattern)
        return result
    }

    private fun logCalendar(calendar: Calendar, info: String) {
        // Calendar.MONTH is zero-based, so a March date logs as 2 月.
        Logger.log(LOG_TAG, "$info: ${calendar.get(Calendar.YEAR)} 年 ${calendar.get(Calendar.MONTH)} 月 ${calendar.getDate()} 日 ${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}:${calendar.get(Calendar.SECOND)}")
    }

    private fun formatWithPattren(time:Long , pattern:String):String{
        // Uses the pattern's current value and the default locale, so the AM/PM marker printed for
        // "a" follows the device locale.
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(Date(time))
    }

}
