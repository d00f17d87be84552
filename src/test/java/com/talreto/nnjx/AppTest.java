/*
 * Base for Robolectric screen tests. answer stores canned replies and, on its first call, starts a
 * loopback HTTP server that records every requested address in requests. The After methods stop
 * the server, clear the proxy properties and empty the in-memory AVObject tables. start runs a
 * screen through its full lifecycle, runUntil drives the main looper and clock until a condition
 * holds, and texts collects visible text for assertions.
 */
package com.talreto.nnjx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: screens started as Android starts them, a local HTTP server that the JVM's
 * proxy settings route the app's own addresses to, and a main looper stepped until a condition.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer server;
    /**
     * Rows of {address part, status, body}, tried in the order added; the first match wins.
     */
    private final List<String[]> answers = new ArrayList<>();
    /**
     * Full request URIs in arrival order. The server's thread appends to this list, so readers
     * lock on it.
     */
    protected final List<String> requests = new ArrayList<>();

    /** Requests whose address holds part get this status and body; others get 404. */
    protected void answer(String part, int status, String body) throws IOException {
        answers.add(new String[]{part, String.valueOf(status), body});
        // Only the first call starts the server; later calls only add rows.
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Through a proxy the request line carries the absolute address, so a part can
                // match on the host as well as the path.
                String uri = exchange.getRequestURI().toString();
                String[] found = {"", "404", "not found"};
                synchronized (requests) {
                    requests.add(uri);
                    for (String[] a : answers) {
                        if (uri.contains(a[0])) {
                            found = a;
                            break;
                        }
                    }
                }
                byte[] bytes = found[2].getBytes(StandardCharsets.UTF_8);
                // An empty body gives length 0, which HttpServer treats as chunked encoding;
                // closing the stream then ends the empty body.
                exchange.sendResponseHeaders(Integer.parseInt(found[1]), bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // These JVM-wide properties send plain-HTTP URLConnection requests to the local server,
        // whatever their host name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
            // Cleared so that later tests which start no server don't connect to a stopped port.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The LeanCloud replacement's tables live as long as the JVM: each test starts without rows. */
    @After
    public void dropLeanCloudRows() throws Exception {
        // Read reflectively with setAccessible. get(null) works because the field is static, and
        // clearing the map empties every table at once.
        Field tables = AVObject.class.getDeclaredField("TABLES");
        tables.setAccessible(true);
        ((Map<?, ?>) tables.get(null)).clear();
    }

    protected static void saveAppInfo(String isshow, String weburl) {
        // Saves one AppInfo row in the in-memory tables with a fixed appid and the given isshow
        // and weburl strings.
        AVObject appInfo = new AVObject("AppInfo");
        appInfo.put("appid", "201812270001");
        appInfo.put("isshow", isshow);
        appInfo.put("weburl", weburl);
        appInfo.save();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() runs create through resume and makes the window visible before the activity is
        // returned.
        return controller.setup().get();
    }

    /**
     * Runs main-looper tasks one at a time, moving the clock as a device would, and waits for
     * background threads, until done holds; fails after 10 s of real time.
     */
    protected void runUntil(Callable<Boolean> done) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline uses real time, because this loop advances the simulated clock itself.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!looper.isIdle()) {
                // One task is run, then the clock moves 16 ms, about one frame, so animations and
                // delayed posts progress as on a device.
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                continue;
            }
            // When idle, the clock jumps to the next delayed task if it is due within 3 s; 0 means
            // none is scheduled. Example: next 1500 at uptime 1000 advances 500. The max with 1
            // still moves time when a task is already due.
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next > 0 && next - SystemClock.uptimeMillis() < 3000) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, next - SystemClock.uptimeMillis())));
            } else {
                // A real sleep gives worker threads such as HTTP requests time to post, which
                // makes the looper busy again.
                Thread.sleep(10);
            }
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so it is skipped without recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Empty texts are left out, so blank labels don't shift the indexes that tests assert on.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
