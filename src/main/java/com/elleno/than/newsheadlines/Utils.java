package com.elleno.than.newsheadlines;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers for news rows and the details screen. publishedAt is the News API's ISO-8601 UTC text,
 * such as 2019-05-04T10:15:30Z; text that does not parse is never an error.
 */
public class Utils {

    // plain grey shown while an image loads and when it fails
    public static Drawable placeholderImage() {
        return new ColorDrawable(Color.LTGRAY);
    }

    private static Date parse(String publishedAt) {
        if (publishedAt == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(publishedAt, new ParsePosition(0));
    }

    /**
     * The calendar date in the device's time zone, e.g. "Sat, 4 May 2019"; text that does not
     * parse comes back as it came, and null as empty.
     */
    public static String formatDate(String publishedAt) {
        Date date = parse(publishedAt);
        if (date == null) {
            return publishedAt == null ? "" : publishedAt;
        }
        return new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * How long ago it was published, e.g. "2 hours ago"; empty when the text does not parse.
     */
    public static String formatTime(String publishedAt) {
        Date date = parse(publishedAt);
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
