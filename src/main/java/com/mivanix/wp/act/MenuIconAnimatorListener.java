package com.mivanix.wp.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mivanix.wp.api.MaterialIcon;

class MenuIconAnimatorListener extends AnimatorListenerAdapter {
    final ActMain activity;
    final MaterialIcon closeIcon;

    MenuIconAnimatorListener(ActMain main, MaterialIcon closeIcon) {
        this.activity = main;
        this.closeIcon = closeIcon;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The icon is set when the animation begins, so the new drawable is already in place while
        // it plays. iconDrawable is used when fabMenu.isOpened() is true, closeIcon otherwise.
        activity.fabMenu.getMenuIconView().setImageDrawable(activity.fabMenu.isOpened() ? activity.iconDrawable : closeIcon);
    }
}
