/*
 * Tests which screen WelcomeAT opens as it finishes. With no saved app info, or with storage
 * denied, it opens NewMainActivity2; with app info saved under "1" it opens UpdateActivity for an
 * .apk address and MyWebviewActivity for a page address; with "0" the saved address is ignored.
 * Each test starts the activity with ACTION_MAIN, waits until it is finishing, and reads the
 * intent it started from the shadow. Storage access is granted before every test, so only the
 * denial test meets a permission request.
 */
package com.talreto.nnjx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talreto.nnjx.mydown.UpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeATTest extends AppTest {

    @Before
    public void grantStorage() {
        // The denial test overrides this grant with denyPermissions before it starts WelcomeAT.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Intent launch() throws Exception {
        return endOf(start(WelcomeAT.class, new Intent(Intent.ACTION_MAIN)));
    }

    /** The screen that welcome opens as it finishes. */
    private Intent endOf(final Activity welcome) throws Exception {
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.isFinishing();
            }
        });
        // WelcomeAT opens its next screen just before it finishes, so the intent it started is the
        // one that picks the destination; the shadow returns it and removes it from its queue.
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** Also the README's start command: prints the screen the app ends on and its texts. */
    @Test
    public void withoutAppInfoEndsOnMainTabs() throws Exception {
        Intent next = launch();
        assertEquals(NewMainActivity2.class.getName(), next.getComponent().getClassName());
        // Starting the screen from the returned intent confirms that NewMainActivity2 can actually
        // be built, not just named.
        Activity main = start(NewMainActivity2.class, next);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Texts: " + texts(main.getWindow().getDecorView()));
        // The main tab layout shows exactly three titles, in this order.
        assertEquals(Arrays.asList("吉祥地", "节日祝福", "祝福图"), texts(main.findViewById(R.id.commontablayout)));
    }

    @Test
    public void deniedStorageStillEndsOnMainTabs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final WelcomeAT welcome = start(WelcomeAT.class, new Intent(Intent.ACTION_MAIN));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // WelcomeAT asks for storage some time after it starts, so the test waits until a
                // request is recorded before answering it.
                return shadowOf(welcome).getLastRequestedPermission() != null;
            }
        });
        // 124 is the request code this answer is sent with; even after a denial, WelcomeAT still
        // continues to the main tabs.
        welcome.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(NewMainActivity2.class.getName(), endOf(welcome).getComponent().getClassName());
    }

    @Test
    public void hiddenAppInfoEndsOnMainTabs() throws Exception {
        // A "0" flag hides the saved app info, so even an .apk address leaves the start on the
        // main tabs.
        saveAppInfo("0", "http://example.com/new.apk");
        assertEquals(NewMainActivity2.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void apkAddressOpensUpdate() throws Exception {
        saveAppInfo("1", "http://example.com/app-release.apk");
        Intent next = launch();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        // The .apk address goes to UpdateActivity under the "wapurl" extra.
        assertEquals("http://example.com/app-release.apk", next.getStringExtra("wapurl"));
    }

    @Test
    public void pageAddressOpensWebPage() throws Exception {
        saveAppInfo("1", "http://example.com/index.html");
        Intent next = launch();
        assertEquals(MyWebviewActivity.class.getName(), next.getComponent().getClassName());
        // A page address goes to MyWebviewActivity under the "url" extra instead.
        assertEquals("http://example.com/index.html", next.getStringExtra("url"));
    }
}
