package com.mivanix.wp.act;

/**
 * Posted task that shows the fab menu button again.
 */
class ActMain2MenuRunnable implements Runnable {
    final ActMain2 activity;

    ActMain2MenuRunnable(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.fabMenu.showMenuButton(true);
    }

}
