/*
 * A Runnable that writes a fixed two-line message into the main activity's banner alert text view,
 * found through the ad listener's activity. Because it touches a view, it has to run on the UI
 * thread.
 */
package com.mivanix.wp.act;

import android.widget.TextView;

import com.hamirat.virait.R;

class BannerAlertUpdater implements Runnable {
    final ActMainAdListener host;

    BannerAlertUpdater(ActMainAdListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((TextView) host.activity.findViewById(R.id.act_main_txt_banner_alert)).setText("\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0646\u0645\u0627\u06cc\u0634 \u062a\u0628\u0644\u06cc\u063a\n\u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u062a\u0639\u0631\u06cc\u0641 \u0648 \u06cc\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
    }
}
