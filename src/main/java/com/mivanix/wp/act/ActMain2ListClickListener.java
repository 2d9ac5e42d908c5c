/*
 * Binds one list and position at construction and passes them unchanged to
 * ActMain2.handleItemClick; the list is held by reference.
 */
package com.mivanix.wp.act;

import android.view.View;

import java.util.List;

class ActMain2ListClickListener implements View.OnClickListener {
    final ActMain2 activity;
    final List items;
    final int position;

    ActMain2ListClickListener(final ActMain2 act, final List items, final int position) {
        this.activity = act;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.handleItemClick(items, position);
    }
}
