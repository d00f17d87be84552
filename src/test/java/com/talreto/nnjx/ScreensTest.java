/*
 * Covers the update download, the web page screens and the tabbed main screen. The update helper
 * starts UpdateActivity with a wapurl and returns only once the screen is finishing, so both
 * update tests inspect its final state. answer is given a path, a status and a body before the
 * screen runs. Main-screen tests use tap to switch tabs and wait for layout. assertOpened checks
 * that a tile, card, cell or row started CqsbWebviewActivity2 with the expected url extra.
 */
package com.talreto.nnjx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talreto.nnjx.mod.JqGlMod;
import com.talreto.nnjx.mydown.UpdateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /**
     * The waiting ends only when isFinishing is true, so the caller sees either the install intent
     * already started or the failure toast already shown.
     */
    private Activity update(String wapurl) throws Exception {
        final Activity update = start(UpdateActivity.class, new Intent().putExtra("wapurl", wapurl));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return update.isFinishing();
            }
        });
        return update;
    }

    @Test
    public void updateHandsDownloadToInstaller() throws Exception {
        String body = "PK fake apk body";
        // The body is plain text, not a real archive, because the test only checks that the same
        // bytes come back through the content URI.
        answer("/app.apk", 200, body);
        Activity update = update("http://example.com/app.apk");
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The scheme and the provider authority are compared together as one string, so the
        // install URI must be a content URI from the app's file provider.
        assertEquals("content://com.talreto.nnjx.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        InputStream in = update.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1 at the end of the stream.
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        assertEquals(body, out.toString("UTF-8"));
        // The manifest must request REQUEST_INSTALL_PACKAGES, which Android requires from API 26
        // before an app can hand a package to the installer.
        String[] asked = update.getPackageManager().getPackageInfo(update.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
    }

    @Test
    public void failedUpdateToastsAndFinishes() throws Exception {
        // Only /other is answered, so the download of /app.apk fails. The screen must still
        // finish, showing the failure toast and starting no activity.
        answer("/other", 200, "");
        Activity update = update("http://example.com/app.apk");
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void pageScreensShowTheirAddress() {
        Activity page = start(MyWebviewActivity.class, new Intent().putExtra("url", "http://example.com/a.html"));
        assertEquals("http://example.com/a.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        JqGlMod mod = new JqGlMod();
        mod.setTitle("双色球选号技巧");
        mod.setHtmlurl("file:///android_asset/ssq1.html");
        // The JqGlMod object travels as a single extra, so both the title and the html url shown
        // come from that object.
        page = start(JqWebViewActivity.class, new Intent().putExtra("JqGlMod", mod));
        assertEquals("双色球选号技巧", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("file:///android_asset/ssq1.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.tv_back).performClick();
        assertTrue(page.isFinishing());
    }

    private FragmentActivity main() {
        return start(NewMainActivity2.class, new Intent());
    }

    /** Taps tab i, lets the screen lay out, and returns the simple names of the shown tab fragments. */
    private List<String> tap(final FragmentActivity main, int i) throws Exception {
        ((ViewGroup) main.findViewById(R.id.commontablayout)).getChildAt(i).performClick();
        // Runs the fragment transaction that the click queued, before waiting for layout.
        main.getSupportFragmentManager().executePendingTransactions();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !main.getWindow().getDecorView().isLayoutRequested();
            }
        });
        List<String> shown = new ArrayList<>();
        // Only visible fragments are collected, so tabs that were added earlier but are now hidden
        // are left out and the list names just the current tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        return shown;
    }

    private void assertOpened(Activity from, String url) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CqsbWebviewActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void tabsShowTheirFragment() throws Exception {
        FragmentActivity main = main();
        assertEquals(Arrays.asList("NewThreeFragment"), tap(main, 1));
        assertEquals(Arrays.asList("CqOthWebview"), tap(main, 2));
        assertEquals(Arrays.asList("NewFirstFragment"), tap(main, 0));
    }

    @Test
    public void secondBackWithin1500msExits() {
        Activity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint toast. The second press is sent right away,
        // well inside 1500 ms, and finishes the screen.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTileAndCardsOpenTheirPages() {
        Activity main = main();
        main.findViewById(R.id.fcsdjq_rcl).performClick();
        assertOpened(main, "http://m.cq.bendibao.com/tianqi/");
        // Cards are ordered by their left edge rather than by child index, so byLeft.get(2) is the
        // third card from the left on screen.
        ViewGroup cards = main.findViewById(R.id.view_page);
        List<View> byLeft = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            int at = 0;
            // Each card is inserted before the first placed card that is not left of it. For lefts
            // 720, 0, 360 the list becomes [720], then [0, 720], then [0, 360, 720].
            while (at < byLeft.size() && byLeft.get(at).getLeft() < card.getLeft()) {
                at++;
            }
            byLeft.add(at, card);
        }
        assertEquals(3, byLeft.size());
        byLeft.get(2).performClick();
        assertOpened(main, "http://m.cq.bendibao.com/meishi/72767.shtm");
    }

    @Test
    public void hiveCellOpensItsPage() throws Exception {
        FragmentActivity main = main();
        tap(main, 1);
        RecyclerView hive = main.findViewById(R.id.list);
        // Seventeen cells are expected. Position 16 is therefore the last cell and position 10 one
        // in the middle.
        assertEquals(17, hive.getAdapter().getItemCount());
        hive.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertOpened(main, "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%A4%BE%E4%BF%9D");
        hive.findViewHolderForAdapterPosition(16).itemView.performClick();
        assertOpened(main, "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%85%B6%E4%BB%96%E5%8A%9E%E4%BA%8B");
    }

    @Test
    public void serviceRowOpensItsPage() throws Exception {
        FragmentActivity main = main();
        tap(main, 2);
        Fragment services = main.getSupportFragmentManager().getFragments().get(2);
        ListView list = (ListView) services.getChildFragmentManager().getFragments().get(0).getView();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.<Object>asList("公积金", "重庆低保", "重庆残疾证", "重庆老年证", "重庆工伤保险", "重庆失业保险",
                "重庆生育保险", "重庆流浪救助"), titles);
        // Position 2 is the third title in the list checked above.
        list.performItemClick(null, 2, 2);
        assertOpened(main, "http://m.cq.bendibao.com/live/canjizheng/");
        // Detaching and reattaching with commitNow drops and rebuilds the fragment's view at once,
        // so the six pager pages are counted on the rebuilt view.
        main.getSupportFragmentManager().beginTransaction().detach(services).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(services).commitNow();
        assertEquals(6, ((ViewPager) services.getView().findViewById(R.id.vp)).getAdapter().getCount());
    }
}
