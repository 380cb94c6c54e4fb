/*
 * Compact view showing one reward's cover, title and description. Every constructor funnels into
 * the three-argument one, which fixes a 69 dp square cover size and then inflates the layout into
 * this view through VideoPendantInflater. bindView fills the cover, title and description views
 * from a RewardItem.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.videopendant.model.RewardItem;

public class VideoPendantRewardView extends LinearLayout {

    private HSImageView coverView;
    private TextView titleView;
    private TextView descView;
    private int coverSize;

    private void initViews() {
        LayoutInflater inflater = VideoPendantInflater.createInflater(getContext());
        // Passing this as the root attaches the inflated children to this LinearLayout, so
        // rootView is this view itself.
        View rootView = inflater.inflate(R.layout.hrx, this);
        coverView = rootView.findViewById(R.id.f8j);
        titleView = rootView.findViewById(com.ss.android.ugc.live.R.id.title);
        descView = rootView.findViewById(R.id.en9);
    }

    public VideoPendantRewardView(Context context) {
        this(context, null);
    }

    public VideoPendantRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPendantRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // coverSize is computed before initViews and bindView use it, e.g. 69 dp becomes about 138
        // px at density 2.0.
        coverSize = (int) UIUtils.dip2Px(context,69);
        initViews();
    }

    public void bindView(RewardItem item) {
        // The cover is requested as a coverSize square in pixels.
        FrescoImages.bindAvatar(coverView, item.getCover(),coverSize, coverSize);
        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());
    }

    static LayoutInflater inflaterFrom(Context context) {
        return LayoutInflater.from(context);
    }
}
