package cn.draritro.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and text conversions. A null pattern means DEFAULT_PATTERN, so the text of
 * getDateTimeByStr(date, null) parses back with getStrByDataTime(text, null).
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses text in DEFAULT_PATTERN; null when it does not parse.
     */
    public static Date parseDate(String text) {
        return getStrByDataTime(text, null);
    }

    /**
     * Parses text with pattern; null when it does not parse.
     */
    public static Date getStrByDataTime(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDateTimeByStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).format(date);
    }
}
