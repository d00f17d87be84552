/*
 * Binds each KjListMod to a draw-list row inflated by BaseQuickAdapter from the given layout,
 * writing the issue number, winning numbers and draw time with labels into three TextViews.
 */
package com.talreto.nnjx;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KjListAdapter extends BaseQuickAdapter<KjListMod,BaseViewHolder> {


    Context context;
    public KjListAdapter(Context context,int layoutResId, List<KjListMod> data) {
        super(layoutResId, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, KjListMod item) {
        helper.setText(R.id.tv_title_item,"期号："+item.getIssueno());
        helper.setText(R.id.tv_content_item,"开奖号码："+item.getNumber());
        helper.setText(R.id.tv_time_item,"开奖时间:"+item.getOpendate());

        }

}
