/*
 * Gesture callbacks for RecyclerItemClickListener's detector; only onSingleTapUp returns true, so
 * the detector reports true just when a tap is released.
 */
package com.mivanix.wp.api;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    TapGestureListener(RecyclerItemClickListener owner){
        this.owner=owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
