/*
 * A ListView adapter for draw results. Each row shows the period, the formatted draw time, and the
 * three numbers with their sum, and row views are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class PCddKjJGAdapter extends BaseAdapter {
    Context context;
    List<PCddMod> list;
    public PCddKjJGAdapter(List<PCddMod> list,Context context){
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
            // A recycled view keeps its tag, so these lookups run only once for each newly
            // inflated row.
            v=LayoutInflater.from(context).inflate(R.layout.pcddkjjg_item,null);
            vh.tvqihao=v.findViewById(R.id.tvqihao);
            vh.tvshijian=v.findViewById(R.id.tvshijian);
            vh.tvhaoma=v.findViewById(R.id.tvhaoma);
            v.setTag(vh);
        }else{
            vh=(ViewHolder) v.getTag();
        }
        PCddMod pCddMod= list.get(position);
        vh.tvqihao.setText(pCddMod.getQihao());
        // getRiqi must return a numeric string that Long.valueOf can parse; otherwise this line
        // throws.
        vh.tvshijian.setText(TimeUntils.formatData("MM-dd HH:mm", Long.valueOf(pCddMod.getRiqi())));
        int sum=pCddMod.getNumber1()+pCddMod.getNumber2()+pCddMod.getNumber3();
        // Numbers 3, 5 and 8 are shown as "3+5+8=16".
        String haoma=pCddMod.getNumber1()+"+"+pCddMod.getNumber2()+"+"+pCddMod.getNumber3()+"="+sum;
        vh.tvhaoma.setText(haoma);
        return v;
    }
    class ViewHolder{
        TextView tvqihao,tvshijian, tvhaoma;
    }
}
