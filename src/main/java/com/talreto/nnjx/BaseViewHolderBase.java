package com.talreto.nnjx;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * View holder with helpers for loading a Fresco image and for filling a nested horizontal list.
 */
public class BaseViewHolderBase extends BaseViewHolder {
    public BaseViewHolderBase(View view) {
        super(view);
    }
    public BaseViewHolderBase setFrescoLoader(int viewId, String uri,Context context){
        SimpleDraweeView imageview= getView(viewId);
        // uri must not be null, since Uri.parse throws on null.
        imageview.setImageURI(Uri.parse(uri));
        return this;
    }


    /**
     * Sets up the nested list each call: horizontal scrolling, a white divider of dp_25 between
     * items (added once, as a recycled holder comes here again), and a new MunberAdapter over the
     * given strings.
     */
    public BaseViewHolderBase setistAdapter(int viewId, ArrayList<String> orderSkuModList, Context context){
        RecyclerView recyclerView= getView(viewId);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context.getApplicationContext()).colorResId(R.color.white).sizeResId(R.dimen.dp_25).build());
        }
        recyclerView.setAdapter(new MunberAdapter(R.layout.adapter_munber,orderSkuModList));
        return this;
    }

}
