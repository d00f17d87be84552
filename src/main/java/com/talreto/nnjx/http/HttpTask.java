/*
 * Builds a GET address from a base and a parameter map, fetches it on a new thread and parses the
 * body as a JSON object. The outcome goes back to the main thread through the HttpCallBack given
 * at construction. The worker calls deliver, which posts to the main-looper handler, dismisses the
 * optional dialog and picks the callback. Each request starts its own thread, so answers can
 * arrive in any order.
 */
package com.talreto.nnjx.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain HTTP GETs off the main thread whose answers are JSON objects. The flag handed to the
 * callback is the HTTP status, or -1 when no answer came.
 */
public class HttpTask {
    private final HttpCallBack callBack;
    /**
     * Bound to the main looper, so the callbacks and the dialog dismissal run on the UI thread
     * whichever thread the request came from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept; getrequest takes the one it needs for the dialog.
     */
    public HttpTask(Context context, HttpCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds params, URL-encoded, to the address's query and asks for it; showDialog shows a
     * progress dialog until the answer comes.
     */
    public void getrequest(final String url, HashMap<String, String> params, Context context, boolean showDialog) {
        StringBuilder address = new StringBuilder(url);
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The first parameter opens the query with '?' unless the address already has one;
                // later parameters use '&'. Example: base a?x=1 plus {k: "v w"} gives a?x=1&k=v+w.
                // Parameter order follows HashMap iteration.
                address.append(address.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // Every Java platform supports UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
        final String requestUrl = address.toString();
        // ProgressDialog.show needs a looper thread, so a call with showDialog true must come from
        // the main thread.
        final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, "加载中…") : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays −1 when the connection fails before a status line is read.
                int status = -1;
                String error;
                JSONObject result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    status = connection.getResponseCode();
                    // Any status of 400 or more is an error, and the body is not read; lower codes
                    // have their body parsed.
                    if (status >= 400) {
                        error = "HTTP " + status;
                    } else {
                        // A body that is not a JSON object, including an empty one, throws
                        // JSONException and becomes the format error.
                        result = new JSONObject(read(connection.getInputStream()));
                        error = null;
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = "网络连接失败: " + e.getMessage();
                } catch (JSONException e) {
                    error = "数据格式错误: " + e.getMessage();
                }
                // url is the base address without the added query, so callers match answers by
                // base address.
                deliver(url, status, result, error, dialog);
            }
        }).start();
    }

    private void deliver(final String url, final int status, final JSONObject result, final String error,
                         final ProgressDialog dialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog closes before either callback runs, on success and on failure alike.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On error the flag is the HTTP status or −1, and no result is passed.
                if (error != null) {
                    callBack.errorCallback(status, url, error);
                    return;
                }
                try {
                    callBack.successCallback(status, url, result);
                } catch (JSONException e) {
                    // A JSONException thrown by the callback's own parsing is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is buffered in memory and decoded as UTF-8, whatever charset the server
        // declares.
        return out.toString("UTF-8");
    }
}
