/*
 * A splash screen waits one second and then decides where the user goes, based on a remote AppInfo
 * record. A background thread sleeps, then posts runnableUi to the main-thread Handler. isFirstApp
 * then either asks for storage read permission or calls loginhttp directly, and both permission
 * outcomes also lead to loginhttp. The query callback opens UpdateActivity when the record's URL
 * ends in an apk extension and MyWebviewActivity for any other URL. In every other case it falls
 * back to init, which opens NewMainActivity2. Each route calls finish, so the splash never stays
 * on the back stack.
 */
package com.talreto.nnjx;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.talreto.nnjx.easypermissions.BasePermissionActivity;
import com.talreto.nnjx.easypermissions.PermissionCallBackM;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.talreto.nnjx.mydown.UpdateActivity;
import com.talreto.nnjx.untils.MySharedPreferences;
import com.talreto.nnjx.untils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeAT extends BasePermissionActivity implements HttpCallBack {
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_STORAGE_PERM = 124;
    /**
     * Built with this activity as both context and callback, so any response it delivers arrives
     * in successCallback or errorCallback.
     */
    HttpTask mHttpTask;
    boolean isFirstStartUp = false;
    private static final int sleepTime = 1000;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the delay thread run
     * on the UI thread.
     */
    private Handler handlers = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        mHttpTask = new HttpTask(this, this);
        handlers = new Handler();
        // Reads false when the preference was never stored, so such runs take the
        // permission-request path in isFirstApp.
        isFirstStartUp = (boolean) MySharedPreferences.getParam(this, "isfirststartup", false);
        initview();
    }

    private void loginhttp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }).start();
    }


    private void getData() {
        query();
    }

    private void query() {
        //按条件查询AVObject
        AVQuery<AVObject> doingQuery = new AVQuery<>("AppInfo");
        // Matches records carrying this fixed appid; only the first match in the result list is
        // used.
        doingQuery.whereEqualTo("appid", "201812270001");
//查询得到匹配条件的所有对象
        doingQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> parseObjects, AVException parseException) {

                // A query error, an empty result, an isshow other than "1" or an empty URL all end
                // in init, so the user still reaches the main screen.
                if (parseException == null) {
                    Log.e("parseObjects44444", parseObjects.size() + "==");
                    if (parseObjects.size() > 0) {
                        AVObject avObject = parseObjects.get(0);
                        String isshow = avObject.getString("isshow");
                        Log.e("isshow", isshow + "===");
                        if (isshow.equals("1")) {
                            String wapurl = avObject.getString("weburl");
                            if (!StringUtils.isEmpty(wapurl)) {
                                // Keeps the text after the last dot. For example, a URL ending in
                                // "app.apk" gives "apk". A URL with no dot gives the whole string,
                                // because lastIndexOf returns -1 and adding 1 gives 0.
                                String filename = wapurl.substring(wapurl.lastIndexOf(".") + 1);
                                Log.e("fliename", filename);
                                if (filename.contains("apk")) {
                                    //新的更新activity
                                    Intent intent = new Intent();
                                    intent.setClass(WelcomeAT.this, UpdateActivity.class);
                                    intent.putExtra("wapurl", wapurl);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(WelcomeAT.this, MyWebviewActivity.class);
                                    intent.putExtra("url", wapurl);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                init();
                            }
                        } else {
                            init();
                        }
                    } else {
                        init();
                    }
                } else {
                    init();
                    Log.e("parseObjects", parseException.getMessage() + "==");
                }
            }


        });
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        //请求失败
        init();
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("redsdsd", result.toString());
        // Only a response whose task key equals this exact request URL is acted on; any other key
        // is ignored.
        if (taskKey.equals("http://203.0.113.10:8900/AppManage/appInfoController.do?getAppInfo")) {
            String status = result.getString("code");
            Log.e("status", status + "dasdasda");
            if (status.equals("1")) {
                try {
                    // The "data" field holds a JSON string that is parsed a second time into an
                    // object.
                    JSONObject datajob = new JSONObject(result.getString("data"));
                    Log.e("dadada", datajob.toString());
                    String isshowwap = datajob.getString("isshowwap");
                    if (isshowwap.equals("是")) {
                        String wapurl = datajob.getString("wapurl");
                        // Takes the last path segment after the slash, not the text after the dot.
                        // So "apk" is matched anywhere in the file name, for example "app.apk" or
                        // "apkfile.zip".
                        String filename = wapurl.substring(wapurl.lastIndexOf("/") + 1);
                        if (filename.contains("apk")) {
                            //新的更新activity
                            Intent intent = new Intent();
                            intent.setClass(this, UpdateActivity.class);
                            intent.putExtra("wapurl", wapurl);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, MyWebviewActivity.class);
                            intent.putExtra("url", wapurl);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        init();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    init();
                }
            } else {
                init();
            }
        }
    }

    /**
     * Must run on the main thread, because the permission request it may start shows UI; the
     * Handler created in onCreate guarantees this.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            //更新界面
            isFirstApp();
        }
    };

    private void initview() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a worker thread keeps the splash visible for 1000 ms without
                    // blocking the UI. An interrupt only cuts the wait short.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handlers.post(runnableUi);
            }
        }).start();
    }

    private void isFirstApp() {
        if (!isFirstStartUp) {
            requestPermissionS();
        } else {
            loginhttp();
        }
    }

    public void requestPermissionS() {
        // Asks only for READ_EXTERNAL_STORAGE under RC_STORAGE_PERM, passing the rationale text
        // shown to the user.
        requestPermission(
                RC_STORAGE_PERM, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                , "需要获取您的一些权限,请授权使用",
                new PermissionCallBackM() {

                    @Override
                    public void onPermissionGrantedM(int requestCode, String... perms) {
                        loginhttp();
                    }

                    @Override
                    public void onPermissionDeniedM(int requestCode, String... perms) {
                        onPermissionDenied(requestCode, perms);
                    }
                });
    }

    /**
     * A denial is treated like a grant: the flow still continues to the remote query.
     */
    public void onPermissionDenied(int requestCode, String... perms) {
        loginhttp();
    }

    /**
     * Returns null for null input. Otherwise it Base64-decodes with the DEFAULT flags and builds a
     * String from the bytes using the platform default charset.
     */
    public static String decode(String string) {
        if (string == null) {
            return null;
        }
        return new String(Base64.decode(string.getBytes(), Base64.DEFAULT));
    }


    /**
     * The common fallback target for every failed or negative check; finish removes the splash
     * from the back stack.
     */
    public void init() {
        startActivity(new Intent(this, NewMainActivity2.class));
        finish();
    }

    @Override
    protected void onPause() {
        //统计时长
        super.onPause();
        // JPush session timing needs onPause and onResume to be reported in pairs for each visible
        // period.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        //统计时长
        super.onResume();
        JPushInterface.onResume(this);
    }
}
