/*
 * Shows the strategy-article list for one lottery named by the Intent's "caipiaoname" extra, built
 * from local arrays rather than the network. A pull-to-refresh frame triggers getData, which calls
 * initData to rebuild jqGlModArrayList with only the matching rows, ends the refresh and hands
 * that list to the adapter. The click handler reads the same field, so the list shown and the list
 * clicks index stay the same object. A tapped row opens JqWebViewActivity with its JqGlMod.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.talreto.nnjx.mod.JqGlMod;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JqglListActivity extends FragmentActivity implements HttpCallBack {

    /**
     * 刷新控件
     */
    private PtrFrameLayout ptr_header;
    private RecyclerView mRv_container;
    HttpTask httpTask;
    CpJqAdapter cpJqAdapter;
    int pageIndex = 1;
    String caipiaoname = "";
    ArrayList<JqGlMod> jqGlModArrayList;
    TextView title_tv;
    RelativeLayout tv_back;
    /**
     * mItemTexts, mtitle, mcontent and mItemImgs are read together by index in initData, so all
     * need 14 entries in the same order; index 2, for example, pairs "大乐透" with dlt.html and
     * ldticon. Names repeat because each lottery has several articles.
     */
    private String[] mItemTexts = {"福彩3D", "福彩3D", "大乐透", "大乐透", "大乐透", "双色球", "双色球", "双色球", "排列三", "排列三", "排列三", "时时彩", "时时彩", "时时彩",};
    private String[] mtitle = {"如何利用3d中数捕捉奖号或杀号", "遵循3d五大原则 有效控制风险", "大乐透易中的复式投注 大中小三点", "神人总结大乐透规律 细细划分前区号", "大乐透 简单公式算法",
            "双色球的蓝球算法：利用前期均值", "双色球同尾号规律：特别关注这两个", "双色球杀蓝尾数双色球投注技巧", "排列三定位定胆杀号公式",
            "体彩排列三技巧汇总", "P3试机号口诀与开奖号关系", "时时彩两个胆码算法已验证过正确率", "时时彩大小单双实战技巧", "时时彩后三不定位的方法，命中率很高"};
    private String[] mcontent = {"file:///android_asset/fc3d.html", "file:///android_asset/fc3d02.html", "file:///android_asset/dlt.html", "file:///android_asset/dlt03.html",
            "file:///android_asset/dlt02.html", "file:///android_asset/ssq02.html", "file:///android_asset/ssq03.html", "file:///android_asset/ssq.html",
            "file:///android_asset/pls.html", "file:///android_asset/pls02.html", "file:///android_asset/pl303.html", "file:///android_asset/ssc01.html",
            "file:///android_asset/ssc02.html", "file:///android_asset/ssc03.html"};
    private int[] mItemImgs = {R.mipmap.fcsdicon, R.mipmap.fcsdicon, R.mipmap.ldticon, R.mipmap.ldticon, R.mipmap.ldticon, R.mipmap.ssq_icon, R.mipmap.ssq_icon,
            R.mipmap.ssq_icon, R.mipmap.pls_icon, R.mipmap.pls_icon, R.mipmap.pls_icon, R.mipmap.ssc_icon, R.mipmap.ssc_icon, R.mipmap.ssc_icon,};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjslist);

        title_tv=findViewById(R.id.title_tv);
        tv_back=findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getExtras() is dereferenced directly, so the Intent must carry extras; the string is
        // both the title prefix and the filter key in initData, and must equal a mItemTexts entry
        // exactly or the list stays empty.
        caipiaoname=getIntent().getExtras().getString("caipiaoname");
        title_tv.setText(caipiaoname+"技巧攻略");


        httpTask=new HttpTask(this,this);
        mRv_container=findViewById(R.id.rv_container);
        ptr_header=findViewById(R.id.ptr_header);
        initPtrHeader();

        intAdapter();
        // Posting with no delay runs autoRefresh after onCreate returns rather than inside it; the
        // refresh then goes through the PtrHandler set in initPtrHeader, which loads the list.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);
    }
    private void intAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        // jqGlModArrayList is still null here; it is built on the first refresh and passed in
        // through setNewData.
        cpJqAdapter = new CpJqAdapter(R.layout.cpjqadapter, jqGlModArrayList);
        cpJqAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_1)
                .build());
        // Inflated against the RecyclerView's parent without attaching; the adapter shows it when
        // the filtered list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        cpJqAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(cpJqAdapter);
        cpJqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                intent.setClass(JqglListActivity.this,JqWebViewActivity.class);
                // position indexes jqGlModArrayList, the same list last given to setNewData, so
                // rows and clicks stay aligned.
                intent.putExtra("JqGlMod",jqGlModArrayList.get(position));
                startActivity(intent);
            }
        });
    }
    /**
     * ptr刷新头
     */
    private void initPtrHeader() {
        initFrameHeader(ptr_header, this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getData is posted rather than called, so refreshComplete runs after
                // onRefreshBegin returns instead of from inside the library callback.
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        getData();
                    }
                }, 0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * 初始化刷新头部ui
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        // The header shows for at least 1000 ms even though local data loads at once, then takes
        // 500 ms to close; pinned content stays still while the header draws over it.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);

    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating: at density 2.0,
     * 15 dp gives 30.5 and returns 30; at 1.5 it gives 23.0 and returns 23.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取数据
     */
    private void getData() {
        // The list is rebuilt before the adapter receives it, so setNewData gets the new object
        // the click handler will also read.
        initData();
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        cpJqAdapter.setNewData(jqGlModArrayList);
    }

    private void initData() {
        jqGlModArrayList=new ArrayList<>();
        for (int i=0;i<mItemTexts.length;i++){
            JqGlMod jqGlMod=new JqGlMod();
            jqGlMod.setCpname(mItemTexts[i]);
            jqGlMod.setHtmlurl(mcontent[i]);
            jqGlMod.setImgid(mItemImgs[i]);
            jqGlMod.setTitle(mtitle[i]);
            // Only exact matches are kept; with caipiaoname "大乐透", indexes 2, 3 and 4 pass, giving
            // three rows.
            if (mItemTexts[i].equals(caipiaoname)){
                jqGlModArrayList.add(jqGlMod);
            }
        }
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String message) {
        // Stops the spinning header when a request fails; the null check covers a call arriving
        // before ptr_header is set.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }
}
