package com.quavelia.frontengine.core.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe. It is
     * lenient by default, so out-of-range day or month values roll over rather than fail. Text
     * that does not parse, or none, returns null.
     */
    public static Date parseDate(String date)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Output shape is "d.MMM yyyy.": the day has no leading zero, and the short month name follows
     * the default locale.
     */
    public static String formatDate(Date date)
    {
        String day = (String) android.text.format.DateFormat.format("d",date);
        String month = (String) android.text.format.DateFormat.format("MMM",date);
        String year = (String) android.text.format.DateFormat.format("yyyy",date);
        return day + "." + month + " " + year + ".";
    }
}
