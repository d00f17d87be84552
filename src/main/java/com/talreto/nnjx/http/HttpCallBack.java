/*
 * Receives the outcome of an HttpTask request on the main thread: success with the parsed JSON
 * object, or error with a message.
 */
package com.talreto.nnjx.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers of HttpTask, on the main thread. taskKey is the address the request was made for.
 */
public interface HttpCallBack {
    void successCallback(int flag, String taskKey, JSONObject result) throws JSONException;

    void errorCallback(int flag, String taskKey, String message);
}
