/*
 * Downloads a URL's body on a single background thread and reports the outcome through notifier
 * runnables posted to a Handler, which call the FetchListener. run checks the network, opens the
 * connection and reads the body only on HTTP 200, posting a no-network, no-response, exception or
 * result notifier. Call setListener before execute, or the no-op default drops the outcome.
 */
package com.mivanix.wp.api.fetch;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.mivanix.wp.api.NetworkUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UrlFetchTask implements Runnable {
    Context context;
    String url;
    /**
     * Binds to the constructing thread's Looper; that thread must have one, and all callbacks
     * arrive on it.
     */
    Handler handler = new Handler();
    ExecutorService executor;
    /**
     * Passed unchanged into onError and onSuccess; public so callers can set them per task.
     */
    public int errorCode = -1;
    public int resultCode = 0;

    public FetchListener listener = new NoOpFetchListener(this);


    public UrlFetchTask(Context context, String url){
        this.context = context;
        this.url = url;
    }

    /**
     * Each call makes a new single-thread executor, shut down once its one task has run.
     */
    public void execute(){
        executor = Executors.newFixedThreadPool(1);
        executor.submit(this);
        executor.shutdown();
    }

    public void setListener(FetchListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {

        //Check network
        if(!NetworkUtil.isNetworkAvailable(context)){
            handler.post(new NoNetworkNotifier(this));
        }
        else{

            // Guards the final post so a result is reported only when no error notifier was
            // posted.
            Boolean exempted = false;
            StringBuffer results = new StringBuffer();
            try {
                Log.i("Place", "URL="+url);
                URL localURL = new URL(url);
                HttpURLConnection httpURLConnection = (HttpURLConnection)localURL.openConnection();

                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    int dataCharacter;
                    while ((dataCharacter = bufferedReader.read()) != -1) {
                        results.append((char) dataCharacter);
                    }
                    // Logs the whole body, however long.
                    Log.i("Place","Result="+results.toString());
                } else {
                    exempted = true;
                    handler.post(new NoResponseNotifier(this));
                }

                httpURLConnection.disconnect();

            } catch (Exception e) {
                // Covers a malformed URL, I/O failures while connecting or reading, and a
                // ClassCastException from a non-HTTP URL.
                exempted = true;
                handler.post(new ExceptionNotifier(this, e));
            }

            if(!exempted){
                handler.post(new ResultNotifier(this, results));
            }
        }

    }
}
