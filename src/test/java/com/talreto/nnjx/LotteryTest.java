/*
 * Screen tests for the lottery-information part of the app, built on AppTest's canned HTTP server
 * and looper stepping. Each test registers JSON answers for the article feed or the draw-history
 * service and opens a screen. It waits with load until the expected request was made and the list
 * holds the expected row count, then lays the list out at 1080×1920 so view holders exist. Row
 * texts and the intents started by clicks are then checked.
 */
package com.talreto.nnjx;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talreto.nnjx.mod.JqGlMod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 13, 17 and 23: the lottery information screens. */
public class LotteryTest extends AppTest {
    /**
     * Address parts matched against the full request URI of the article feed and the draw-history
     * service.
     */
    private static final String FEED = "m.zhcw.com/clienth5.do";
    private static final String KJ = "jisucpkj.market.alicloudapi.com/caipiao/history";

    private static String json(String s) {
        // Lets JSON be written with single quotes inside Java strings; an apostrophe in the data
        // would be swapped too.
        return s.replace('\'', '"');
    }

    /**
     * A feed of n articles whose fields end in their index. Example: item 2 has title t2, summary
     * s2, date d2 and a url ending in a2, so rows can be told apart.
     */
    private static String feed(int n) {
        StringBuilder b = new StringBuilder("{'dataList':[");
        for (int i = 0; i < n; i++) {
            b.append(i > 0 ? "," : "").append("{'title':'t" + i + "','summary':'s" + i + "','publishDate':'d" + i
                    + "','logoFile':'http://m.zhcw.com/" + i + ".png','url':'http://m.zhcw.com/a" + i + "'}");
        }
        // Closes the list and the object, then swaps the quotes.
        return json(b + "]}");
    }

    private void answerDraws() throws Exception {
        // Two draws: the first has one prize row, the second an empty prize list, which the draw
        // test uses for the case with no details.
        answer(KJ, 200, json("{'result':{'list':[{'issueno':'2019001','number':'1 2 3','opendate':'2019-01-01',"
                + "'saleamount':'9000','prize':[{'prizename':'直选','require':'中3','num':'5','singlebonus':'1040'}]},"
                + "{'issueno':'2019002','number':'4 5 6','opendate':'2019-01-02','saleamount':'8000','prize':[]}]}}"));
    }

