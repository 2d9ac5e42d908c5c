/*
 * Turns single taps on RecyclerView rows into OnItemClickListener calls. Each intercepted touch
 * event is fed to a GestureDetector whose TapGestureListener reports only a single tap's release.
 * On that event the row under the finger and its adapter position are passed on.
 */
package com.mivanix.wp.api;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    GestureDetector gestureDetector;
    private OnItemClickListener itemListener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        itemListener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

        boolean handled = false;

        // Because of short-circuit order, events outside any row, or arriving with no listener
        // set, never reach the detector.
        if ((childView != null) && (itemListener != null) && (gestureDetector.onTouchEvent(e))) {
            // The position can be RecyclerView.NO_POSITION (-1) when the row's adapter position is
            // not yet known.
            itemListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            handled = true;
        }

        return handled;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
