/*
 * Static helpers for bounded random integers and for comparing date-time strings or measuring the
 * hours between them; hoursBetween calls compareDates first so that a start later than the end is
 * rejected before any parsing.
 */
package app.sdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateUtils {

    /**
     * Returns a value from first inclusive to end exclusive. For example, (3, 7) gives 3 +
     * nextInt(4), so 3 to 6. A negative bound or an empty range returns 0.
     */
    public static int randomInRange(int first,  int end)  {
        if (first < 0 || end < 0 || first >= end)
           return 0;
        return first + new Random().nextInt(end - first);
    }

    /** Get the number of hours between the two times;
     * end time > start time return the number of hours between；
     * end time = start time return 0；
     * start time > end time return -1*/
    public static int hoursBetween(String first, String enter)  {
        // compareDates parses only to the minute, so two times in the same minute pass this check
        // even if the start has later seconds.
        if (compareDates(first, enter) < 0)
            return -1;
        int hoursBetween = -1;
        try  {
            SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df4.parse(first);
            Date d2 = df4.parse(enter);
            long diff = d1.getTime();
            // Integer division truncates, so a 5,400,000 ms gap (90 minutes) gives 1. A parse
            // failure leaves the result at -1.
            hoursBetween =  (int)((d2.getTime() - diff) / (1000 * 60 * 60));
        } catch (Exception e)  {
            e.printStackTrace();
        }
        return hoursBetween;
    }

    /**
     * Returns 1 when first is earlier, -1 when it is later and 0 when they are equal. Unparseable
     * input is printed and also gives 0, which looks the same as equal.
     */
    public static int compareDates(String first, String end) {
        int flag = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try
        {
            Date dateOne = df.parse(first);
            Date dateTwo = df.parse(end);
            if (dateOne.getTime() < dateTwo.getTime())
            {
                flag = 1;
            }
            else if (dateOne.getTime()>dateTwo.getTime())
            {
                flag = -1;
            }
            else {
                flag = 0;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag;
    }

    public static String getCurrentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date data = new Date();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = time.format(data);
        return timestamp;
    }

}
