/*
 * Shows the same kind of pull-to-refresh list of KjListMod rows as a full screen, with a back
 * button and a title built from the name in the launching Intent. onCreate wires the header and
 * the adapter, then posts an automatic refresh. Each refresh goes through getData, which fills the
 * list with 20 locally generated rows of random numbers, with no network request. An HttpTask is
 * also created with this activity as its callback, and its successCallback and analysisData parse
 * a reply in the same way as KjListFragment.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallBack so that the HttpTask created in onCreate can report to successCallback
 * or errorCallback.
 */
public class KjsListActivity extends FragmentActivity implements HttpCallBack {

    RelativeLayout tv_back;
    TextView title_tv;
    private RecyclerView mRv_container;
    private PtrFrameLayout ptr_header;
    private KjListAdapter kjListAdapter;
    HttpTask ht;
    Gson mGson;
    int pageIndex = 1;
    private ArrayList<KjListMod> kjListModArrayList = new ArrayList<KjListMod>();
    String caipiaoid = "";
    String caipiaoname = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjslist);
        title_tv = findViewById(R.id.title_tv);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The launching Intent must carry extras; getExtras() returns null when it has none, and
        // this line then throws.
        caipiaoid = getIntent().getExtras().getString("caipiaoid");
        caipiaoname = getIntent().getExtras().getString("caipiaoname");
        // The title is the name from the Intent with a fixed suffix, so a missing name shows as
        // "null" followed by the suffix.
        title_tv.setText(caipiaoname + "开奖");
        mGson = new Gson();
        ht = new HttpTask(this,this);
        mRv_container = findViewById(R.id.rv_container);
        ptr_header = findViewById(R.id.ptr_header);
        // The header handler and the adapter must both exist before the posted autoRefresh runs,
        // because indata finishes by calling setNewData.
        initPtrHeader();
        intAdapter();
        // The zero delay defers the first refresh until after onCreate returns.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        },0);
    }




    private void intAdapter(){
        mRv_container.setHasFixedSize(false);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        kjListAdapter = new KjListAdapter(KjsListActivity.this,R.layout.item_kj_list,kjListModArrayList);
        kjListAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.topic_back_gray).sizeResId(R.dimen.dp_1).build());
        // Inflated against the list's parent only for layout params and not attached; the adapter
        // shows it whenever its list is empty.
        View emptyView = this.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        kjListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(kjListAdapter);
        kjListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initPtrHeader(){
        initFrameHeader(ptr_header,this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting runs the load after onRefreshBegin returns instead of inside the
                // library's pull handling.
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        getData();
                    }
                },0);

            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });


    }
    /**
     * Same header setup as KjListFragment. Here the rows are built on the main thread right away,
     * so the 1000 ms minimum loading time is what keeps the spinner in view for a moment.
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
     * Rounds to the nearest pixel. For example, 15 dp at density 2.0 gives 0.5 + 30.0 = 30.5,
     * which truncates to 30 px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (0.5F + dpValue * scale);
    }

    /**
     * nextInt(5) returns 0 to 4 with equal chance, so each refresh picks one of the first five row
     * formats.
     */
    private void getData(){
        Random rand = new Random();
        int number = rand.nextInt(5);
        indata(number);
    }
    /**
     * Builds a new list on every call instead of clearing the old one, then hands it to the
     * adapter at the end so that the field and the adapter share it. The chosen type sets only how
     * many numbers each row has and their range; the other fields are filled the same way in every
     * case.
     */
    private void indata(int type){
        kjListModArrayList = new ArrayList<KjListMod>();
        // Whole seconds since the epoch. All 20 rows get this same value as their issue number and
        // the same formatted day as their date.
        Long timetamp = System.currentTimeMillis()/1000;
        String time = TimeUntils.formatData("yyyy-MM-dd",timetamp);
        switch (type){
            case 0:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    // Each amount is a fresh value from 0 to 999,999,999, stored as text.
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // Three numbers from 0 to 9, each followed by two spaces, so a row reads like
                    // "4  0  9  " with trailing spaces.
                    for (int j = 0; j < 3; j++) {
                        // 随机返回一个0-9之间的数字
                        int number = random.nextInt(10);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 1:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // Seven numbers from 0 to 9, for example "3  8  0  1  5  5  2  ".
                    for (int j = 0; j < 7; j++) {
                        // 随机返回一个0-9之间的数字
                        int number = random.nextInt(10);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 2:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // Seven numbers, but from 0 to 29, so entries can have two digits, as in "12
                    // 3  29  ...".
                    for (int j = 0; j < 7; j++) {
                        // 随机返回一个0-29之间的数字
                        int number = random.nextInt(30);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 3:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // The same format as type 0: three numbers from 0 to 9.
                    for (int j = 0; j < 3; j++) {
                        // 随机返回一个0-9之间的数字
                        int number = random.nextInt(10);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 4:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // Five numbers from 0 to 9.
                    for (int j = 0; j < 5; j++) {
                        // 随机返回一个0-9之间的数字
                        int number = random.nextInt(10);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 5:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // The same format as type 1: seven numbers from 0 to 9.
                    for (int j = 0; j < 7; j++) {
                        // 随机返回一个0-9之间的数字
                        int number = random.nextInt(10);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
            case 6:
                for (int i = 0; i < 20; i++) {
                    KjListMod kjListMod = new KjListMod();
                    kjListMod.setIssueno(timetamp+"");
                    kjListMod.setOpendate(time);
                    Random xszlrandom = new Random();
                    int zenumber = new Random().nextInt(1000000000);
                    int zlnumber = xszlrandom.nextInt(1000000000);
                    kjListMod.setSaleamount(zlnumber+"");
                    kjListMod.setTotalmoney(zenumber+"");
                    String codenum = "";
                    Random random = new Random();
                    // Eight numbers from 0 to 19.
                    for (int j = 0; j < 8; j++) {
                        // 随机返回一个0-19之间的数字
                        int number = random.nextInt(20);
                        codenum += number+"  ";
                    }
                    kjListMod.setNumber(codenum);
                    kjListModArrayList.add(kjListMod);
                }
                break;
        }
        // Ends the refresh before the data is replaced, in the same order as the network callback.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        // Replaces every row at once, so the previous refresh's rows are dropped.
        kjListAdapter.setNewData(kjListModArrayList);
    }

    /**
     * Ends the refresh, then reassigns the field and passes the same list to setNewData so that
     * both point to the parsed rows. An empty parse result shows the empty view.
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
     * Reads the "result" object's "list" array and maps each element with Gson, then fills its
     * prize list from the "prize" array. A JSONException stops the loop and returns whatever was
     * parsed up to then.
     */
    private ArrayList<KjListMod> analysisData(JSONObject job){
        ArrayList<KjListMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee",ja.length()+"==");
            for (int i = 0; i < ja.length(); i++) {
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(),KjListMod.class);
                ArrayList<PrizeMod> prizeModArrayList = new ArrayList<PrizeMod>();
                // A non-empty text form, including "[]" for an empty array, leads to the array
                // parse. An empty string leaves the prize list empty, and a missing key throws and
                // ends parsing.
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
     * Only closes the header; the current rows stay in place.
     */
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }
}