    private boolean asked(String part) {
        // Locks the same list that the server thread appends to.
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until part (unless null) was asked, the refresh is over and the list holds n rows; lays it out. */
    private RecyclerView load(View root, final int n, final String part) throws Exception {
        final RecyclerView rv = root.findViewById(R.id.rv_container);
        final PtrFrameLayout ptr = root.findViewById(R.id.ptr_header);
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null part skips the request check for lists filled without network, and a null
                // ptr_header skips the refresh check.
                return (part == null || asked(part)) && (ptr == null || !ptr.isRefreshing())
                        && rv.getAdapter().getItemCount() == n;
            }
        });
        // Laying out creates the view holders that row needs; without it
        // findViewHolderForAdapterPosition returns null.
        lay(rv);
        return rv;
    }

    private static void lay(View v) {
        // An exact 1080×1920 px area, phone-sized.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView rv, int i) {
        // A position without a laid-out holder fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Intent tap(Activity a, View v) {
        v.performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap reads only its own;
        // null when the click starts nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_tv)).getText().toString();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        // Compares class names only; extras are checked separately.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Starts a screen as setup() does, without idling the looper that a refreshing ptr_header keeps busy. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Same lifecycle steps as setup() up to resume. The two reflective calls then attach the
        // window as visible() would, without its looper idling.
        T a = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
        ReflectionHelpers.setField(a, "mDecor", a.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(a, "makeVisible");
        return a;
    }

    /** The view of the fragment whose argument key holds value, once it is shown. */
    private View page(final FragmentActivity a, final String key, final Object value) throws Exception {
        // The array lets the anonymous Callable hand the view out.
        final View[] found = new View[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    // Every fragment in the manager must carry arguments, or this throws. The
                    // value's type must match the stored argument: an Integer 2 never equals a
                    // String "2". The last match wins.
                    if (value.equals(f.getArguments().get(key))) {
                        found[0] = f.getView();
                    }
                }
                // Holds only once the matching fragment has created its view.
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static Intent with(String... extras) {
        Intent intent = new Intent();
        // Extras come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    @Test
    public void homeShowsFiveArticlesAndOpensScreens() throws Exception {
        // Six articles are served but five rows are awaited, so the home list must show only the
        // first five.
        answer(FEED, 200, feed(6));
        MyMainActivity2 a = start(MyMainActivity2.class, new Intent());
        RecyclerView rv = load(a.getWindow().getDecorView(), 5, "busiCode=300203");
        // Row 4's texts in layout order: title, summary, date.
        assertEquals(Arrays.asList("t4", "s4", "d4"), texts(row(rv, 4)));
        // Tapping an article row passes its url as webviewUrl.
        assertEquals("http://m.zhcw.com/a2", tap(a, row(rv, 2)).getStringExtra("webviewUrl"));
        Intent zs = tap(a, a.findViewById(R.id.ll_hmzs));
        assertOpens(ZSFXActivity.class, zs);
        // index 1 is the page that ZSFXActivity shows with JGZSFrament, as
        // pcEggIndexesShowTheirListsOfFiftyDraws checks.
        assertEquals(1, zs.getIntExtra("index", -1));
        Intent kjs = tap(a, a.findViewById(R.id.ssq_kjll));
        assertOpens(KjsListActivity.class, kjs);
        assertEquals("双色球", kjs.getStringExtra("caipiaoname"));
        assertEquals("11", kjs.getStringExtra("caipiaoid"));
        assertOpens(SettingActivity.class, tap(a, a.findViewById(R.id.setup)));
    }

    /** Shows each tab in turn and waits for the feed of its type. */
    private FragmentActivity feedTabs(Class<? extends FragmentActivity> type, String... codes) throws Exception {
        // open rather than start, since a refreshing list keeps the looper busy.
        FragmentActivity a = open(type, new Intent());
        ViewPager vp = a.findViewById(R.id.vp);
        assertEquals(codes.length, vp.getAdapter().getCount());
        for (int i = 0; i < codes.length; i++) {
            // Selecting the page first lets the pager create that tab's fragment, because by
            // default it keeps only the pages next to the current one.
            vp.setCurrentItem(i);
            // The fragment argument "type" is the tab index. Each tab must request its own
            // busiCode and show all six rows.
            load(page(a, "type", i), 6, "busiCode=" + codes[i]);
        }
        return a;
    }

    @Test
    public void articleTabsAskTheFeedOfTheirTypeAndOpenArticles() throws Exception {
        answer(FEED, 200, feed(6));
        FragmentActivity a = feedTabs(ArticleListActivity.class, "300203", "300205", "300207");
        // No request check here, since the waits above already saw tab 2's request.
        RecyclerView rv = load(page(a, "type", 2), 6, null);
        assertEquals("http://m.zhcw.com/a5", tap(a, row(rv, 5)).getStringExtra("webviewUrl"));
        // This screen has five tabs; its first three codes are the same as those of
        // ArticleListActivity.
        a = feedTabs(CPLXListActivity.class, "300203", "300205", "300207", "300209", "300210");
        assertOpens(SettingActivity.class, tap(a, a.findViewById(R.id.setup)));
    }

    @Test
    public void feedWithoutDataListShowsEmptyView() throws Exception {
        // An answer without dataList must still end the refresh and leave exactly one row, the
        // empty view.
        answer(FEED, 200, "{\"resCode\":\"000000\"}");
        FragmentActivity a = open(ArticleListActivity.class, new Intent());
        RecyclerView rv = load(page(a, "type", 0), 1, "busiCode=300203");
        assertEquals(Arrays.asList("暂无数据"), texts(row(rv, 0)));
    }

    @Test
    public void failedRequestsCloseTheRefresh() throws Exception {
        // An empty part matches every address, so every request gets status 500.
        answer("", 500, "");
        // A failed request must still stop the refresh and leave the single empty row.
        load(page(open(ArticleListActivity.class, new Intent()), "type", 0), 1, "busiCode=300203");
        CpTypeMod mod = new CpTypeMod();
        // SignKjListActivity takes its lottery from the CpTypeMod extra. The fragment's caipiaoid
        // argument and the request must carry the same id.
        mod.setCaipiaoid("13");
        load(page(open(SignKjListActivity.class, new Intent().putExtra("CpTypeMod", mod)), "caipiaoid", "13"), 1,
                "caipiaoid=13");
    }

    @Test
    public void drawResultsListTwelveLotteriesAndOpenDetails() throws Exception {
        answerDraws();
        KjListActivity a = open(KjListActivity.class, new Intent());
        List<String> tabs = texts(a.findViewById(R.id.tl_1));
        // Twelve lottery tabs; the tab at index 3 is preselected in the pager.
        assertEquals(12, tabs.size());
        assertEquals("排列三", tabs.get(3));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        // That tab's fragment has caipiaoid "16" and lists both canned draws.
        RecyclerView rv = load(page(a, "caipiaoid", "16"), 2, "caipiaoid=16");
        // Each text joins a label with the draw's issue, numbers or date, in layout order.
        assertEquals(Arrays.asList("期号：2019001", "开奖号码：1 2 3", "开奖时间:2019-01-01"), texts(row(rv, 0)));
        Intent detail = tap(a, row(rv, 0));
        assertOpens(KjDetailActivity.class, detail);
        // The detail intent carries the tab's lottery name.
        assertEquals("排列三", detail.getStringExtra("caipiaoname"));

        // The second draw has an empty prize list, so tapping it starts nothing and shows a toast
        // instead.
        tap(a, row(rv, 1));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("暂无开奖详情", ShadowToast.getTextOfLatestToast());

        // No wait follows, so the detail screen must show the draw straight from the intent it
        // gets.
        KjDetailActivity d = open(KjDetailActivity.class, detail);
        lay(d.getWindow().getDecorView());
        // subList(1, 6) skips the first visible text and checks the next five.
        assertEquals(Arrays.asList("排列三第2019001开奖详情", "期号: 2019001", "开奖号码: 1 2 3", "开奖时间: 2019-01-01",
                "销售总量: 9000"), texts(d.getWindow().getDecorView()).subList(1, 6));
        // Each prize row shows name, requirement, count and single bonus, in that order.
        assertEquals(Arrays.asList("直选", "中3", "5", "1040"), texts(d.findViewById(R.id.mylistview)));
    }

    @Test
    public void generatedDrawsListTwenty() throws Exception {
        // No server is set up in this test, and load gets no part, so the twenty rows must appear
        // without any request.
        KjsListActivity a = open(KjsListActivity.class, with("caipiaoname", "快三", "caipiaoid", "136"));
        assertEquals("快三开奖", title(a));
        load(a.getWindow().getDecorView(), 20, null);
    }

    @Test
    public void backLabelsCloseTheirScreens() {
        // Opened with open so that a busy looper doesn't block; each screen must start finishing
        // when its back label is clicked.
        Activity[] screens = {open(KjsListActivity.class, with("caipiaoname", "快三", "caipiaoid", "136")),
                open(JqglListActivity.class, with("caipiaoname", "大乐透")), open(CPLXListActivity.class, new Intent())};
        for (Activity a : screens) {
            a.findViewById(R.id.tv_back).performClick();
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void pcEggIndexesShowTheirListsOfFiftyDraws() throws Exception {
        // The fragment class expected for index 0, 1 and 2.
        Class<?>[] pages = {LSJGFrament.class, JGZSFrament.class, JGYCFrament.class};
        for (int i = 0; i < 3; i++) {
            // start runs the full setup here, so these screens must settle without network.
            ZSFXActivity a = start(ZSFXActivity.class, new Intent().putExtra("title", "PC" + i).putExtra("index", i));
            assertEquals("PC" + i, title(a));
            Fragment f = a.getSupportFragmentManager().getFragments().get(0);
            assertEquals(pages[i], f.getClass());
            // The fragment's root view is the ListView itself.
            ListView list = (ListView) f.getView();
            assertEquals(50, list.getAdapter().getCount());
            if (i != 1) {
                Calendar afternoon = Calendar.getInstance();
                afternoon.set(2019, 0, 1, 15, 30);
                ((PCddMod) list.getAdapter().getItem(0)).setRiqi(afternoon.getTimeInMillis() / 1000 + "");
                View row = list.getAdapter().getView(0, null, list);
                assertEquals("01-01 15:30", ((TextView) row.findViewById(R.id.tvshijian)).getText().toString());
            }
            // The back image must finish each screen.
            a.findViewById(R.id.img_back).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void lotteryTypesOpenShakeWithKindAndUrl() throws Exception {
        CpTypeListActivity a = open(CpTypeListActivity.class, new Intent());
        // Seven lottery types; tapping position 6 opens the shake screen with that type's kind and
        // url extras.
        Intent shake = tap(a, row(load(a.getWindow().getDecorView(), 7, null), 6));
        assertOpens(ShakeSelectNumActivity.class, shake);
        assertEquals("福彩3D", shake.getStringExtra("kind"));
        assertEquals("http://m.aicai.com/kaijiang/fc3D/?vt=5", shake.getStringExtra("url"));
    }

    @Test
    public void strategyArticlesOpenTheirAssetPages() throws Exception {
        JqglListActivity a = open(JqglListActivity.class, with("caipiaoname", "大乐透"));
        assertEquals("大乐透技巧攻略", title(a));
        // Three local articles for the lottery named in the extra, loaded without a request.
        RecyclerView rv = load(a.getWindow().getDecorView(), 3, null);
        for (int i = 0; i < 3; i++) {
            Intent page = tap(a, row(rv, i));
            assertOpens(JqWebViewActivity.class, page);
            JqGlMod mod = (JqGlMod) page.getSerializableExtra("JqGlMod");
            // The row's second text is the title carried in the extra.
            assertEquals(texts(row(rv, i)).get(1), mod.getTitle());
            assertEquals("大乐透", mod.getCpname());
            // substring(22) drops the 22-character asset-URL prefix, leaving the path inside
            // assets, such as dlt03.html; opening it proves the page ships with the app.
            a.getAssets().open(mod.getHtmlurl().substring(22)).close();
        }
        // Row 1 is pinned to a known article, which fixes both the row order and the asset name.
        JqGlMod mod = (JqGlMod) tap(a, row(rv, 1)).getSerializableExtra("JqGlMod");
        assertEquals("神人总结大乐透规律 细细划分前区号", mod.getTitle());
        assertEquals("file:///android_asset/dlt03.html", mod.getHtmlurl());
    }

    @Test
    public void lotteryGridOpensThatLotterysDrawResults() throws Exception {
        answerDraws();
        // A bare FragmentActivity hosts the fragment on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KjHomeFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.recycler);
        lay(grid);
        // Seven lotteries in the grid; position 3 must carry caipiaoid 14.
        assertEquals(7, grid.getAdapter().getItemCount());
        Intent intent = tap(host, row(grid, 3));
        assertOpens(SignKjListActivity.class, intent);
        CpTypeMod mod = (CpTypeMod) intent.getSerializableExtra("CpTypeMod");
        assertEquals("大乐透", mod.getName());
        assertEquals("14", mod.getCaipiaoid());

        // The grid's intent opens the draw list, whose fragment is found by caipiaoid 14 and must
        // list both canned draws from one request for that id.
        SignKjListActivity a = open(SignKjListActivity.class, intent);
        assertEquals("大乐透", title(a));
        load(page(a, "caipiaoid", "14"), 2, "caipiaoid=14");
        a.findViewById(R.id.tv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
