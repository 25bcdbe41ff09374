/*
 * Converts server date strings to a display form and throws ParseException on null or unparsable
 * input.
 */
package com.lanridor.risingsplayers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {
    /** The server's yyyy-MM-dd date (a time part may follow) as dd-MMM-yyyy. */
    public static String getDateFormat(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        // parse reads only the leading date, so "2026-12-01T10:00" gives "01-Dec-2026"; Locale.US
        // keeps month abbreviations in English.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        return output.format(input.parse(date));
    }
}
