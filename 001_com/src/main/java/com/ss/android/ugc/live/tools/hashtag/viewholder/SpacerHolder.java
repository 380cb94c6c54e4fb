/*
 * Blank row used as vertical spacing; init binds nothing.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public class SpacerHolder extends HashtagViewHolder {
    public SpacerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(HashtagItem item) {

    }

    public static SpacerHolder genHolder(Context context, ViewGroup parent) {
        // A plain View with no layout file; its minimum height is 8 dp converted to pixels, e.g.
        // 24 px at a density of 3.
        View view = new View(parent.getContext());
        view.setMinimumHeight((int) UIUtils.dip2Px(context, 8));
        return new SpacerHolder(view);
    }
}
