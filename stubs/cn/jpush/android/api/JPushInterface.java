// A plain stand-in for JPush's JPushInterface, written for this app: the push service is not
// rebuilt, so its statistics calls onResume and onPause do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
