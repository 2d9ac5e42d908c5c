/*
 * Turns a Date into display text in three ways: a zero-padded year/month/day string, a line using
 * weekday and month names from fixed arrays, and a relative "time ago" phrase built from string
 * resources. formatDate and timeAgo read year, month and day through DateFields, while
 * formatPersianDate reads them from a Calendar in the default time zone. timeAgo treats a month as
 * 30 or 31 days and a year as 365 days, then reports the largest non-zero unit.
 */
package com.mivanix.wp.api;

import android.content.Context;

import com.hamirat.virait.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * static method to format date to readable format.
 */
public class DateUtil {
    /**
     * Month and day are padded to two digits, so month 3 and day 7 give "year/03/07".
     */
    public static String formatDate(Date date) {
        String result;
        Locale en = new Locale("en_US");

        DateFields fields = new DateFields(new DateUtil(), date);

        result = String.valueOf(fields.year) + "/"
                + String.format(en, "%02d", fields.month) + "/"
                + String.format(en, "%02d", fields.day);

        return result;
    }

    /**
     * Both arrays are indexed from zero. Months use month - 1, and weekdays use DAY_OF_WEEK - 1,
     * so Sunday (value 1) takes index 0. The result reads weekday, day of month, month name and
     * year.
     */
    public static String formatPersianDate(Date date) {
        String[] persianMonth = {"ژانویه", "فوریه", "مارس", "آوریل", "مِی", "ژوئن", "جولای", "آگوست", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"};
        String[] persianDay = {"يکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه"};

        Calendar fullCalendar = Calendar.getInstance();
        fullCalendar.setTime(date);

        int year = fullCalendar.get(Calendar.YEAR);
        int month = fullCalendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = fullCalendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = fullCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        String pDayOfWeek = persianDay[dayOfWeek];
        String pMonth = persianMonth[month - 1];
        return pDayOfWeek + " " + dayOfMonth + "/" + pMonth + "/" + year;
    }

    /**
     * The Context is used only to look up unit strings. If no branch matches, the result stays
     * empty; for example, a post one day ahead leaves days at -1.
     */
    public static String timeAgo(Date date, Context context) {
        String result = "";

        DateFields date1 = new DateFields(new DateUtil(), date);
        DateFields date2 = new DateFields(new DateUtil(), new Date());

        GregorianCalendar Today = new GregorianCalendar(
                TimeZone.getTimeZone("US/Central"));
        Today.setTime(new Date());

        GregorianCalendar wcPost = new GregorianCalendar(
                TimeZone.getTimeZone("US/Central"));
        wcPost.setTime(date);

        // Each difference is taken field by field and may be negative; months are then weighted as
        // 30 days and years as 365, and all are folded into days. For post month 3 day 28 and
        // today month 4 day 2 in the same year, months becomes 30 and days becomes -26 + 30 = 4.
        int years = date2.year - date1.year;
        int months = date2.month - date1.month;
        int days = date2.day - date1.day;

        months = months * 30;
        days = days + (years * 365 + months);

        years = days / 365;
        // months still holds the weighted value here, so it exceeds 6 whenever the month
        // difference was at least 1; in that case the divisor is 30, otherwise 31. In the example,
        // 4 / 30 gives 0 months.
        if (months > 6) {
            months = days / 30;
        } else {
            months = days / 31;
        }
        // This test reads the recomputed count, so in the example months is 0 and days becomes 4 %
        // 31 = 4.
        if(months >6){
            days = days % 30;
        }else{
            days = days % 31;
        }

        // Minutes since midnight of the post time; getHours already counts 0 to 23.
        int postTime = 0;

        if (wcPost.get(Calendar.AM_PM) == Calendar.AM) {
            postTime = (wcPost.getTime().getHours() * 60)
                    + (wcPost.getTime().getMinutes());
        } else if (wcPost.get(Calendar.AM_PM) == Calendar.PM) {
            postTime = (wcPost.getTime().getHours() * 60)
                    + (wcPost.getTime().getMinutes());
        }

        // Only times of day are compared, not dates, and getHours reads the default time zone. A
        // post at 10:20 and a current time of 13:05 give 785 - 620 = 165 minutes, so 2 hours and
        // 45 minutes.
        int hours = ((Today.getTime().getHours() * 60) + (Today.getTime()
                .getMinutes())
                - postTime)
                / 60;
        int minutes = ((Today.getTime().getHours() * 60)
                + Today.getTime().getMinutes() - postTime)
                % 60;

        // Hours and minutes are consulted only when years, months and days are all 0.
        if (years > 0) {
            result = years + " " + context.getString(R.string.year_ago);
        } else {
            if (years == 0 && months > 0) {
                result = months + " " + context.getString(R.string.month_ago);
            } else {
                if (years == 0 && months == 0 && days > 0) {
                	// days / 7 is integer division, so 7 to 13 days give 1 week. Both 1 to 6 days
                	// (0 weeks) and 28 or more days (4 weeks) fall through to the days wording;
                	// the example's 4 days print "4" plus day_ago.
                	int weeks = Math.round(days/7);
                    if (weeks == 1) {
                        result = weeks + " "
                                + context.getString(R.string.week_ago);
                    } else if(weeks == 2){
                    	result = weeks + " "
                                + context.getString(R.string.week_ago);
                    }else if(weeks == 3){
                    	result = weeks + " "
                                + context.getString(R.string.week_ago);
                    }else{
                        result = days + " " + context.getString(R.string.day_ago);
                    }
                } else {
                    if (years == 0 && months == 0 && days == 0 && hours > 0) {
                        result = hours + " "
                                + context.getString(R.string.hour_ago);
                    } else {
                        if (years == 0 && months == 0 && days == 0 && hours == 0
                                && minutes > 0) {
                            // A difference of 26 to 34 minutes is shown as the half-hour phrase,
                            // with no number.
                            if ((minutes < 35) && (minutes > 25)) {
                                result = context
                                        .getString(R.string.half_hour_ago);
                            } else {
                                result = minutes
                                        + " "
                                        + context
                                                .getString(R.string.minute_ago);
                            }
                        } else {
                            if (years == 0 && months == 0 && days == 0
                                    && hours == 0 && minutes == 0) {
                                result = context.getString(R.string.now_ago);
                            }
                        }
                    }

                }
            }
        }

        return result;
    }
}
