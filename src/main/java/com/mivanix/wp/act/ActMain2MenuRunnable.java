package com.mivanix.wp.act;

/**
 * Posted task that calls d(true) on the fab menu.
 */
class ActMain2MenuRunnable implements Runnable {
    final ActMain2 activity;

    ActMain2MenuRunnable(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.fabMenu.d(true);
    }

}
