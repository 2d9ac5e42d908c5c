/*
 * Holds one post's detail fields as stored in the content database and offers static helpers that
 * turn the server's date strings into display text. ContentDao fills categories with category
 * names when reading. categoryIds holds the Integer term ids that are written to h_post_cat when
 * saving. The three date helpers share one parse step that falls back to the current time, and
 * they differ only in the DateUtil method that formats the result.
 */
package com.mivanix.wp.content;

import android.content.Context;

import com.mivanix.wp.api.DateUtil;
import com.mivanix.wp.api.ResponseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class PostItem {
    /**
     * Raw text stored in the post_cf column and read by ResponseParser.parseLabelValues in
     * parseCustomFields.
     */
    public String customFields;
    public String link;
    /**
     * Category names, filled only by ContentDao.queryPostDetails; the constructor doesn't set it,
     * so it is null until then.
     */
    public List categories;
    public int id;
    public String author;
    public String date;
    /**
     * Starts empty and must hold Integers, since ContentDao.savePostCategories casts each element.
     */
    public List categoryIds = new ArrayList();
    public String content;
    public String title;
    public int commentCount;
    public String status;
    public String pic;

    public PostItem(int id, String author, String date,
                    String content, String title, int commentCount,
                    String status, String pic) {
        super();
        this.id = id;
        this.author = author;
        this.date = date;
        this.content = content;
        this.title = title;
        this.commentCount = commentCount;
        this.status = status;
        this.pic = pic;
    }

    public String getCustomFields() {
        return customFields;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getStatus() {
        return status;
    }

    public String getPic() {
        return pic;
    }

    /**
     * The server's dates use the 24-hour field. On a parse failure newDate stays at the current
     * time, so a bad input shows as now instead of throwing.
     */
    public static String formatDate(String date) {
        String formattedDate = "";
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = new Date();
        try {
            newDate = spf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(newDate.getTime());
        formattedDate = DateUtil.formatDate(newDate);
        return formattedDate;
    }

    /**
     * Uses the same parsing and current-time fallback as formatDate, but formats through
     * DateUtil.formatPersianDate.
     */
    public static String formatDateLocal(String date) {
        String formattedDate = "";
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = new Date();
        try {
            newDate = spf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(newDate.getTime());
        formattedDate = DateUtil.formatPersianDate(newDate);
        return formattedDate;
    }

    /**
     * Parses like formatDate and then passes the Date and context to DateUtil.timeAgo for relative
     * text; an unparseable string is treated as now.
     */
    public static String formatTimeAgo(String date, Context context) {
        String formattedDate = "";
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = new Date();
        try {
            newDate = spf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        formattedDate = DateUtil.timeAgo(newDate, context);
        return formattedDate;
    }

    /**
     * Returns an empty list when ResponseParser rejects customFields with a JSONException, which
     * is only printed.
     */
    public List parseCustomFields() {
        List customFields = new ArrayList();
        try {
            customFields = ResponseParser.parseLabelValues(this.customFields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customFields;
    }


}
