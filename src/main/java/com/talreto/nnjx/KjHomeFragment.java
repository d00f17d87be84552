/*
 * Builds a non-scrolling two-column grid of seven lotteries from four parallel arrays and opens
 * SignKjListActivity with the tapped entry's CpTypeMod. onCreateView inflates the layout, then
 * initRecycleView sets the grid manager, and initdata creates the items, the adapter and the click
 * handler in that order.
 */
package com.talreto.nnjx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class KjHomeFragment extends Fragment {
    RecyclerView recycler;
    ArrayList<CpTypeMod> cateModArrayList;
    CategaryAdapter categaryAdapter;
    /**
     * Entries pair by index across mTitles, ids, imgsids and kjsysj: index 1 gives "双色球", id "11"
     * and zst_01.
     */
    private final String[] mTitles = {
            "福彩3D", "双色球", "七乐彩", "大乐透", "排列三","排列五","七星彩"
    };
    private final String[] ids = {
            "12", "11", "13", "14","16","17","15"
    };
    private final Integer[] imgsids = {
            R.drawable.zst_02, R.drawable.zst_01, R.drawable.zst_03, R.drawable.zst_04,R.drawable.zst_05,R.drawable.zst_06,R.drawable.zst_07
    };
    private final String[] kjsysj = {
            "12", "11", "13", "14","16","17","15"
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.kjhomefragment, container, false
        );
        recycler=view.findViewById(R.id.recycler);
        initRecycleView();
        return view;
    }

    private void initRecycleView() {
        recycler.setHasFixedSize(false);
        // Two columns lay the seven items out in four rows, the last holding one; with vertical
        // scrolling turned off the grid does not scroll by itself.
        GridLayoutManager im = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(im);
        initdata();
    }

    private void initdata() {
        cateModArrayList=new ArrayList<>();
        // mTitles must not be longer than the other arrays, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            CpTypeMod cateMod=new CpTypeMod();
            cateMod.setName(mTitles[i]);
            cateMod.setCaipiaoid(ids[i]);
            cateMod.setKjsysj(kjsysj[i]);
            cateMod.setImgUri(imgsids[i]);
            cateModArrayList.add(cateMod);
        }
        categaryAdapter = new CategaryAdapter(R.layout.adapter_categary,cateModArrayList);
        recycler.setAdapter(categaryAdapter);
        categaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),SignKjListActivity.class);
                // position indexes cateModArrayList, the same list given to the adapter, so the
                // entry sent matches the tapped cell.
                intent.putExtra("CpTypeMod",cateModArrayList.get(position));
                startActivity(intent);
            }
        });
    }

}
