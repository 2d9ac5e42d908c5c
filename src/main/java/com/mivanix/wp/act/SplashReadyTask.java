package com.mivanix.wp.act;

/**
 * Opens the main screen only once the update callback has also set its flag.
 */
class SplashReadyTask implements Runnable {

    final ActSplash splash;

    SplashReadyTask(ActSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.loader = true;
        if (splash.start) {
            splash.start_main();
        }
    }
}
