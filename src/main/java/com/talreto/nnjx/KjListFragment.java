/*
 * Shows a pull-to-refresh list of KjListMod records for the id passed in the fragment arguments.
 * onCreateView reads the arguments, creates an HttpTask that reports back to this fragment, sets
 * up the header and adapter, and then posts an automatic refresh. That refresh reaches
 * onRefreshBegin, which calls getData to send the request. successCallback turns the reply into
 * KjListMod objects through analysisData, ends the refresh and replaces the adapter data, while
 * errorCallback only ends the refresh. Tapping a row opens KjDetailActivity only when that row
 * parsed at least one prize entry.
 */
package com.talreto.nnjx;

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
import android.widget.Toast;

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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallBack so that the HttpTask built in onCreateView can hand its results to
 * successCallback or errorCallback.
 */
public class KjListFragment extends Fragment implements HttpCallBack{

    private RecyclerView mRv_container;
    private PtrFrameLayout ptr_header;
    private KjListAdapter kjListAdapter;
    /**
     * Created in onCreateView with this fragment as the callback, so every request sent through it
     * ends in one of this class's callback methods.
     */
    HttpTask ht;
    Gson mGson;
    int pageIndex = 1;
    private ArrayList<KjListMod> kjListModArrayList = new ArrayList<KjListMod>();
    /**
     * Starts as "" and is overwritten from the arguments, then sent as the request parameter of
     * the same name on each refresh.
     */
    String caipiaoid = "";
    String caipiaoname = "";
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.kjlist_fragment, container, false);
        // The fragment must be created with an arguments Bundle; without one, getArguments()
        // returns null and this line throws.
        caipiaoid = getArguments().getString("caipiaoid");
        caipiaoname = getArguments().getString("caipiaoname");
        mGson = new Gson();
        ht = new HttpTask(getActivity(),this);
        mRv_container = view.findViewById(R.id.rv_container);
        ptr_header = view.findViewById(R.id.ptr_header);
        // Both the header with its PtrHandler and the adapter must exist before the posted
        // autoRefresh runs, because that refresh calls the handler, and the callback then calls
        // setNewData on the adapter.
        initPtrHeader();
        intAdapter();
        // A zero delay still defers autoRefresh to a later pass of the main thread's queue, after
        // onCreateView has returned the view to be attached.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the header and fires onRefreshBegin, which makes the first load look like
                // a user pull.
                ptr_header.autoRefresh(true);
            }
        },0);
        return view;
    }


    private void intAdapter(){
        mRv_container.setHasFixedSize(false);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mRv_container.setLayoutManager(lm);
        // The adapter holds kjListModArrayList itself. The click handler reads that same field by
        // position, so the field and the adapter's data must always be one list.
        kjListAdapter = new KjListAdapter(getActivity(),R.layout.item_kj_list,kjListModArrayList);
        kjListAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.topic_back_gray).sizeResId(R.dimen.dp_1).build());
        // Inflated against the RecyclerView's parent only to get fitting layout params and not
        // attached to it; the adapter shows this view whenever its data list is empty.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        kjListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(kjListAdapter);
        kjListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // analysisData always sets a non-null prize list that may be empty, so in practice
                // the size check decides between opening the detail screen and showing a short
                // toast.
                if(kjListModArrayList.get(position).getPrizeModArrayList() != null && kjListModArrayList.get(position).getPrizeModArrayList().size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), KjDetailActivity.class);
                    intent.putExtra("caipiaoname", caipiaoname);
                    // The whole record goes into the Intent, so putExtra needs KjListMod to be
                    // Serializable or Parcelable.
                    intent.putExtra("KjListMod", kjListModArrayList.get(position));
                    startActivity(intent);
                }  else {
                    Toast.makeText(getActivity(),"暂无开奖详情",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void initPtrHeader(){
        initFrameHeader(ptr_header,getActivity());
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting runs the load after onRefreshBegin has returned instead of inside the
                // library's pull handling.
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each refresh starts again from the first page.
                        pageIndex = 1;
                        getData();
                    }
                },0);

            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top; otherwise the
                // gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });


    }
    /**
     * Keeps the spinner visible for at least 1000 ms even if the reply comes back at once, and
     * closes it over 500 ms. setPinContent keeps the list still while the header slides over it,
     * and addPtrUIHandler lets the header animate with the pull.
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        // /使用默认的Header的方式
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
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23 px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (0.5F + dpValue * scale);
    }

    /**
     * Asks for 20 records for the current id, and each successful reply replaces the whole list.
     */
    private void getData(){
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("caipiaoid",caipiaoid);
        hm.put("num","20");
        ht.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/history",hm,getActivity(),false);
    }
    /**
     * Ends the refresh, then reassigns the field before passing it to setNewData so that the
     * adapter and the click handler read the same list. If the parse yields nothing, the empty
     * view appears and the old rows are gone.
     */
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS",result.toString());
        ArrayList<KjListMod> analysisdata = analysisData(result);
        Log.e("analysisdata",analysisdata.size()+"==");
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        kjListModArrayList = analysisdata;
        kjListAdapter.setNewData(kjListModArrayList);
    }


    /**
     * Expects an object whose "result" holds a "list" array. Gson maps each element to KjListMod,
     * and its "prize" array is mapped separately into PrizeMod objects. A JSONException at any
     * point, such as a missing "result", stops the loop and returns the items parsed up to then,
     * which can be none.
     */
    private ArrayList<KjListMod> analysisData(JSONObject job){
        ArrayList<KjListMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee",ja.length()+"==");
            for (int i = 0; i < ja.length(); i++) {
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(),KjListMod.class);
                ArrayList<PrizeMod> prizeModArrayList = new ArrayList<PrizeMod>();
                // getString gives the value's text, so an array such as [] becomes "[]" with
                // length 2, passes the check and adds nothing. An empty string skips the prize
                // parse, and a missing "prize" key throws and ends parsing.
                if(ja.getJSONObject(i).getString("prize").length() > 0) {
                    JSONArray prizeja = ja.getJSONObject(i).getJSONArray("prize");
                    for (int k = 0; k < prizeja.length(); k++) {
                        PrizeMod prizeMod = mGson.fromJson(prizeja.get(k).toString(),PrizeMod.class);
                        prizeModArrayList.add(prizeMod);
                    }

                }
                kjListMod.setPrizeModArrayList(prizeModArrayList);
                analysisData.add(kjListMod);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }

    /**
     * Only closes the header, so the rows from the last successful load stay on screen.
     */
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

}
