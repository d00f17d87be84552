/*
 * Shows a horizontal list of icon tiles and opens CqsbWebviewActivity2 on the URL matching the
 * tapped tile. onCreateView runs initObjects, initViews and afterViews in that order. The first
 * creates the adapter, the second finds the RecyclerView, and the third joins them, adds one icon
 * per title and installs the click listener. Tile position is the shared index into
 * mIconSelectIds, mTitles and murls.
 */
package com.talreto.nnjx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreto.nnjx.CqsbWebviewActivity2;
import com.talreto.nnjx.R;
import com.talreto.nnjx.hive.BitmapCache;
import com.talreto.nnjx.hive.HiveAdapter;
import com.talreto.nnjx.hive.HiveLayoutManager;

import java.util.Random;

public class NewThreeFragment extends Fragment {
    private String[] mTitles = new String[]{"重庆天气", "商城打折", "美食菜谱",
            "重庆旅游", "重庆生活百科", "生活经验",
            "重庆公交", "重庆地铁", "火车时刻",
            "重庆长途汽车", "社会保障", "公积金",
            "结婚生育", "户籍身份", "出入境",
            "土地房产", "其他办事"};
    /**
     * Holds 24 ids, but only the first mTitles.length are used, since afterViews adds one tile per
     * title.
     */
    private int[] mIconSelectIds = {
            R.mipmap.cxa, R.mipmap.cxb, R.mipmap.cxc,
            R.mipmap.cxd, R.mipmap.cxe, R.mipmap.cxf,
            R.mipmap.cxg, R.mipmap.cxh, R.mipmap.cxi,
            R.mipmap.cxj, R.mipmap.cxk, R.mipmap.cxl,
            R.mipmap.cxm, R.mipmap.cxn, R.mipmap.cxo,
            R.mipmap.cxp, R.mipmap.cxq, R.mipmap.cxb,
            R.mipmap.cxc, R.mipmap.cxd, R.mipmap.cxe,
            R.mipmap.cxf, R.mipmap.cxg, R.mipmap.cxh};
    /**
     * One URL per entry in mTitles, 17 in all. A tile's click position indexes both arrays, so
     * they must stay the same length and order.
     */
    private String[] murls = {"http://m.cq.bendibao.com/tianqi/", "http://m.cq.bendibao.com/gouwu/", "http://m.cq.bendibao.com/meishi/",
            "http://m.cq.bendibao.com/jingdian/", "http://m.baike.bendibao.com/", "http://m.baike.bendibao.com/jingyan/",
            "http://m.cq.bendibao.com/bus/", "http://m.cq.bendibao.com/ditie/", "http://m.bendibao.com/train/", "http://m.cq.bendibao.com/keche/",
            "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%A4%BE%E4%BF%9D", "http://m.cq.bendibao.com/live/cqgjj/","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%BB%93%E5%A9%9A%E7%94%9F%E8%82%B2",
    "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E6%88%B7%E7%B1%8D%E8%BA%AB%E4%BB%BD","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%87%BA%E5%85%A5%E5%A2%83","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%9C%9F%E5%9C%B0%E6%88%BF%E4%BA%A7",
    "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%85%B6%E4%BB%96%E5%8A%9E%E4%BA%8B"};
    RecyclerView recyclerView;
    HiveLayoutManager layoutManager;
    HiveAdapter adapter;
    /**
     * Field initializers run in declaration order, so mTitles is already set here and index is 17.
     */
    int index = mTitles.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newthree, container, false);
        initObjects();
        initViews(view);
        afterViews();
        return view;
    }

    private void initObjects() {
        BitmapCache.INSTANCE.init(getActivity(), 2080000);
        adapter = new HiveAdapter();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.list);
    }

    private int getRandomPosition() {
        int count = adapter.getItemCount();
        return count > 0 ? new Random().nextInt(count) : 0;
    }

    private void afterViews() {
        // The inline assignment keeps the layoutManager field pointing at the instance in use,
        // which setGravity and setPadding below configure.
        recyclerView.setLayoutManager(layoutManager = new HiveLayoutManager(RecyclerView.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        // Adds icon ids 0 to 16. The modulo would only wrap if index exceeded the 24 icons, and
        // icons would then repeat from the start.
        for (int i = 0; i < index; i++) {
            adapter.addData(mIconSelectIds[i % mIconSelectIds.length]);
        }
        adapter.setOnItemClickListener(new HiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // With 17 tiles, position ranges from 0 to 16, which stays within both mTitles and
                // murls.
                Log.e("positionnss", mTitles[position]);
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[position]);
                startActivity(intent);
            }
        });
        layoutManager.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutManager.setPadding(300, 400, 500, 600);
    }
}
