/*
 * Told by UpdateChecker or TimestampCallback, with a result code, that an update check ended.
 */
package com.mivanix.wp.api;

public interface UpdateListener {
    void onFinished(int resultCode);
}
