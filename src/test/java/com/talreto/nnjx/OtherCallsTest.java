/*
 * Checks two helpers used outside the screens: the signature fingerprint from MyMainActivity2.sHA1
 * and the view-holder setters of BaseViewHolderBase. The fingerprint test installs a known
 * certificate into the shadow package manager and builds the expected value itself as
 * colon-separated uppercase hex. The holder test builds a row by hand whose child ids match the
 * ids passed to the setters.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.pm.Signature;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherCallsTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sha1OfSignature() throws Exception {
        byte[] cert = {1, 2, 3};
        // The package's signature list is replaced, so sHA1 hashes exactly these three bytes.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature(cert)};
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
            // Each byte becomes two uppercase hex digits, with a colon before every pair except
            // the first, so a 20-byte SHA-1 digest gives 20*2 + 19 = 59 characters.
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        assertEquals(hex.toString(), MyMainActivity2.sHA1(context));
    }

    @Test
    public void viewHolderLoadsImageAndNumbers() {
        LinearLayout row = new LinearLayout(context);
        SimpleDraweeView image = new SimpleDraweeView(context);
        // Ids 1 and 2 are the ones the setters below look up inside row, so they must match the
        // first argument of setFrescoLoader and of setistAdapter.
        image.setId(1);
        row.addView(image);
        RecyclerView numbers = new RecyclerView(context);
        numbers.setId(2);
        row.addView(numbers);
        String uri = "http://m.zhcw.com/a.png";
        new BaseViewHolderBase(row).setFrescoLoader(1, uri, context)
                .setistAdapter(2, new ArrayList<>(Arrays.asList("03", "15", "27")), context);
        assertTrue(String.valueOf(image.getController()), String.valueOf(image.getController()).contains(uri));
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) numbers.getLayoutManager()).getOrientation());
        assertTrue(numbers.getAdapter() instanceof MunberAdapter);
        // A second holder on the same row calls setistAdapter again, and the decoration count of 1
        // checks that binding twice does not stack a second item decoration.
        new BaseViewHolderBase(row).setistAdapter(2, new ArrayList<>(Arrays.asList("03", "15", "27")), context);
        assertEquals(1, numbers.getItemDecorationCount());
        // The exact 1080x200 measure and layout make the RecyclerView create its children before
        // texts reads them.
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1080, 200);
        assertEquals(Arrays.asList("03", "15", "27"), texts(numbers));
    }
}
