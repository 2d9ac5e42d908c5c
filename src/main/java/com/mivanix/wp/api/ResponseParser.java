/*
 * Turns server JSON bodies into lists of settings, categories, posts, comments, label-value pairs
 * and banners, and builds the query string for the update check. Each parse method builds its own
 * JSONObject or JSONArray from the body and throws JSONException when a required key is missing,
 * so callers must catch it. The category, post, post list and banner parsers treat a "null" or "0"
 * body as an empty result. The remaining helpers format device details, percent-encode picture
 * URLs and XOR characters.
 */
package com.mivanix.wp.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.mivanix.wp.appset.AppSetting;
import com.mivanix.wp.appset.MainPageItem;
import com.mivanix.wp.content.Category;
import com.mivanix.wp.content.Comment;
import com.mivanix.wp.content.AppPost;
import com.mivanix.wp.content.NameValue;
import com.mivanix.wp.content.PostItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Returns three Longs in a fixed order, categories, settings, posts, which TimestampCallback
     * reads by index; a missing key throws JSONException.
     */
    public static List parseLastModified(String response) throws JSONException {
        List items = new ArrayList();

        JSONObject jsonObject = new JSONObject(response);

        items.add(jsonObject.getLong("hrt_lastmf_cat"));
        items.add(jsonObject.getLong("hrt_lastmf_appsetting"));
        items.add(jsonObject.getLong("hrt_lastmf_appost"));


        return items;
    }

    /**
     * Builds one AppSetting per "app_set" entry from its name and value, with 0 as the third
     * argument. Unlike the category and post parsers it has no "null" case, so a "null" body
     * throws.
     */
    public static List parseSettings(String response) throws JSONException {
        List items = new ArrayList();

        JSONObject jsonObject = new JSONObject(response);
        JSONArray appSetArray = jsonObject.getJSONArray("app_set");

        for (int i = 0; i < appSetArray.length(); i++) {
            JSONObject object = appSetArray.getJSONObject(i);

            AppSetting appSetting = new AppSetting(
                    object.getString("name"),
                    object.getString("value"),
                    0
            );

            items.add(appSetting);
        }

        return items;
    }

    public static List parseCategories(String response) throws JSONException {
        List items = new ArrayList();
        // A body of exactly "null" yields an empty list instead of an exception, so
        // CategoriesCallback still saves an empty list and the new timestamp.
        if (!response.equals("null")) {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray categoriesArray = jsonObject.getJSONArray("cats");

            for (int i = 0; i < categoriesArray.length(); i++) {
                JSONObject object = categoriesArray.getJSONObject(i);

                // The arguments are term_id, name, parent, count, description; each key is
                // required, and one missing key aborts the whole parse.
                Category category = new Category(
                        object.getInt("term_id"),
                        object.getString("name"),
                        object.getInt("parent"),
                        object.getInt("count"),
                        object.getString("description")
                );

                items.add(category);
            }
        }
        return items;
    }


    public static List parsePosts(String response) throws JSONException {
        List items = new ArrayList();
        // As with categories, a literal "null" body gives an empty list.
        if (!response.equals("null")) {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray appostArray = jsonObject.getJSONArray("appost");
            for (int i = 0; i < appostArray.length(); i++) {
                JSONObject object = appostArray.getJSONObject(i);
                // An entry whose post_id is -1 carries only title, order, menu, type, metadata and
                // icon. Author, date and content are left empty, with comment count 0, status
                // "close" and picture "".
                if (Integer.parseInt(object.getString("post_id")) == -1) {
                    AppPost appost = new AppPost(
                            Integer.parseInt(object.getString("post_id")),
                            "", "", "", object.getString("Title"), 0
                            , "close", ""
                            , object.getInt("order_post")
                            , object.getInt("Menu")
                            , object.getInt("Type")
                            , object.getString("Metadata")
                            , object.getString("icon")
                    );
                    items.add(appost);
                } else {
                    String picAddress = "";
                    // Both the text "null" and an empty string become "", which encodeUrl leaves
                    // empty; any other value is percent-encoded before storing.
                    if (object.getString("Post_pic").equals("null") ||
                            object.getString("Post_pic").equals("") ||
                            object.getString("Post_pic") == null) {
                        picAddress = "";
                    } else {
                        picAddress = object.getString("Post_pic");
                    }
                    picAddress=encodeUrl(picAddress);
                    AppPost appost = new AppPost(
                            Integer.parseInt(object.getString("post_id")),
                            object.getString("Post_author"),
                            object.getString("Post_date"),
                            object.getString("Post_content"),
                            object.getString("Post_title"),
                            object.getInt("Comment_count"),
                            object.getString("Comment_status"),
                            picAddress
                            , object.getInt("order_post")
                            , object.getInt("Menu")
                            , object.getInt("Type")
                            , object.getString("Metadata")
                            , object.getString("icon")
                    );
                    items.add(appost);
                }
            }
        }
        return items;
    }

    public static List parsePostList(String response) throws JSONException {
        // Text before the first {"posts": key is cut off, e.g. "xx{\"posts\":[]}" finds the key at
        // index 2 and becomes "{\"posts\":[]}". Bodies of five characters or fewer, such as "0" or
        // "null", skip this step.
        if (response.length() > 5) {
            StringBuffer stringBuffer = new StringBuffer(response);
            int indx = stringBuffer.indexOf("{\"posts\":");
            // Without the posts key the text stays whole and fails as JSON.
            if (indx > 0) {
                stringBuffer.delete(0, indx);
            }
            response = stringBuffer.toString();

        }
        List items = new ArrayList();
        // "0" and "null" bodies return an empty list.
        if (!response.equals("0") && !response.equals("null")) {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray appostArray = jsonObject.getJSONArray("posts");

            for (int i = 0; i < appostArray.length(); i++) {
                JSONObject object = appostArray.getJSONObject(i);

                String picAddress = "";

                if (object.getString("Post_pic").equals("null") ||
                        object.getString("Post_pic").equals("") ||
                        object.getString("Post_pic") == null) {
                    picAddress = "";
                } else {
                    picAddress = object.getString("Post_pic");
                }
                picAddress=encodeUrl(picAddress);
                PostItem postItem = new PostItem(
                        object.getInt("id"), //id
                        object.getString("Post_author"), //author
                        object.getString("Post_date"), //date
                        object.getString("Post_content"), //content
                        object.getString("Post_title"), //title
                        object.getInt("Comment_count"),
                        object.getString("Comment_status"), //commented
                        picAddress //pic
                );

                // The category list is optional: an absent key, an empty, "null" or "NULL" value,
                // or any error adds no ids.
                try {
                    String catStr = object.getString("cat");
                    if (!catStr.equals("") && !catStr.equals("null") && !catStr.equals("NULL")) {
                        postItem.categoryIds.addAll(parseIds(catStr));
                    }
                } catch (Exception ex) {

                }
                // A missing link or custom-fields value falls back to the marker "NO_LINK" or
                // "NO_CF" instead of failing the parse.
                try {
                    postItem.link = object.getString("Post_link");
                } catch (Exception ex) {
                    postItem.link = "NO_LINK";
                }
                try {
                    postItem.customFields = object.getString("Custom_fields");
                } catch (Exception ex) {
                    postItem.customFields = "NO_CF";
                }

                items.add(postItem);
            }
        }
        return items;
    }
    public static List parseLabelValues(String response) throws JSONException {
        Log.i("Place","XX1");
        List items = new ArrayList();
        // The body must be a top-level JSON array of objects with "label" and "value" keys, not an
        // object.
        JSONArray labelValuesArray = new JSONArray(response);

        for (int i = 0; i < labelValuesArray.length(); i++) {
            JSONObject object = labelValuesArray.getJSONObject(i);
            NameValue nameValue = new NameValue(
                    object.getString("label"),
                    object.getString("value")
            );
            Log.i("Place","XX2");
            items.add(nameValue);
        }
        Log.i("Place","XX3");
        return items;
    }

    public static PostItem parsePost(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray appostArray = jsonObject.getJSONArray("post");

        // Only the first element of the "post" array is used; an empty array throws JSONException.
        JSONObject object = appostArray.getJSONObject(0);
        String picAddress = "";

        if (object.getString("Post_pic").equals("null") ||
                object.getString("Post_pic").equals("") ||
                object.getString("Post_pic") == null) {
            picAddress = "";
        } else {
            picAddress = object.getString("Post_pic");
        }
        picAddress=encodeUrl(picAddress);
        PostItem postItem = new PostItem(
                object.getInt("id"), //id
                object.getString("Post_author"), //author
                object.getString("Post_date"), //date
                object.getString("Post_content"), //content
                object.getString("Post_title"), //title
                Integer.parseInt(object.getString("Comment_count")),
                object.getString("Comment_status"), //commented
                picAddress //pic
        );
        // Unlike parsePostList, "cat" is required here and a missing key throws, though bad ids
        // inside it are absorbed by parseIds.
        String catStr = object.getString("cat");
        postItem.categoryIds.addAll(parseIds(catStr));

        try {
            postItem.link = object.getString("Post_link");
        } catch (Exception ex) {
            postItem.link = "NO_LINK";
        }
        try {
            postItem.customFields = object.getString("Custom_fields");
        } catch (Exception ex) {
            postItem.customFields = "NO_CF";
        }
        return postItem;
    }

    /**
     * Every comment gets the caller's postId, since no post id is read from the entries. Ids and
     * parents arrive as numeric strings, and non-numeric text throws NumberFormatException.
     */
    public static List parseComments(String response, int postId) throws JSONException {
        List items = new ArrayList();

        JSONObject jsonObject = new JSONObject(response);
        JSONArray appostArray = jsonObject.getJSONArray("comments");

        for (int i = 0; i < appostArray.length(); i++) {
            JSONObject object = appostArray.getJSONObject(i);

            Comment comment = new Comment(
                    Integer.parseInt(object.getString("Comment_id")),
                    postId,
                    object.getString("Comment_author"),
                    object.getString("Comment_date"),
                    object.getString("Comment_content"),
                    Integer.parseInt(object.getString("Comment_parent"))
            );

            items.add(comment);
        }

        return items;
    }

    public static int parseResultCode(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // "result" is read as text and parsed, so {"result":"1"} and {"result":1} both give 1.
        return Integer.parseInt(jsonObject.getString("result"));
    }

    /**
     * Commas become spaces, runs of spaces collapse, and the text splits on single spaces: "3,
     * 7,12" becomes "3  7 12", then "3 7 12", giving [3, 7, 12]. The first non-numeric token stops
     * parsing but keeps the ids read so far, so "3,x,5" gives [3]. An empty string gives an empty
     * list.
     */
    private static List parseIds(String text) {
        List ids = new ArrayList();
        try {
            String cleanStr = text;
            String[] splitters = {","};
            for (String string : splitters) {
                cleanStr = cleanStr.replace(string, " ").trim();
            }
            while (cleanStr.contains("  ")) {
                cleanStr = cleanStr.replace("  ", " ");
            }
            String[] idsStr = cleanStr.split(" ");
            int[] catIds = new int[idsStr.length];
            for (int i = 0; i < idsStr.length; i++) {
                catIds[i] = Integer.parseInt(idsStr[i].trim());
                ids.add(catIds[i]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ids;

    }

    /**
     * Produces only the query part, starting "?check&in=", holding a JSON "uinfo" object. Its
     * fields are filled from the device when isStaEnabled() is true and left empty otherwise.
     */
    public static String buildCheckUrl(Context context) {
        AppSettings appSettings = new AppSettings(context);

        String dname = "";
        String osVer = "";
        String imei = "";
        String appVer = "";
        String appId = "";

        if (appSettings.isStaEnabled()) {
            dname = ResponseParser.getDeviceName();
            osVer = Build.VERSION.RELEASE;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            // Devices without telephony report no device id
            if (imei == null) {
                imei = "";
            }
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            appVer = String.valueOf(packageInfo.versionCode);
            appId = packageInfo.packageName;

        }

        String result = "";

        // Each #TOKEN is swapped by plain text replacement; with the flag off all five become
        // empty, e.g. "d_name":"".
        String format = "?check&in={\"uinfo\":{\"d_name\":\"#DEVICENAME\",\"os\":\"android\",\"osver\":\"#OS_VER\",\"imei\":\"#IMEI\",\"appid\":\"#APPID\",\"appver\":\"#APPVER\"}}";

        format = format.replace("#DEVICENAME", dname);
        format = format.replace("#OS_VER", osVer);
        format = format.replace("#IMEI", imei);
        format = format.replace("#APPID", appId);
        format = format.replace("#APPVER", appVer);

        result = format;

        return result;


    }

    /**
     * The check is case-sensitive. When the model already starts with the manufacturer, only the
     * model is used: manufacturer "abc" with model "abc phone" gives "Abc Phone". Model "x1" gives
     * "Abc x1", since the model is not capitalized in that branch.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace. Non-letters do not use
     * up the flag, so "1st phone" becomes "1St Phone". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String s) {
        if (!TextUtils.isEmpty(s)) {
            String phrase = "";
            boolean next = true;
            char[] chars;
            int j = (chars = s.toCharArray()).length;
            for (int i = 0; i < j; i++) {
                char c = chars[i];
                if ((next) && (Character.isLetter(c))) {
                    phrase = phrase + Character.toUpperCase(c);
                    next = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        next = true;
                    }
                    phrase = phrase + c;
                }
            }
            s = phrase;
        }
        return s;
    }

    /**
     * Uri.encode percent-encodes in UTF-8 every character except letters, digits, its unreserved
     * set and the listed ones. Because '%', '/', ':' and '?' are kept, an already-encoded URL
     * passes through unchanged, while "a b.jpg" becomes "a%20b.jpg".
     */
    public static String encodeUrl(String inputUrl) {
        return Uri.encode(inputUrl, "@#&=*+-_.,:!?()/~'%");

    }
    /**
     * XORs every character with 20, so applying it twice returns the original string.
     */
    public static String xorTransform(String input){
        char[] byteInput = input.toCharArray();
        for (int i=0;i<byteInput.length;i++){
            byteInput[i]=(char) (20 ^ byteInput[i]);
        }
        return String.valueOf(byteInput);
    }
    /**
     * A body of "0" means no banners. Otherwise each "banner4" entry becomes a MainPageItem whose
     * type is passed both as text and as a parsed int, so a non-numeric type throws
     * NumberFormatException.
     */
    public static List parseBanners(String resultJson) throws JSONException {
        List<MainPageItem> bannerList = new ArrayList<>();
        if (resultJson.equals("0")) {
            return bannerList;
        } else {
            JSONObject jsonObj = new JSONObject(resultJson);
            JSONArray appostArray = jsonObj.getJSONArray("banner4");
            for (int i = 0; i < appostArray.length(); i++) {
                JSONObject appostObject = appostArray.getJSONObject(i);
                MainPageItem bannerItem = new MainPageItem(
                        appostObject.getString("title"),
                        appostObject.getString("type"),
                        appostObject.getString("value"),
                        Integer.parseInt(appostObject.getString("type")),
                        appostObject.getString("pic"),
                        0
                );
                bannerList.add(bannerItem);
            }
            return bannerList;
        }
    }

}
