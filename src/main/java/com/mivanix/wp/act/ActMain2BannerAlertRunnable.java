/*
 * Writes a fixed two-line message into the main screen's banner alert text view, reaching the
 * activity through the ad listener that created this task.
 */
package com.mivanix.wp.act;

import android.widget.TextView;

import com.hamirat.virait.R;

class ActMain2BannerAlertRunnable implements Runnable {
    final ActMain2AdListener adListener;

    ActMain2BannerAlertRunnable(final ActMain2AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Finds and changes a view, so it has to run on the UI thread; that is why ActMain2AdListener
     * passes it to runOnUiThread.
     */
    @Override
    public void run() {
        TextView txt_banner_alert = (TextView) adListener.activity.findViewById(R.id.act_main_txt_banner_alert);
        txt_banner_alert.setText("\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0646\u0645\u0627\u06cc\u0634 \u062a\u0628\u0644\u06cc\u063a\n" + "\u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u062a\u0639\u0631\u06cc\u0641 \u0648 \u06cc\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");

    }

}
