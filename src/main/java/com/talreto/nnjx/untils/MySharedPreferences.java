/*
 * Reads one value from the private "share_data" preferences file. The typed getter is chosen by
 * the default's runtime type, and the value comes back boxed.
 */
package com.talreto.nnjx.untils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's preferences; the default value's type picks the stored type.
 */
public class MySharedPreferences {
    private static final String FILE_NAME = "share_data";

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default reaches the String cast: null returns the stored string or null, and a
        // non-String such as a Double throws ClassCastException. A stored value of another type
        // under the key also makes the typed getter throw.
        return sp.getString(key, (String) defaultObject);
    }
}
