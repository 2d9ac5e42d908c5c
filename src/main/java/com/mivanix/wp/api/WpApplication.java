/*
 * Sets up crash reporting and push notifications for the whole process; ACRA sends JSON reports
 * over HTTP as set in the annotation.
 */
package com.mivanix.wp.api;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(
        formUri = "http://reports.example/acra/acra.php",reportType = HttpSender.Type.JSON,sendReportsAtShutdown = false
)
public class WpApplication extends Application {

    public static String pushSenderId = "YOUR_GOOGLE_PROJECT_NUMBER";
    public static String pushAppId = "YOUR_ONESIGNAL_APP_ID";
    public static String configString="|``d.;;ccc:gufuxu|:zq`";
    Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Initialized in attachBaseContext, ahead of onCreate, so crashes during the rest of
        // startup are reported too.
        ACRA.init(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the handler is registered, because NotificationOpenHandler builds its intents
        // from appContext.
        appContext=this;

        OneSignal.init(this,pushSenderId,pushAppId, new NotificationOpenHandler(this));
        OneSignal.b(true);
    }
}
