/*
 * Binds each ArticleMod into a list row: title, summary and publish date as text, and the logo
 * loaded through FrescoLoadUntil into a SimpleDraweeView.
 */
package com.talreto.nnjx;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talreto.nnjx.untils.FrescoLoadUntil;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleMod, BaseViewHolder> {
     Context context;
    public ArticleListAdapter(Context context, int layoutResId, List<ArticleMod> data) {
        super( layoutResId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMod item) {
        helper.setText(R.id.tv_title_item,item.getTitle());
        helper.setText(R.id.tv_content_item,item.getSummary());
        helper.setText(R.id.tv_time_item, item.getPublishDate());
        SimpleDraweeView imageview= helper.getView(R.id.image_head_item);
        // The display options are rebuilt from the stored context on every bind, so that context
        // must stay set for the adapter's lifetime.
        GenericDraweeHierarchy options=FrescoLoadUntil.getImageOptions(context);
        FrescoLoadUntil.displayImage(imageview,item.getLogoFile(),options);
    }
}
