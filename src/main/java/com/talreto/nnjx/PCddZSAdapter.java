/*
 * A ListView adapter for trend rows. Each row shows the period and the sum of the three drawn
 * numbers. It then makes exactly three of eight marker views visible: one for parity, one for size
 * (threshold 14) and one for the combination of both. Rows are reused through a ViewHolder kept in
 * the view's tag.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class PCddZSAdapter extends BaseAdapter {
    Context context;
    List<PCddMod> list;
    public PCddZSAdapter(List<PCddMod> list,Context context){
        this.list=list;
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if(v==null){
            vh=new ViewHolder();
            v=LayoutInflater.from(context).inflate(R.layout.pcddzs_item,null);
            vh.tvqihao=v.findViewById(R.id.tvqihao);
            vh.tvzhi=v.findViewById(R.id.tvzhi);
            vh.tvda=v.findViewById(R.id.tvda);
            vh.tvxiao=v.findViewById(R.id.tvxiao);
            vh.tvdan=v.findViewById(R.id.tvdan);
            vh.tvshuang=v.findViewById(R.id.tvshuang);
            vh.tvdadan=v.findViewById(R.id.tvdadan);
            vh.tvdashuang=v.findViewById(R.id.tvdashuang);
            vh.tvxiaodan=v.findViewById(R.id.tvxiaodan);
            vh.tvxiaoshuang=v.findViewById(R.id.tvxiaoshuang);
            v.setTag(vh);
        }else{
            vh=(ViewHolder) v.getTag();
        }
        PCddMod pCddMod= list.get(position);
        vh.tvqihao.setText(pCddMod.getQihao());
        int sum=pCddMod.getNumber1()+pCddMod.getNumber2()+pCddMod.getNumber3();
        vh.tvzhi.setText(sum+"");
        // All eight markers are hidden first because a recycled row still carries the previous
        // row's visibility. Without this step, markers from earlier rows would stay visible.
        vh.tvshuang.setVisibility(View.GONE);
        vh.tvdan.setVisibility(View.GONE);
        vh.tvda.setVisibility(View.GONE);
        vh.tvxiao.setVisibility(View.GONE);
        vh.tvdashuang.setVisibility(View.GONE);
        vh.tvxiaoshuang.setVisibility(View.GONE);
        vh.tvdadan.setVisibility(View.GONE);
        vh.tvxiaodan.setVisibility(View.GONE);
        if(sum%2==0){
            vh.tvshuang.setVisibility(View.VISIBLE);

        }
        else{
            vh.tvdan.setVisibility(View.VISIBLE);

        }
        // A sum of 14 or more is large and 13 or less is small, the same threshold PCddYCAdapter
        // uses.
        if(sum>=14){
            vh.tvda.setVisibility(View.VISIBLE);
        }
        else{
            vh.tvxiao.setVisibility(View.VISIBLE);
        }
        // The four combination checks exclude each other, so exactly one of them shows. Sum 9
        // shows tvdan, tvxiao and tvxiaodan, and sum 20 shows tvshuang, tvda and tvdashuang.
        if(sum%2==0&&sum>=14){
            vh.tvdashuang.setVisibility(View.VISIBLE);
        }
        if(sum%2==0&&sum<14){
            vh.tvxiaoshuang.setVisibility(View.VISIBLE);
        }
        if(sum%2!=0&&sum>=14){
            vh.tvdadan.setVisibility(View.VISIBLE);
        }
        if(sum%2!=0&&sum<14){
            vh.tvxiaodan.setVisibility(View.VISIBLE);
        }
        return v;
    }
    class ViewHolder{
        TextView tvqihao,tvzhi, tvda,tvxiao,tvdan,tvshuang;
        TextView tvdadan,tvxiaodan,tvdashuang,tvxiaoshuang;
    }
}
