/*
 * Builds the request URLs the app sends to its server. Each method runs WpApplication.configString
 * through ResponseParser.xorTransform to get the base address, then appends a query action such as
 * "?cats" or "?gpost". Most actions also add an "in=" parameter holding a small JSON object.
 * Numbers go into that JSON directly, while free text is first escaped by JSONObject.quote and
 * then by Uri.encode. The methods share no state and rebuild the base on every call, so each one
 * follows whatever configString holds at that moment.
 */
package com.mivanix.wp.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * Utility class to build urls for communicate between app and center
 */
public class ApiUrlBuilder {


    /**
     * The "in" value comes from ResponseParser.buildCheckUrl and is appended unescaped, so
     * encodeUrl alone escapes whatever it holds outside its allowed set.
     */
    public static String getCheckUrl(Context context){
        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String checkUrl = configStr
                + "?check&in="
                + ResponseParser.buildCheckUrl(context);
        // The log line is written before encoding, so it shows the payload in readable form.
        Log.i("Place", "CHECK LINK =" + checkUrl);
        return ApiUrlBuilder.encodeUrl(checkUrl);
    }

    public static String getAppPostsUrl() {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String postUrl = configStr
                + "?appost";
        return ApiUrlBuilder.encodeUrl(postUrl);
    }

    /**
     * Unlike the other builders, this returns the concatenated string without passing it through
     * encodeUrl.
     */
    public static String getCategoriesUrl() {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String catsUrl = configStr
                + "?cats";
        return catsUrl;
    }

    public static String getSettingsUrl() {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String settingsUrl = configStr
                + "?setting";
        return ApiUrlBuilder.encodeUrl(settingsUrl);
    }

    /**
     * postCount becomes Count and paged becomes LastCount: 10 and 20 give
     * {"Count":10,"LastCount":20}. encodeUrl then turns the braces into %7B and %7D and each
     * double quote into %22, while ':' and ',' stay as they are.
     */
    public static String getPostsCountUrl(int postCount, int paged) {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String json = "{\"Count\":" + String.valueOf(postCount)
                + ",\"LastCount\":" + String.valueOf(paged) + "}";
        String postsUrl = configStr
                + "?gpost&in="
                + json;
        return ApiUrlBuilder.encodeUrl(postsUrl);
    }

    public static String getCategoryPostsUrl(int postCount, int paged, String category) {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        // JSONObject.quote adds the surrounding quotes and escapes any quote or backslash, so a
        // category such as a"b stays one string value.
        String json = "{\"Count\":" + postCount
                + ",\"LastCount\":" + paged
                + ",\"Cat\":" + JSONObject.quote(category) + "}";
        String catPostsUrl = configStr
                + "?gpostcat&in="
                + Uri.encode(json);
        return ApiUrlBuilder.encodeUrl(catPostsUrl);
    }


    /**
     * Same shape as getPostsCountUrl with a third key, Post_id; every field is an int, so the
     * payload needs no quoting and is left to encodeUrl.
     */
    public static String getCommentsUrl(int postCount, int paged, int postId) {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String json = "{\"Count\":" + String.valueOf(postCount)
                + ",\"LastCount\":" + String.valueOf(paged)
                + ",\"Post_id\":" + String.valueOf(postId) + "}";
        String comsUrl = configStr
                + "?gcomments&in="
                + json;
        return ApiUrlBuilder.encodeUrl(comsUrl);
    }


    /**
     * Each argument maps to the JSON key of the same name. post_id, comment_parent and user_id are
     * written as bare numbers and the rest as quoted JSON strings.
     */
    public static String getSubmitCommentUrl(int post_id, String comment_author, String comment_author_email, String comment_author_url, String comment_content, int comment_parent, int user_id, String comment_type, String comment_agent) {
        String configStr = ResponseParser.xorTransform(WpApplication.configString);
        // user text is quoted and escaped so it cannot break out of the JSON string values
        String json = "{\"comment_post_id\":" + post_id
                + ",\"comment_author\":" + JSONObject.quote(comment_author)
                + ",\"comment_author_email\":" + JSONObject.quote(comment_author_email)
                + ",\"comment_author_url\":" + JSONObject.quote(comment_author_url)
                + ",\"comment_content\":" + JSONObject.quote(comment_content)
                + ",\"comment_parent\":" + comment_parent
                + ",\"user_id\":" + user_id
                + ",\"comment_type\":" + JSONObject.quote(comment_type)
                + ",\"comment_agent\":" + JSONObject.quote(comment_agent) + "}";

        String submitComUrl = configStr
                + "?scomments&in="
                + Uri.encode(json);
        return ApiUrlBuilder.encodeUrl(submitComUrl);
    }



    public static String getSearchUrl(String search) {

        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        // The search text becomes the only field and is encoded in full first, so an '&' or '='
        // typed by the user cannot be read as a query separator.
        String searchUrl = configStr
                + "?search&in=" + Uri.encode("{\"search\":" + JSONObject.quote(search) + "}");
        return ApiUrlBuilder.encodeUrl(searchUrl);
    }

    /**
     * Characters in the second argument are left as they are; everything else, such as spaces,
     * braces and double quotes in the JSON payload, is percent-encoded. A payload holding user
     * text is encoded whole before, as the kept '%' leaves its escapes as they are.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
    }

    public static String getPostUrl(int postId) {
        String configStr = ResponseParser.xorTransform(WpApplication.configString);

        String postUrl = configStr
                + "?apost&in={\"post_id\":" + postId + "}";
        return ApiUrlBuilder.encodeUrl(postUrl);
    }
}
