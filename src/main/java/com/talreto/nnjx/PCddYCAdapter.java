/*
 * A ListView adapter for prediction rows. It labels the drawn sum and the predicted number the
 * same way, by parity and by a size threshold of 14. Each row is marked right or wrong depending
 * on whether both labels match. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PCddYCAdapter extends BaseAdapter {
    Context context;
    List<PCddMod> list;
    public PCddYCAdapter(List<PCddMod> list,Context context){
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
            v=LayoutInflater.from(context).inflate(R.layout.pcddyc_item,null);
            vh.tvqihao=v.findViewById(R.id.tvqihao);
            vh.tvshijian=v.findViewById(R.id.tvshijian);
            vh.tvyuce=v.findViewById(R.id.tvyuce);
            vh.tvkaijiang=v.findViewById(R.id.tvkaijiang);
            vh.ivjieguo=v.findViewById(R.id.ivjieguo);
            v.setTag(vh);
        }else{
            vh=(ViewHolder) v.getTag();
        }
        PCddMod pCddMod= list.get(position);
        vh.tvqihao.setText(pCddMod.getQihao());
        vh.tvshijian.setText(TimeUntils.formatData("MM-dd HH:mm", Long.valueOf(pCddMod.getRiqi())));
        int sum=pCddMod.getNumber1()+pCddMod.getNumber2()+pCddMod.getNumber3();
        vh.tvkaijiang.setText(sum+"");
        String dors;
        if(sum%2==0){
            dors="双";
        }
        else{
            dors="单";
        }
        String dorx;
        // Sums of 14 and above count as 大, and 13 and below as 小.
        if(sum>=14){
            dorx="大";
        }
        else{
            dorx="小";
        }
        int yucenum=pCddMod.getYucenumber();
        String ydors;
        if(yucenum%2==0){
            ydors="双";
        }
        else{
            ydors="单";
        }
        String ydorx;
        if(yucenum>=14){
            ydorx="大";
        }
        else{
            ydorx="小";
        }

        String sjjieg=dors+dorx;
        String ycjieg=ydors+ydorx;
        // Parity and size must both agree. For example, sum 15 gives 单大 and prediction 16 gives
        // 双大, so the wrong icon is shown; a prediction of 17 would match.
        if(sjjieg.equals(ycjieg)){
            // Each branch sets the background, so a recycled row never keeps the previous row's
            // icon.
            vh.ivjieguo.setBackgroundResource(R.mipmap.duiicon);
        }
        else{
            vh.ivjieguo.setBackgroundResource(R.mipmap.cuoicon);
        }
        // Shows only the prediction's two labels joined by "+", not the predicted number itself.
        vh.tvyuce.setText(ydors+"+"+ydorx);
        return v;
    }
    class ViewHolder{
        TextView tvqihao,tvshijian, tvkaijiang,tvyuce;
        ImageView ivjieguo;
    }
}
