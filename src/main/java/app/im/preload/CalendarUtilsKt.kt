/*
 * Calendar comparisons built as a chain: isSameDate needs the same month, which in turn needs the
 * same year. So the fifteenth of two different months never matches.
 */
package app.im.preload

import java.util.Calendar

fun Calendar.isSameDate(other: Calendar): Boolean {
    return isSameMonth(other) && getDate() == other.getDate()
}

fun Calendar.isSameMonth(other: Calendar): Boolean {
    return isSameYear(other) && get(Calendar.MONTH) == other.get(Calendar.MONTH)
}

fun Calendar.isSameYear(other: Calendar): Boolean {
    return get(Calendar.YEAR) == other.get(Calendar.YEAR)
}

fun Calendar.getDate(): Int {
    return get(Calendar.DAY_OF_MONTH)
}
