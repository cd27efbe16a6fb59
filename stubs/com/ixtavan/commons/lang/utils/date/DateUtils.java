/*
 * Stand-in for the maker's commons library, which no registry serves: only the member this
 * project calls.
 */
package com.ixtavan.commons.lang.utils.date;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * date moved by days: -1 gives the same time one day earlier.
     */
    public static Date getBeforeDate(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }
}
