/*
 * Tests NewTwoFragment's history query. Hosted in a bare FragmentActivity, the fragment shows a
 * CatLoadingView child while its request runs and removes it once the answer arrives, whether that
 * answer succeeds or fails. The request must go to the jisucpkj caipiao/history address with
 * caipiaoid=12 and num=10. On success, the Polygonsview chart's labels give the seven most
 * frequent numbers with their counts.
 */
package com.talreto.nnjx.fragment;

import android.support.v4.app.FragmentActivity;

import com.roger.catloadinglibrary.CatLoadingView;
import com.talreto.nnjx.AppTest;
import com.talreto.nnjx.Polygonsview;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

public class NewTwoFragmentTest extends AppTest {

    /** Hosts the fragment with the history query answered, checks the loading dialog shows, waits until it is gone. */
    private NewTwoFragment query(int status, String body) throws Exception {
        answer("caipiao/history", status, body);
        final NewTwoFragment f = new NewTwoFragment();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment's creation at once, so the loading dialog can be checked
        // before any answer has been handled.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(f.getChildFragmentManager().getFragments().get(0) instanceof CatLoadingView);
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty child fragment list means the loading dialog has been dismissed.
                return f.getChildFragmentManager().getFragments().isEmpty();
            }
        });
        assertTrue(requests.get(0), requests.get(0).matches(".*jisucpkj.*/caipiao/history\\?.*")
                && requests.get(0).contains("caipiaoid=12") && requests.get(0).contains("num=10"));
        return f;
    }

    @Test
    public void chartShowsSevenMostFrequent() throws Exception {
        String[] codes = {"3", "12", "7", "25", "1", "30", "9"};
        int[] counts = {8, 7, 6, 5, 4, 2, 1};
        StringBuilder list = new StringBuilder();
        // Eight draws are built: code j appears in the first counts[j] of them, so "3" is in all
        // eight and "9" only in the first, which gives each code a count equal to its counts
        // entry.
        for (int k = 0; k < 8; k++) {
            StringBuilder number = new StringBuilder();
            for (int j = 0; j < codes.length; j++) {
                number.append(k < counts[j] ? " " + codes[j] : "");
            }
            // substring(1) drops the leading space. refernumber is "16" in the first three draws
            // and empty in the other five.
            list.append(k > 0 ? "," : "").append("{\"number\":\"").append(number.substring(1))
                    .append("\",\"refernumber\":\"").append(k < 3 ? "16" : "").append("\"}");
        }
        NewTwoFragment f = query(200, "{\"result\":{\"list\":[" + list + "]}}");
        Field labels = Polygonsview.class.getDeclaredField("mLabels");
        labels.setAccessible(true);
        // "16" is counted from refernumber 3 times and sits between 1 (4) and 30 (2), so
        // refernumber values are tallied with the drawn numbers. The empty refernumbers, five of
        // them, do not appear, and "9", with 1, falls outside the seven. Labels read
        // "code(count次)".
        assertArrayEquals(new String[]{"3(8次)", "12(7次)", "7(6次)", "25(5次)", "1(4次)", "16(3次)", "30(2次)"},
                (String[]) labels.get(f.mv));
    }

    @Test
    public void failedQueryDismissesLoading() throws Exception {
        // A 500 with an empty body only needs the helper's checks: the request was sent and the
        // loading dialog went away.
        query(500, "");
    }
}
