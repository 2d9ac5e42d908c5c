/*
 * Runnable that TimestampCallback posts to run the owning UpdateChecker's app version check later.
 */
package com.mivanix.wp.api;

class DelayedCheckTask implements Runnable{
    final TimestampCallback owner;
    DelayedCheckTask(TimestampCallback owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.owner.checkAppVersion();
    }
}
