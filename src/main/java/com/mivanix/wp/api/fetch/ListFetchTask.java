/*
 * Fetches a URL's body on a one-off background thread and reports the outcome through notifier
 * runnables posted to a Handler, which call the listener with the stored adapter, views and layout
 * type. run checks the network first, then makes the request with HttpURLConnection's default GET
 * and reads the body only on HTTP 200. A failed check, another status or a thrown exception each
 * post their own error notifier. Assign the public listener field before execute, since there is
 * no setter and the no-op default ignores every callback.
 */
package com.mivanix.wp.api.fetch;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ProgressBar;

import com.mivanix.wp.adapter.HorizontalPostAdapter;
import com.mivanix.wp.api.NetworkUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Same fetch flow as UrlFetchTask, but it also carries an adapter, list view, progress bar and
 * layout type through to the listener, so callbacks can update those views.
 */
public class ListFetchTask implements Runnable {

    Context context;
    String url;
    HorizontalPostAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * new Handler() binds to the Looper of the thread that constructs the task, so that thread
     * must have a Looper and every callback is delivered on it.
     */
    Handler handler = new Handler();
    ExecutorService executor;
    /**
     * The constructor always overwrites this initial value.
     */
    public int layoutType = 2;

    /**
     * Both codes go unchanged into onError and onSuccess; a listener shared by several tasks can
     * set them per task to tell requests apart.
     */
    public int errorCode = -1;
    public int resultCode = 0;

    public ListFetchListener listener = new NoOpListListener(this);


    public ListFetchTask(Context context, String url, HorizontalPostAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType) {
        this.context = context;
        this.url = url;

        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.layoutType = layoutType;
    }

    /**
     * Each call makes a new single-thread executor, shut down once its one task has run.
     */
    public void execute() {
        executor = Executors.newFixedThreadPool(1);
        executor.submit(this);
        executor.shutdown();
    }


    @Override
    public void run() {

        Log.i("appdev","myUrl: "+url);

        //Check network
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // No request is made; the listener gets a null exception.
            handler.post(new ListNoNetworkNotifier(this));
        } else {

            // Set on every error path so the success notifier below is not posted after an error
            // was reported.
            Boolean exempted = false;
            StringBuffer results = new StringBuffer();
            try {
                URL localURL = new URL(url);
                // For a non-HTTP scheme this cast throws ClassCastException, which the catch below
                // reports like any other failure.
                HttpURLConnection httpURLConnection = (HttpURLConnection) localURL.openConnection();

                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    int dataCharacter;
                    // read yields one char as 0 to 65535, or -1 at end of stream, decoded with the
                    // platform default charset.
                    while ((dataCharacter = bufferedReader.read()) != -1) {
                        results.append((char) dataCharacter);
                    }
                } else {
                    exempted = true;
                    // Any status other than 200, such as 204 or 404, ends here and reports a null
                    // exception.
                    handler.post(new ListNoResponseNotifier(this));
                }

                httpURLConnection.disconnect();

            } catch (Exception e) {
                exempted = true;
                handler.post(new ListExceptionNotifier(this, e));
            }

            if (!exempted) {
                handler.post(new ListResultNotifier(this, results));
            }
        }

    }
}
