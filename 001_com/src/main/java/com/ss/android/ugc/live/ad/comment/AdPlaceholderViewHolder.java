/*
 * View holder that fills a comment list slot with an empty View created from the parent's context,
 * with no layout and nothing bound.
 */
package com.ss.android.ugc.live.ad.comment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

public class AdPlaceholderViewHolder extends BaseViewHolder2<DetailCommentItem> {

    @Override
    public void bind(DetailCommentItem item, int position) {

    }

    public AdPlaceholderViewHolder(FragmentActivity activity, ViewGroup parent, LightBlock lightBlock) {
        // A bare View with default layout params.
        super(new View(parent.getContext()));
    }
}
