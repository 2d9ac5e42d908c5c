/*
 * Posts a notification asking the user to update the app. Tapping it opens the given address
 * through an ACTION_VIEW intent, placed on a back stack built from the caller's class.
 */
package com.mivanix.wp.api;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.hamirat.virait.R;

public class UpdateNotifier {

	public static void showUpdateNotification(Context context, String url) {

		String updateUrl = "";

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			updateUrl = "http://" + url;
		} else {
			updateUrl = url;
		}

		String message = context.getString(R.string.msg_update1) + " "
				+ context.getString(R.string.app_name) + " "
				+ context.getString(R.string.msg_update2);

		String title = context.getString(R.string.update);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentText(message).setContentTitle(title);

		// Auto-cancel removes the notification once it is tapped.
		builder.setAutoCancel(true);

		Intent resultIntent = new Intent(Intent.ACTION_VIEW);

		resultIntent.setData(Uri.parse(updateUrl));

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

		// Parent activities declared for the caller's class are stacked ahead of the view intent.
		stackBuilder.addParentStack(context.getClass());

		stackBuilder.addNextIntent(resultIntent);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent on each call and
		// replaces its extras.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);

		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 999 makes a later call replace the earlier update notification instead of
		// adding another.
		notifyMgr.notify(999, builder.build());
	}
}
