// A small stand-in for the LeanCloud storage client's AVQuery, written for this app: finds the
// saved rows of a class that equal every condition, off the main thread, in memory.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public void findInBackground(final FindCallback<T> callback) {
        final Map<String, Object> conditions = new LinkedHashMap<>(where);
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                final List<T> found = (List<T>) (List<?>) AVObject.find(className, conditions);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback always gets a null AVException here; the LeanCloud client
                        // passes one on network or server errors.
                        callback.done(found, null);
                    }
                });
            }
        }).start();
    }
}
