/*
 * Receives UrlFetchTask outcomes: failures carry errorCode and a possibly null exception, success
 * carries the body and resultCode.
 */
package com.mivanix.wp.api.fetch;

public interface FetchListener {
    void onError(Exception ex, int errorCode);
    void onSuccess(String results, int resultCode);
}
