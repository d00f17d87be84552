/*
 * Tests for the app's shared helpers: HttpTask delivering scripted HTTP answers to its callback,
 * DistabceUbtil's metre and kilometre text, TimeUntils.formatData, the Order comparator, and
 * BasePermissionActivity passing permission results to a PermissionCallBackM. Each HTTP test first
 * calls answer to set the status and body returned for a path, then reads the URLs actually sent
 * from requests. Callbacks may arrive after the call returns, so results are gathered in a list
 * and runUntil polls until the list is filled. Tests that change the default Locale or TimeZone
 * restore it in a finally block, so later tests see the usual defaults.
 */
package com.talreto.nnjx;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.talreto.nnjx.easypermissions.BasePermissionActivity;
import com.talreto.nnjx.easypermissions.PermissionCallBackM;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.talreto.nnjx.mod.CodeMod;
import com.talreto.nnjx.mod.Order;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportTest extends AppTest {

    /** The callback's answer: on the main thread?, flag, taskKey, then the JSON's "a" or "error". */
    private List<Object> get(String url, HashMap<String, String> params) throws Exception {
        final List<Object> got = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // getrequest is given the application as its context; the last argument is passed as false
        // in every test here.
        new HttpTask(app, new HttpCallBack() {
            @Override
            public void successCallback(int flag, String taskKey, JSONObject result) {
                // opt gives null when the JSON has no "a", so a body without that key still yields
                // four entries and fails the comparison instead of throwing.
                got.addAll(Arrays.asList(Looper.myLooper() == Looper.getMainLooper(), flag, taskKey, result.opt("a")));
            }

            @Override
            public void errorCallback(int flag, String taskKey, String message) {
                // The error branch records "error" where the JSON value would go, so both outcomes
                // have the same four-element shape and a test can tell them apart with one
                // assertEquals.
                got.addAll(Arrays.<Object>asList(Looper.myLooper() == Looper.getMainLooper(), flag, taskKey, "error"));
            }
        }).getrequest(url, params, app, false);
        // Without this wait, get could return the list before either callback has run, and every
        // assertion would see an empty list.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        return got;
    }

    @Test
    public void jsonAnswerReachesSuccessOnMainThread() throws Exception {
        answer("/kj", 200, "{\"a\":\"ok\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "重庆 a&b");
        // The expected list shows what the callback receives: the flag is the HTTP status (200),
        // the taskKey is the full request URL, and "ok" is the body's "a" value, all delivered on
        // the main looper.
        assertEquals(Arrays.asList(true, 200, "http://example.com/kj", "ok"), get("http://example.com/kj", params));
        // The parameter is form-encoded as UTF-8: the two Chinese characters become
        // %E9%87%8D%E5%BA%86, the space becomes "+", and "&" becomes %26 so it cannot split the
        // query. The assertion message shows every recorded URL on failure.
        assertTrue(requests.toString(), requests.get(0).endsWith("/kj?name=%E9%87%8D%E5%BA%86+a%26b"));
    }

    @Test
    public void errorStatusAndNonJsonReachError() throws Exception {
        answer("/down", 500, "{}");
        answer("/html", 200, "<html></html>");
        HashMap<String, String> none = new HashMap<>();
        // A 500 status reaches errorCallback with flag 500 even though "{}" is valid JSON, so the
        // status alone decides the branch.
        assertEquals(Arrays.asList(true, 500, "http://example.com/down", "error"), get("http://example.com/down", none));
        // A 200 answer whose body is not JSON also ends in errorCallback, still with flag 200.
        assertEquals(Arrays.asList(true, 200, "http://example.com/html", "error"), get("http://example.com/html", none));
    }

    @Test
    public void distanceSwitchesToKmAbove1000() {
        assertEquals("999m", DistabceUbtil.distanceUntil("999"));
        // 1000 stays in metres; only values above 1000 switch to km.
        assertEquals("1000m", DistabceUbtil.distanceUntil("1000"));
        // 1530 becomes 1.53 km and 1234 becomes 1.234 km, each shown with one decimal, so "1.5km"
        // and "1.2km".
        assertEquals("1.5km", DistabceUbtil.distanceUntil("1530"));
        assertEquals("1.2km", DistabceUbtil.distanceUntil("1234"));
        Locale old = Locale.getDefault();
        // German formatting would use a comma as the decimal separator, so these checks pin that
        // the km text always uses a dot, whatever the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.5km", DistabceUbtil.distanceUntil("1500"));
            assertEquals("2.0km", DistabceUbtil.distanceUntil("2000"));
            // Whole kilometres still keep one decimal: 2000 gives "2.0km", 10000 gives "10.0km".
            assertEquals("10.0km", DistabceUbtil.distanceUntil("10000"));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void formatDataTakesSeconds() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // The argument is in seconds: 1546302600 is 2019-01-01 00:30 UTC, which is 08:30 at
            // GMT+8. Read as milliseconds, the same number would land in January 1970.
            assertEquals("2019-01-01 08:30", TimeUntils.formatData("yyyy-MM-dd HH:mm", 1546302600L));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void orderPutsMostFrequentFirst() {
        List<CodeMod> mods = new ArrayList<>();
        for (int n : new int[]{2, 5, 3}) {
            CodeMod mod = new CodeMod();
            mod.setCode("c" + n);
            mod.setNumber(n);
            mods.add(mod);
        }
        // Order ranks by number, highest first: the numbers 2, 5, 3 come out as 5, 3, 2.
        Collections.sort(mods, new Order());
        assertEquals("c5 c3 c2", mods.get(0).getCode() + " " + mods.get(1).getCode() + " " + mods.get(2).getCode());
    }

    @Test
    public void permissionAnswersReachTheCallback() {
        // setup drives the activity through create, start and resume, so it can request
        // permissions like a shown screen.
        BasePermissionActivity activity = Robolectric.buildActivity(BasePermissionActivity.class).setup().get();
        final List<String> got = new ArrayList<>();
        PermissionCallBackM callBack = new PermissionCallBackM() {
            @Override
            public void onPermissionGrantedM(int requestCode, String... perms) {
                got.add("granted " + requestCode);
            }

            @Override
            public void onPermissionDeniedM(int requestCode, String... perms) {
                got.add("denied " + requestCode);
            }
        };
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage is not granted yet, so request code 7 goes to the system; the shadow records it,
        // and no callback runs until a result arrives.
        activity.requestPermission(7, perms, "why", callBack);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(got.isEmpty());
        // Results are passed on by request code: a DENIED result calls onPermissionDeniedM and a
        // later GRANTED one calls onPermissionGrantedM, both with code 7.
        activity.onRequestPermissionsResult(7, perms, new int[]{PERMISSION_DENIED});
        activity.onRequestPermissionsResult(7, perms, new int[]{PERMISSION_GRANTED});
        shadowOf(activity.getApplication()).grantPermissions(perms);
        // With the permission already granted, requestPermission calls onPermissionGrantedM with
        // code 8 at once, without waiting for another result.
        activity.requestPermission(8, perms, "why", callBack);
        assertEquals(Arrays.asList("denied 7", "granted 7", "granted 8"), got);
    }
}
