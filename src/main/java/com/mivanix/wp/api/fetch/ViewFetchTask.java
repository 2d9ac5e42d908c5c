/*
 * Fetches a URL on a one-off executor thread and posts one of four View-prefixed notifiers to a
 * Handler, which call the listener with the stored view, progress bar and column count. The
 * network check comes first; a body is read only for HTTP 200, and any thrown exception becomes an
 * error report. Assign the public listener field before execute, or the no-op default drops every
 * outcome.
 */
package com.mivanix.wp.api.fetch;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.mivanix.wp.api.NetworkUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Same fetch flow as the other tasks, but it carries a view, progress bar and column count through
 * to the listener.
 */
public class ViewFetchTask implements Runnable {
    Context context;
    String url;
    View view;
    ProgressBar progressBar;
    /**
     * Captures the constructing thread's Looper; that thread must have one and receives every
     * callback.
     */
    Handler handler = new Handler();
    ExecutorService executor;
    public int errorCode = -1;
    public int resultCode = 0;
    /**
     * The fetch never reads this; it is only passed through to the callbacks.
     */
    public int columns;

    public ViewFetchListener listener = new NoOpViewListener(this);


    public ViewFetchTask(Context context, String url, View view, ProgressBar progressBar, int columns){
        this.context = context;
        this.url = url;
        this.view = view;
        this.progressBar = progressBar;
        this.columns = columns;
    }

    /**
     * Each call makes a new single-thread executor, shut down once its one task has run.
     */
    public void execute(){
        // shutdown lets the submitted run finish before the thread ends, so each call fetches
        // again on a fresh thread.
        executor = Executors.newFixedThreadPool(1);
        executor.submit(this);
        executor.shutdown();
    }
    @Override
    public void run() {

        Log.i("appdev", "myUrl: " + url);

        //Check network
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // Returns without making a request.
            handler.post(new ViewNoNetworkNotifier(this));
        } else {

            // Prevents a success post after an error notifier.
            Boolean exempted = false;
            StringBuffer results = new StringBuffer();
            try {
                URL localURL = new URL(url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) localURL.openConnection();

                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    int dataCharacter;
                    // Reads char by char until -1, decoding with the platform default charset.
                    while ((dataCharacter = bufferedReader.read()) != -1) {
                        results.append((char) dataCharacter);
                    }
                } else {
                    exempted = true;
                    // Any non-200 status yields a null exception in onError.
                    handler.post(new ViewNoResponseNotifier(this));
                }

                httpURLConnection.disconnect();

            } catch (Exception e) {
                // Catches malformed URLs, I/O errors and a ClassCastException for non-HTTP schemes
                // alike.
                exempted = true;
                handler.post(new ViewExceptionNotifier(this, e));
            }

            if (!exempted) {
                handler.post(new ViewResultNotifier(this, results));
            }
        }

    }
}
