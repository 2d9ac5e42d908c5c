/*
 * Swaps the fab menu's icon when its open/close animation starts: the regular fabIcon if the menu
 * reports open at that moment, otherwise the given closeIcon.
 */
package com.mivanix.wp.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mivanix.wp.api.MaterialIcon;

class ActMain2MenuAnimatorListener extends AnimatorListenerAdapter {
    final ActMain2 activity;
    final MaterialIcon closeIcon;

    ActMain2MenuAnimatorListener(final ActMain2 act, final MaterialIcon closeIcon) {
        this.activity = act;
        this.closeIcon = closeIcon;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.fabMenu.getMenuIconView().setImageDrawable(activity.fabMenu.isOpened() ? activity.fabIcon : closeIcon);
    }

}
