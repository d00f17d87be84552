/*
 * Binds each CpTypeMod into a row: its name as the title text, and getImgUri used as a drawable
 * resource id for the head view's background.
 */
package com.talreto.nnjx;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CategaryAdapter extends BaseQuickAdapter<CpTypeMod, BaseViewHolderBase> {

    public CategaryAdapter(@LayoutRes int layoutResId, @Nullable List<CpTypeMod> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolderBase helper, CpTypeMod item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundRes(R.id.head, item.getImgUri());
    }
}
