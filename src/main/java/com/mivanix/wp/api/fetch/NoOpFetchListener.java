/*
 * Default UrlFetchTask listener whose callbacks do nothing, so outcomes are dropped until
 * setListener replaces it.
 */
package com.mivanix.wp.api.fetch;

class NoOpFetchListener implements FetchListener{
    final UrlFetchTask owner;

    NoOpFetchListener(UrlFetchTask owner){
        this.owner = owner;
    }

    @Override
    public void onError(Exception exception, int errorCode) {

    }

    @Override
    public void onSuccess(String result, int resultCode) {

    }
}
