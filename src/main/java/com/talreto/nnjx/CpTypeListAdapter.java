/*
 * Binds each CpTypeMod into a row showing only its name in the title text view; the context given
 * to the constructor is kept in a field.
 */
package com.talreto.nnjx;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CpTypeListAdapter extends BaseQuickAdapter<CpTypeMod, BaseViewHolder> {
     Context context;
    public CpTypeListAdapter(Context context, int layoutResId, List<CpTypeMod> data) {
        super( layoutResId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CpTypeMod item) {
         helper.setText(R.id.tv_title_item,item.getName());
    }
}
