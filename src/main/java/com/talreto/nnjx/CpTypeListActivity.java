/*
 * Shows a pull-to-refresh list of seven kinds, each paired with an address, and opens
 * ShakeSelectNumActivity for the tapped one. onCreate wires the refresh header and the adapter,
 * then triggers a refresh. The refresh handler calls getData, which builds the list from the
 * parallel mTitles and urlss arrays. The HttpCallBack methods handle a JSON reply instead: a
 * success replaces the list with items parsed from its "result" array, and either outcome ends the
 * refresh animation.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpTypeListActivity extends AppCompatActivity implements HttpCallBack {
    Gson mGson;
    HttpTask httpTask;
    int pageIndex = 1;
    RelativeLayout tv_back;
    private RecyclerView mRv_container;
    private PtrFrameLayout ptr_header;
    private CpTypeListAdapter cpTypeListAdapter;
    private final String[] mTitles = {
            "大乐透", "七星彩", "排列三" , "排列五","双色球","七乐彩","福彩3D"
    };
    /**
     * Parallel to mTitles: getData pairs entry i of each, so both need the same count (seven here)
     * or getData runs past the end of urlss.
     */
    private final String[] urlss = {
            "http://m.aicai.com/kaijiang/dlt/?vt=5", "http://m.aicai.com/kaijiang/qxc/?vt=5",
            "http://m.aicai.com/kaijiang/pl3/?vt=5" , "http://m.aicai.com/kaijiang/pl5/?vt=5",
            "http://m.aicai.com/kaijiang/ssq/?vt=5","http://m.aicai.com/kaijiang/qlc/?vt=5",
            "http://m.aicai.com/kaijiang/fc3D/?vt=5"
    };
    private ArrayList<CpTypeMod>cpTypeModArrayList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cptype);
        mGson=new Gson();
        httpTask = new HttpTask(this, this);
        mRv_container= findViewById(R.id.rv_container);
        ptr_header= findViewById(R.id.ptr_header);
        tv_back= findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPtrHeader();
        intAdapter();
        // Posting defers the refresh until after onCreate returns; autoRefresh(true) then runs the
        // handler's onRefreshBegin, which loads the first data.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);
    }
    private void intAdapter() {
        mRv_container.setHasFixedSize(false);
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        cpTypeListAdapter = new CpTypeListAdapter(this, R.layout.item_cptype_list, cpTypeModArrayList);
        cpTypeListAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.topic_back_gray).sizeResId(R.dimen.dp_1).build());
        // Inflated against the list's parent for its layout params without being attached; the
        // adapter shows it while it holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        cpTypeListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(cpTypeListAdapter);
        cpTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // cpTypeModArrayList is the list last passed to setNewData, so the tapped row's
                // name and address go out as "kind" and "url".
                Intent intent = new Intent();
                intent.setClass(CpTypeListActivity.this, ShakeSelectNumActivity.class);
                intent.putExtra("kind",cpTypeModArrayList.get(position).getName());
                intent.putExtra("url", cpTypeModArrayList.get(position).getResutlurl());

                startActivity(intent);
            }
        });
    }
    private void initPtrHeader() {
        initFrameHeader(ptr_header, this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    /**
     * Sets up a MaterialHeader colored from the color_black array with 15dp vertical padding. The
     * frame keeps the spinner at least 1000 ms, closes it over 500 ms and pins the content so the
     * list stays put while the header shows. The header is also registered as a UI handler so it
     * animates with the pull.
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, 15dp gives 22.5 + 0.5 = 23.0, so
     * 23 px; at density 2.0 it gives 30.5, cut to 30.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Builds the list locally with no network call: one CpTypeMod per title, carrying the title as
     * name and the matching urlss entry as its address. The refresh indicator is told to finish
     * first.
     */
    private void getData() {
        if (ptr_header!=null) {
            ptr_header.refreshComplete();
        }
        cpTypeModArrayList=new ArrayList<>();
        for (int i=0;i<mTitles.length;i++){
            CpTypeMod cpType=new CpTypeMod();
            cpType.setName(mTitles[i]);
            cpType.setResutlurl(urlss[i]);
            cpTypeModArrayList.add(cpType);
        }
        cpTypeListAdapter.setNewData(cpTypeModArrayList);



    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS", result.toString());
        ArrayList<CpTypeMod> analysisdata = analysisData(result);
        if (ptr_header!=null) {
            ptr_header.refreshComplete();
        }
        cpTypeModArrayList=analysisdata;
        cpTypeListAdapter.setNewData(cpTypeModArrayList);
    }
    /**
     * Maps each element of the "result" array through Gson to a CpTypeMod. A JSONException from a
     * missing or non-array "result" is printed and an empty list is returned.
     */
    private ArrayList<CpTypeMod> analysisData(JSONObject job) {
        ArrayList<CpTypeMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONArray("result");
            for (int i = 0; i < ja.length(); i++) {
                CpTypeMod cpType = mGson.fromJson(ja.get(i).toString(), CpTypeMod.class);
                analysisData.add(cpType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        if (ptr_header!=null) {
            ptr_header.refreshComplete();
        }
    }
}
