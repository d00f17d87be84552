/*
 * Lists articles for one category, picked by the "type" argument, in a pull-to-refresh
 * RecyclerView. onCreateView sets up the header and adapter and then triggers autoRefresh. Its
 * onRefreshBegin calls getData, which sends a fixed GET request for that category. successCallback
 * parses "dataList" with Gson and replaces the adapter's data, while errorCallback only closes the
 * header. Tapping a row opens WebViewActivity with that article's URL, read from
 * articleModArrayList by position, so that list must stay the one the adapter shows.
 */
package com.talreto.nnjx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talreto.nnjx.ArticleListAdapter;
import com.talreto.nnjx.ArticleMod;
import com.talreto.nnjx.R;
import com.talreto.nnjx.WebViewActivity;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements HttpCallBack {
    private RecyclerView mRv_container;
    int pageIndex = 1;
    Gson mGson;
    private ArticleListAdapter articleListAdapter;
    HttpTask httpTask;
    private PtrFrameLayout ptr_header;
    private ArrayList<ArticleMod> articleModArrayList = new ArrayList<>();
    /**
     * Valid values are 0–5. For any other value getData sends nothing, and no callback closes the
     * refresh header.
     */
    int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Requires arguments to be set; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        mGson = new Gson();
        httpTask = new HttpTask(getActivity(), this);
        mRv_container = view.findViewById(R.id.rv_container);
        ptr_header = view.findViewById(R.id.ptr_header);
        initPtrHeader();
        intAdapter();
        // Posting defers autoRefresh until after onCreateView has returned, rather than running it
        // on a view not yet in the hierarchy.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);
        return view;
    }

    private void intAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mRv_container.setLayoutManager(lm);
        articleListAdapter = new ArticleListAdapter(getActivity(), R.layout.item_article_list, articleModArrayList);
        articleListAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.topic_back_gray)
                        .sizeResId(R.dimen.dp_1)
                        .build()
        );
        // Inflated with the RecyclerView's parent only for layout params and not attached. The
        // adapter shows it while the list is empty.
        View emptyView = getActivity().getLayoutInflater()
                .inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        articleListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                // The position indexes articleModArrayList, which successCallback keeps identical
                // to the list handed to the adapter. The row tapped and the URL opened therefore
                // always match.
                intent.putExtra("webviewUrl", articleModArrayList.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header, getActivity());
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before each fetch so a refresh always starts from the first page.
                        pageIndex = 1;
                        getData();
                    }
                }, 0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        //下拉刷新控件
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15dp of vertical padding; at a density of 2.0 this is 30px on each side.
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));

        // The header stays open at least 1000 ms even on a fast response and closes over 500 ms.
        // Pinning keeps the list in place while the header shows.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        // Registering the header as a UI handler lets it animate with the pull and refresh states.
        commentPtrFrame.addPtrUIHandler(header);
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 15dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5F);
    }

    private void getData() {
        // Left empty because the query parameters are already part of each URL.
        HashMap<String, String> hm = new HashMap<>();
        if (type == 0) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300203&src=0000100001%7C6000003060", hm, getActivity(), false);
        } else if (type == 1) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300205&src=0000100001%7C6000003060", hm, getActivity(), false);
        } else if (type == 2) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300207&src=0000100001%7C6000003060", hm, getActivity(), false);
        } else if (type == 3) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300209&src=0000100001%7C6000003060", hm, getActivity(), false);
        } else if (type == 4) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300210&src=0000100001%7C6000003060", hm, getActivity(), false);
        } else if (type == 5) {
            httpTask.getrequest("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300211&src=0000100001%7C6000003060", hm, getActivity(), false);
        }

    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS", result.toString());
        ArrayList<ArticleMod> analysisdata = analysisData(result);
        if (ptr_header != null) {
            // Closes the header even when parsing yielded no items, so an empty response ends the
            // refresh and shows the empty view.
            ptr_header.refreshComplete();
        }
        // Reassigning before setNewData keeps the click handler reading the same list the adapter
        // displays.
        articleModArrayList = analysisdata;
        articleListAdapter.setNewData(articleModArrayList);
    }

    private ArrayList<ArticleMod> analysisData(JSONObject job) {
        ArrayList<ArticleMod> analysisData = new ArrayList<>();
        try {
            // A missing "dataList" or an unreadable element throws here. The loop stops, and the
            // items parsed so far are still returned.
            JSONArray ja = job.getJSONArray("dataList");
            for (int i = 0; i < ja.length(); i++) {
                ArticleMod articleMod = mGson.fromJson(ja.get(i).toString(), ArticleMod.class);
                analysisData.add(articleMod);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // On failure only the header is closed; the list keeps whatever items it showed before.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }


}
