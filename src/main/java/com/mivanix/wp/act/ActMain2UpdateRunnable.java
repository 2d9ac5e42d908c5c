package com.mivanix.wp.act;

/**
 * UI-thread step that shows the posts in the list style of the settings.
 */
class ActMain2UpdateRunnable implements Runnable {
    final ActMain2SaveRunnable runnable;

    ActMain2UpdateRunnable(final ActMain2SaveRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Throws NumberFormatException if the list style setting is not an integer.
        runnable.callback.activity.loadPage(Integer.parseInt(ActMain2.settings.getListStyle()));
    }
}
