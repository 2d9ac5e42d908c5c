package com.mivanix.wp.act;

/**
 * UI-thread step that reloads the page whose number is shown in pageNumberView.
 */
class ActMain2UpdateRunnable implements Runnable {
    final ActMain2SaveRunnable runnable;

    ActMain2UpdateRunnable(final ActMain2SaveRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Throws NumberFormatException if the shown text is not an integer.
        runnable.callback.activity.loadPage(Integer.parseInt(ActMain2.pageNumberView.z()));
    }
}
