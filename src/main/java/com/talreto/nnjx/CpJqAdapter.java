/*
 * Binds each JqGlMod into a row: getImgid is a drawable resource id set as the image background,
 * and getCpname and getTitle fill the name and titme text views.
 */
package com.talreto.nnjx;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talreto.nnjx.mod.JqGlMod;

import java.util.List;

public class CpJqAdapter extends BaseQuickAdapter<JqGlMod, BaseViewHolderBase> {

    public CpJqAdapter(@LayoutRes int layoutResId, @Nullable List<JqGlMod> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolderBase helper, JqGlMod item) {
        helper.setBackgroundRes(R.id.image, item.getImgid());
        helper.setText(R.id.name,item.getCpname());
        helper.setText(R.id.titme, item.getTitle());
    }
}
