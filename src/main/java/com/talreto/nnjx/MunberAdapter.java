/*
 * Binds each number string to tv_munber in the given item layout, which BaseQuickAdapter inflates
 * per item; that layout must contain tv_munber.
 */
package com.talreto.nnjx;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows each number of a draw in its own cell.
 */
public class MunberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MunberAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_munber, item);
    }
}
