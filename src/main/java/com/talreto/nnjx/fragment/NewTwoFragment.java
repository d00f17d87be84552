/*
 * Fetches draw history for the chosen lottery and number of draws, counts how often each number
 * appears among the drawn and reference numbers, and plots the first seven after sorting on a
 * Polygonsview. Two list dialogs set the lottery id and name and the draw count. onCreateView and
 * the query button both call getData, whose response comes back through successCallback. That
 * callback resets allcodelist and fills it through analysisData and setupOpenDatas. Then
 * ansecodenum tallies it into codehas and codeModArrayList and writes the labels and values to the
 * view.
 */
package com.talreto.nnjx.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talreto.nnjx.KjListMod;
import com.talreto.nnjx.Polygonsview;
import com.talreto.nnjx.R;
import com.talreto.nnjx.http.HttpCallBack;
import com.talreto.nnjx.http.HttpTask;
import com.talreto.nnjx.mod.CodeMod;
import com.talreto.nnjx.mod.Order;
import com.talreto.nnjx.untils.StringUtils;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTwoFragment extends Fragment implements HttpCallBack {
    Polygonsview mv;
    TextView query_tv,qstv, cztv;
    LinearLayout selectqs_ll,selectcz_ll;
    HttpTask ht;
    CatLoadingView mLoadingView;
    Gson mGson;
    /**
     * Draw counts offered by the period dialog; the chosen string is sent as the num parameter.
     */
    String [] qs={"10","20","30","40","50","60","70","80","90","100"};
    ArrayList<String> allcodelist =new  ArrayList<>();
    /**
     * These hold the current lottery id, its display name and its draw count; onCreateView seeds
     * them with the first entry of ids, mTitles and qs.
     */
    String currentId="",currentName="",currentQs="";
    private final String[] mTitles = {
            "福彩3D", "双色球", "大乐透", "排列三",
            "排列五", "七星彩", "快三", "快乐十分", "体彩6+1", "七乐彩", "11选5", "上海时时乐"
    };
    HashMap< String,Integer>codehas = new HashMap();
    /**
     * This array runs parallel to mTitles. The dialog index picks both the name shown and the
     * caipiaoid sent, so the two arrays must keep the same order and length.
     */
    private final String[] ids = {
            "12", "11", "14", "16",
            "17", "15", "136", "114", "30",
            "13", "103", "106"
    };
    /**
     * Placeholder axis labels are shown before the first response; ansecodenum replaces the array
     * with seven slots.
     */
    String [] labels={
            "01","02","03","04","05","06","07",
    };
    ArrayList<CodeMod>codeModArrayList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_newtwo, container, false);
        mGson =new Gson();
        currentId=ids[0];
        currentName=mTitles[0];
        currentQs=qs[0];
        mv = view.findViewById(R.id.mv);
        selectqs_ll = view.findViewById(R.id.selectqs_ll);
        qstv = view.findViewById(R.id.qstv);
        selectcz_ll = view.findViewById(R.id.selectcz_ll);
        cztv = view.findViewById(R.id.cztv);
        query_tv = view.findViewById(R.id.query_tv);
        ht=new HttpTask(getActivity(),this);
        mLoadingView = new CatLoadingView();
        qstv.setText(currentQs);
        cztv.setText(currentName);
        mv.setStr(labels);

        selectqs_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showxzqsDialog();
            }
        });

        selectcz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCzDialog();
            }
        });
        query_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getData();

            }
        });

        // Loads once with the default lottery and draw count before the user picks anything.
        getData();
        return view;
    }
    /**
     * Turns allcodelist into a count for each code and pushes the first seven after sorting to the
     * chart; e.g. [01, 05, 01] gives 01→2 and 05→1.
     */
    private void ansecodenum(){
        Log.e("allcodesize",allcodelist.size()+"===");
        codehas.clear();
        for (int i =0;i<allcodelist.size();++i){
            if (codehas.containsKey(allcodelist.get(i))){
                int cishu =codehas.get(allcodelist.get(i));
                codehas.put(allcodelist.get(i),cishu+1);
            }else {
                codehas.put(allcodelist.get(i),1);

            }
        }
        // HashMap iteration order is unspecified, so the Order sort alone decides which codes land
        // in the seven slots.
        codeModArrayList=new ArrayList<>();
        for (Map.Entry<String,Integer> entry : codehas.entrySet()) {
            System.out.println("key= "+entry.getKey()+" and "+"value= "+entry.getValue());
            CodeMod code =new CodeMod();
            code.setCode(entry.getKey());
            code.setNumber(entry.getValue());
            codeModArrayList.add(code);

        }
        Collections.sort(codeModArrayList,new Order());
        int maxL=0;
        // With fewer than seven distinct codes the tail slots stay null and their values stay 0.
        labels=new String[7];
        float mb01=0.0f,mb02=0.0f,mb03=0.0f,mb04=0.0f,mb05=0.0f,mb06=0.0f,mb07=0.0f;
        // the top seven counts are scaled to 0..4 relative to the most frequent one
        for (int m=0;m<codeModArrayList.size();m++){
            CodeMod code =codeModArrayList.get(m);
            Log.e("number",code.getCode()+"="+code.getNumber());
            if(m<7){
                if (m==0){
                    // The first sorted entry sets the divisor; on an empty list the loop never
                    // runs, so no division by the initial 0 happens.
                    maxL=code.getNumber();
                    mb01=4f;
                }else if (m==1){
                    // The arithmetic is done in int before widening to float: count 7 with maxL 10
                    // gives 28/10 = 2, stored as 2.0.
                    mb02=code.getNumber()*4/maxL;
                }else if (m==2){
                    mb03=code.getNumber()*4/maxL;
                }else if (m==3){
                    mb04=code.getNumber()*4/maxL;
                }else if (m==4){
                    mb05=code.getNumber()*4/maxL;
                }else if (m==5){
                    mb06=code.getNumber()*4/maxL;
                }else if (m==6){
                    mb07=code.getNumber()*4/maxL;
                }
               // E.g. code 05 seen three times becomes 05(3次).
               labels[m] = code.getCode()+"("+code.getNumber()+"次"+")";

            }

        }
        mv.setStr(labels);

        mv.setValue1(mb01);
        mv.setValue2(mb02);
        mv.setValue3(mb03);
        mv.setValue4(mb04);
        mv.setValue5(mb05);
        mv.setValue6(mb06);
        mv.setValue7(mb07);


    }

    /**
     * The selected index updates the id and the name together; nothing is fetched until the query
     * button is pressed.
     */
    private void showCzDialog(){
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getActivity());
        listDialog.setTitle("请选择你要查询的期数!");
        listDialog.setItems(mTitles, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               currentName=mTitles[which];
               currentId=ids[which];

               cztv.setText(currentName);

            }
        });
        listDialog.show();
    }
    /**
     * Only updates currentQs and its label; the request waits for the query button.
     */
    private void showxzqsDialog(){
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getActivity());
        listDialog.setTitle("请选择你要查询的期数!");
        listDialog.setItems(qs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               currentQs=qs[which];
               qstv.setText(currentQs);

            }
        });
        listDialog.show();
    }
    private void getData(){
        // Shown here and dismissed in both successCallback and errorCallback.
        mLoadingView.show(getChildFragmentManager(), "数据加载中，请稍后");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("caipiaoid", currentId);
        hm.put("num", currentQs);

        // Sends caipiaoid and num as parameters; HttpTask reports back to this fragment through
        // successCallback or errorCallback.
        ht.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/history", hm, getActivity(), false);
    }


    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        mLoadingView.dismiss();
        // A fresh list is made for each response because analysisData only appends; without it
        // counts from earlier queries would add up.
        allcodelist=new ArrayList<>();
        analysisData(result);

        ansecodenum();

    }

    /**
     * Reads result.list, maps each element to KjListMod with Gson and appends its drawn and
     * reference numbers to allcodelist. A JSONException is printed, and whatever was appended
     * before it stays in the list.
     */
    private ArrayList<KjListMod> analysisData(JSONObject job) {
        ArrayList<KjListMod> analysisData = new ArrayList<KjListMod>();
        JSONArray ja = null;
        try {
            ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee",ja.length()+"==");
            for (int i = 0; i < ja.length(); i++) {
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(), KjListMod.class);
                ArrayList<String> codelist=setupOpenDatas(kjListMod.getNumber(),kjListMod.getRefernumber());
                for(int y =0;y<codelist.size();y++){
                    allcodelist.add(codelist.get(y));
                }
                analysisData.add(kjListMod);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }
    private ArrayList<KjListMod> kjListModArrayList = new ArrayList<>();
    /**
     * Splits both strings on single spaces, main numbers first: "01 05 12" with "03" gives [01,
     * 05, 12, 03]. Reference numbers are skipped when StringUtils.isEmpty reports them empty.
     */
    private ArrayList<String> setupOpenDatas(String openResult,String refernumber) {
        String[] splitString = openResult.split(" ");
        ArrayList<String> numberList = new ArrayList<>();
        for (int i= 0; i < splitString.length; i++) {
            numberList.add(splitString[i]);
        }
        if(!StringUtils.isEmpty(refernumber)){
            String[] splitString2 = refernumber.split(" ");

            for (int z =0; z < splitString2.length; z++) {
                numberList.add(splitString2[z]);
            }
        }
        return numberList;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Only hides the loader; the chart keeps the values from the last successful response.
        mLoadingView.dismiss();
    }
}
