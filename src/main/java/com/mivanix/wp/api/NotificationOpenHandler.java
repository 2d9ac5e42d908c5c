/*
 * Reacts to an opened push notification by reading its extra data. An action of "2" with a value
 * opens the post screen for that post id, and an action of "1" opens the in-app browser at the
 * value as a URL. Any other action, or no data at all, does nothing.
 */
package com.mivanix.wp.api;

import android.content.Intent;
import android.util.Log;

import com.mivanix.wp.act.ActBrowser;
import com.mivanix.wp.act.ActViewPost;
import com.onesignal.OneSignal;

import org.json.JSONObject;

class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    final WpApplication app;

    NotificationOpenHandler(WpApplication owner){
        this.app=owner;
    }

    @Override
    public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
        Log.i("Place", "Fire");
        if (additionalData != null) {
            try {
                if (additionalData.has("action")) {
                    String pushAction = additionalData.getString("action");
                    if(pushAction.equals("2") && additionalData.has("value")){
                        String gotoId=additionalData.getString("value");
                        Intent intent = new Intent(app.appContext, ActViewPost.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the Application, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("parentList","notification");
                        // The value must be a decimal id, e.g. "42" gives 42; other text makes
                        // parseInt throw, and the catch below drops the notification.
                        intent.putExtra("id",Integer.parseInt(gotoId));
                        app.startActivity(intent);


                    }else if (pushAction.equals("1")){
                        String url = additionalData.getString("value");
                        Intent intent = new Intent(app.appContext, ActBrowser.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("post_url", url);
                        app.startActivity(intent);

                    }


                }
            } catch (Throwable t) {
                // Failures such as a missing "value" key for action "1" are only printed here and
                // not passed on.
                t.printStackTrace();
            }
        }


    }
}
