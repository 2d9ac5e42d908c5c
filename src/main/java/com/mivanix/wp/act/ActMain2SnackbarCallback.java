/*
 * Handles ActMain2 update results: code 0 finishes the load and dismisses the snackbar passed in,
 * and any other code shows a new short loading snackbar and the loading bar.
 */
package com.mivanix.wp.act;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.hamirat.virait.R;
import com.mivanix.wp.api.UpdateListener;

class ActMain2SnackbarCallback implements UpdateListener {
    final ActMain2 activity;
    final Snackbar snackbar;

    ActMain2SnackbarCallback(ActMain2 act, Snackbar snackbar) {
        this.activity = act;
        this.snackbar = snackbar;
    }

    @Override
    public void onFinished(int code) {
        if (code == 0) {
            activity.onLoadComplete();
            snackbar.dismiss();
        } else {
            Snackbar loadingSnackbar = Snackbar.make(activity.findViewById(R.id.main_drawer_layout), activity.getResources().getString(R.string.loading), Snackbar.LENGTH_SHORT);
            // The message view is reached through the snackbar's own view because Snackbar has no
            // typeface setter.
            TextView textView = (TextView) loadingSnackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTypeface(activity.typeface);
            loadingSnackbar.show();
            activity.loadingBar.setVisibility(View.VISIBLE);
        }
    }
}
