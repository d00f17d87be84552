/*
 * Exercises the settings screen and the screens reached from it: scratch-card sharing, about,
 * contact, cache clearing, update check, feedback and banner detail. click taps a view and returns
 * the next started activity, or null when the tap only showed a toast. Most checks therefore pair
 * a click with either an intent or the latest toast. Tests that depend on background work wait
 * with runUntil for a toast, a started activity or a remote query result.
 */
package com.talreto.nnjx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.talreto.nnjx.mydown.UpdateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void shareOnlyAfterScratching() {
        GuaGuaActivity a = start(GuaGuaActivity.class, new Intent());
        // Before any scratching, the share row starts nothing and only shows the hint toast.
        assertEquals(null, click(a, R.id.shre_ll));
        assertEquals("请先刮出你的幸运号码，再分享吧！", ShadowToast.getTextOfLatestToast());
        TextView card = a.findViewById(R.id.sarcview);
        // A fixed 600x300 layout gives the card real bounds, so the grid of moves below covers all
        // of it.
        card.measure(600, 300);
        card.layout(0, 0, 600, 300);
        // A DOWN at the corner starts the stroke. The moves then step 30 px over x from 0 to 600
        // and y from 0 to 300, which is 21 by 11 = 231 points across the whole card.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= 300; y += 30) {
            for (int x = 0; x <= 600; x += 30) {
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        Intent chooser = click(a, R.id.shre_ll);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits inside the chooser's EXTRA_INTENT, and every line of the card text
        // must appear in it.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        for (String part : card.getText().toString().split("\n")) {
            assertTrue(shared, shared.contains(part));
        }
    }

    @Test
    public void settingRows() {
        SettingActivity a = start(SettingActivity.class, new Intent());
        Intent about = click(a, R.id.about_our);
        // The intent returned by the about row is passed straight to start, so the about screen is
        // built from exactly what the settings screen sent.
        assertEquals("版本号: 1.0", text(start(AboutOurActivity.class, about), R.id.version_tv));
        assertEquals(GuaGuaActivity.class.getName(), click(a, R.id.ggl_our).getComponent().getClassName());
        // With no matching package installed, the contact row starts nothing and shows a toast.
        // After the package is installed below, the same tap opens a VIEW intent with scheme
        // mqqwpa.
        assertEquals(null, click(a, R.id.lxwm_our));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // The package is registered through the shadow package manager, so later lookups by that
        // package name find it.
        shadowOf(a.getPackageManager()).installPackage(qq);
        Intent chat = click(a, R.id.lxwm_our);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa", chat.getData().getScheme());
    }

    @Test
    public void clearCacheEmptiesFrescoCaches() throws Exception {
        SettingActivity a = start(SettingActivity.class, new Intent());
        final Uri uri = Uri.parse("http://example.com/a.png");
        final ImagePipeline pipeline = Fresco.getImagePipeline();
        // A 1x1 bitmap under the url's cache key fills the memory cache, and a one-byte entry in
        // the main file cache fills the disk cache, so both checks hold before clearing.
        pipeline.getBitmapMemoryCache().cache(new SimpleCacheKey(uri.toString()), CloseableReference.<CloseableImage>of(
                new CloseableStaticBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)));
        ImagePipelineFactory.getInstance().getMainFileCache().insert(new SimpleCacheKey(uri.toString()), WriterCallbacks.from(new byte[]{1}));
        assertTrue(pipeline.isInBitmapMemoryCache(uri) && pipeline.isInDiskCacheSync(uri));
        click(a, R.id.mine_clearcash);
        // The memory cache must be empty right after the tap. The disk check instead waits in
        // runUntil, so its clearing is allowed to finish later.
        assertFalse(pipeline.isInBitmapMemoryCache(uri));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pipeline.isInDiskCacheSync(uri);
            }
        });
        assertEquals("缓存已全部清除了!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateOpensUpdateOnlyForAnApk() throws Exception {
        final SettingActivity a = start(SettingActivity.class, new Intent());
        // With no newer version saved yet, the check must end in the up-to-date toast.
        click(a, R.id.rl_checkcode);
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前版本已经是最新版本了!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // saveAppInfo is given version 1 and an apk url. The second check must then start
        // UpdateActivity with that url as wapurl.
        saveAppInfo("1", "http://example.com/app-release.apk");
        click(a, R.id.rl_checkcode);
        // A one-element array lets the anonymous Callable store the intent, since locals captured
        // by an inner class must be final.
        final Intent[] next = new Intent[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(UpdateActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("http://example.com/app-release.apk", next[0].getStringExtra("wapurl"));
    }

    @Test
    public void feedbackNeedsContent() throws Exception {
        FeedbackActivity a = start(FeedbackActivity.class, new Intent());
        EditText content = a.findViewById(R.id.feedback_content);
        EditText contacts = a.findViewById(R.id.feedback_contacts);
        contacts.setText("qq 123");
        // A contact alone is not enough: submit shows a toast and leaves the contact field as it
        // was.
        a.findViewById(R.id.tv_sbumit).performClick();
        assertEquals("请填写提交内容", ShadowToast.getTextOfLatestToast());
        assertEquals("qq 123", contacts.getText().toString());
        content.setText("闪退了");
        a.findViewById(R.id.tv_sbumit).performClick();
        assertEquals("提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a successful submit both fields are cleared, checked together as one empty
        // concatenated string.
        assertEquals("", content.getText().toString() + contacts.getText());
        final List<AVObject> saved = new ArrayList<>();
        final boolean[] asking = new boolean[1];
        // At most one query is outstanding at a time. asking is set before findInBackground and
        // cleared in done, and a new query is sent only while nothing has been found.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (saved.isEmpty() && !asking[0]) {
                    asking[0] = true;
                    new AVQuery<>("Feedback").findInBackground(new FindCallback<AVObject>() {
                        @Override
                        public void done(List<AVObject> found, AVException e) {
                            saved.addAll(found);
                            asking[0] = false;
                        }
                    });
                }
                return !saved.isEmpty();
            }
        });
        // Exactly one Feedback object must exist, holding both texts entered above.
        assertEquals(1, saved.size());
        assertEquals("闪退了", saved.get(0).getString("content"));
        assertEquals("qq 123", saved.get(0).getString("contacts"));
    }

    @Test
    public void bannerShowsImageOfIndex() {
        // Entry i is the mipmap expected for extra index i.
        int[] images = {R.mipmap.bones, R.mipmap.btwos, R.mipmap.bthrees};
        for (int i = 0; i < 3; i++) {
            BanerDetailActivity a = start(BanerDetailActivity.class, new Intent().putExtra("index", i));
            assertEquals("公告详情", text(a, R.id.title));
            ImageView image = a.findViewById(R.id.banerdetail_iv);
            // getCreatedFromResId reports which resource the background drawable was loaded from.
            assertEquals(images[i], shadowOf(image.getBackground()).getCreatedFromResId());
        }
    }
}
