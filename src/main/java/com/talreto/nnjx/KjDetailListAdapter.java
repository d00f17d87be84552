/*
 * Adapts a list of PrizeMod prize tiers to a ListView, each row showing the single bonus, winner
 * count, requirement and prize name, with row views reused through a ViewHolder stored as the
 * view's tag.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class KjDetailListAdapter extends BaseAdapter {
    private ArrayList<PrizeMod> list;
    private Context context;

    //创建构造函数
    public KjDetailListAdapter(Context context, ArrayList<PrizeMod> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {

        // The list is kept as passed, not copied, so the row count follows later changes to it; a
        // null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            //listView中的每一行内容 本质上是一个View对象
            //获取LayoutInflate
            LayoutInflater inflater = LayoutInflater.from(context);
            //根据布局文件生成View
            view = inflater.inflate(R.layout.item_kjdetail_list, null);
            //初始化getView中的View
            viewHolder = new ViewHolder();
            viewHolder.dzje=view.findViewById(R.id.dzje);
            viewHolder.jiangshu = view.findViewById(R.id.jiangshu);
            viewHolder.tiaojian=view.findViewById(R.id.tiaojian);
            viewHolder.jiangxiang = view.findViewById(R.id.jiangxiang);

            //设置tag
            view.setTag(viewHolder);
        } else {
            //viewHolder被复用
            viewHolder = (ViewHolder)view.getTag();
        }
        // Binding runs on both branches, so a recycled row always gets the current item's text
        // instead of keeping an old row's.
        viewHolder.dzje.setText(list.get(i).getSinglebonus());
        viewHolder.jiangshu.setText(list.get(i).getNum());
        viewHolder.tiaojian.setText(list.get(i).getRequire());
        viewHolder.jiangxiang.setText(list.get(i).getPrizename());

        return view;
    }

    static class ViewHolder {
        //每个View中的孩子
        TextView dzje, jiangshu,tiaojian,jiangxiang;


    }




}
