/*
 * A home screen that wires a set of tiles to other screens and shows a short news list fetched
 * over HTTP. onCreate builds the HttpTask and the RecyclerView adapter before it calls getData.
 * That order means successCallback, reached through the HttpCallBack interface, always finds an
 * adapter to hand the parsed items to. analysisData turns the response's "dataList" array into at
 * most five ArticleMod items. The articleModArrayList field is shared by the adapter and the
 * item-click handler, which opens each article's URL in WebViewActivity. sHA1 is a standalone
 * helper that formats the app's signing-certificate fingerprint.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMainActivity2 extends AppCompatActivity implements HttpCallBack {
    /**
     * Backs the news RecyclerView; it is created in intAdapter and refreshed with new data by
     * successCallback.
     */
    private ArticleListAdapter articleListAdapter;//适配器
    TextView more_arctic_list;
    HttpTask ht;
    ImageView setup;
    Gson mGson;
    LinearLayout ll_lsjg,ll_hmzs,ll_jgyc,ll_mnxh,ll_zpxh,ll_fjcz,ll_yyy;
    LinearLayout ssc_kjll,ks_kjll,ssq_kjll,more_kjll;
    int pageIndex =1;
    private RecyclerView mRv_container;
    /**
     * Holds the items currently shown. The click handler indexes into it by adapter position, so
     * it must stay the same list the adapter displays.
     */
    private ArrayList<ArticleMod> articleModArrayList = new ArrayList<>();
    int type = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymain2);
        mGson = new Gson();
        // Both arguments are this activity: it serves as the context and as the HttpCallBack that
        // receives the results of requests made through ht.
        ht = new HttpTask(this, this);
        more_arctic_list = findViewById(R.id.more_arctic_list);
        mRv_container = findViewById(R.id.rv_container);
        // Must run before getData so the adapter exists when the response is delivered to
        // successCallback.
        intAdapter();
        getData();
        setup = findViewById(R.id.setup);
        setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyMainActivity2.this,SettingActivity.class);
                startActivity(intent);
            }
        });
        ll_lsjg=findViewById(R.id.ll_lsjg);
        ll_lsjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three result tiles all open ZSFXActivity and differ only in the title text
                // and in the "index" extra they pass: 0, 1 or 2.
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, ZSFXActivity.class);
                it.putExtra("title", "PC蛋蛋历史结果");
                it.putExtra("index", 0);
                startActivity(it);
            }
        });

        ll_hmzs=findViewById(R.id.ll_hmzs);
        ll_hmzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, ZSFXActivity.class);
                it.putExtra("title", "PC蛋蛋号码走势");
                it.putExtra("index", 1);
                startActivity(it);
            }
        });


        ll_jgyc=findViewById(R.id.ll_jgyc);
        ll_jgyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, ZSFXActivity.class);
                it.putExtra("title", "PC蛋蛋预测结果");
                it.putExtra("index", 2);
                startActivity(it);
            }
        });



        more_arctic_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMainActivity2.this, ArticleListActivity.class));
            }
        });

        ssc_kjll = findViewById(R.id.ssc_kjll);
        ssc_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three draw-result tiles open KjsListActivity with a display name and a
                // lottery id; the id is passed as a string, not an int.
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, KjsListActivity.class);
                it.putExtra("caipiaoname", "排列三");
                it.putExtra("caipiaoid", "16");
                startActivity(it);
            }
        });

        ks_kjll = findViewById(R.id.ks_kjll);
        ks_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, KjsListActivity.class);
                it.putExtra("caipiaoname", "快三");
                it.putExtra("caipiaoid", "136");
                startActivity(it);
            }
        });

        ssq_kjll = findViewById(R.id.ssq_kjll);
        ssq_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent();
                it.setClass(MyMainActivity2.this, KjsListActivity.class);
                it.putExtra("caipiaoname", "双色球");
                it.putExtra("caipiaoid", "11");
                startActivity(it);
            }
        });

        more_kjll = findViewById(R.id.more_kjll);
        more_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyMainActivity2.this, KjListActivity.class));
            }
        });

        ll_yyy=findViewById(R.id.ll_yyy);
        ll_yyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMainActivity2.this, CpTypeListActivity.class));
            }
        });

        ll_mnxh=findViewById(R.id.ll_mnxh);
        ll_mnxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMainActivity2.this, SlotMachineActivity.class));
            }
        });

        ll_zpxh=findViewById(R.id.ll_zpxh);
        ll_zpxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMainActivity2.this, LuckPanSelectNumActivity.class));
            }
        });

        ll_fjcz=findViewById(R.id.ll_fjcz);
        ll_fjcz.setVisibility(View.GONE);
        ll_fjcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void intAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        mRv_container.setNestedScrollingEnabled(false);
        articleListAdapter = new ArticleListAdapter(this,R.layout.item_article_list, articleModArrayList);
        // Turns on the adapter's animation for items as they appear.
        articleListAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_1)
                .build());
        // Inflated against the RecyclerView's parent only to get matching layout parameters.
        // attachToRoot is false because the adapter places the view itself and shows it whenever
        // the list is empty, such as before the response arrives or when the response yields no
        // items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        articleListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(articleListAdapter);
        // Positions map directly into articleModArrayList because no header views are added to
        // this adapter.
        articleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent= new Intent();
                intent.setClass(MyMainActivity2.this, WebViewActivity.class);
                intent.putExtra("webviewUrl", articleModArrayList.get(position).getUrl());
                startActivity(intent);
            }
        });
    }
    /**
     * Sends the news request with an empty parameter map, since the whole query is carried in the
     * URL. The result comes back through successCallback or errorCallback on this activity.
     */
    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        ht.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300203&src=0000100001%7C6000003060", hm,
                MyMainActivity2.this, false);
    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        // Logs the raw response at error level under the tag GETNEWS.
        Log.e("GETNEWS", result.toString());
        // Each response replaces the whole list rather than appending to it.
        ArrayList<ArticleMod> analysisdata = analysisData(result);
        // Reassigning the field, rather than only passing the new list to the adapter, keeps the
        // click handler's lookups in step with what is displayed.
        articleModArrayList = analysisdata;
        articleListAdapter.setNewData(articleModArrayList);

    }

    /**
     * Parses each element of "dataList" with Gson but keeps only indexes 0 to 4, so a 20-entry
     * response yields five items and a 3-entry one yields three. If "dataList" is missing or an
     * element can't be read, the JSONException is printed and the items parsed so far are
     * returned. The result is never null but may be empty.
     */
    private ArrayList<ArticleMod> analysisData(JSONObject job) {
        ArrayList<ArticleMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONArray("dataList");
            for (int i = 0; i < ja.length(); i++) {
                // The loop still walks the whole array; entries from index 5 on are skipped.
                if (i < 5) {
                    ArticleMod articleMod = mGson.fromJson(ja.get(i).toString(), ArticleMod.class);
                    analysisData.add(articleMod);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }
    @Override
    public void errorCallback(int flag, String taskKey, String error) {

    }
    /**
     * Returns the SHA-1 fingerprint of the first signing certificate as uppercase hex byte pairs
     * joined by colons. It returns null if the package lookup or the digest algorithm fails.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0–255 before formatting, so byte -1
                // gives "FF" rather than a sign-extended value. A single-digit result, such as 10
                // giving "A", is padded to "0A" on the next line.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon added after the last byte. A 20-byte SHA-1 digest gives 20
            // pairs and 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
