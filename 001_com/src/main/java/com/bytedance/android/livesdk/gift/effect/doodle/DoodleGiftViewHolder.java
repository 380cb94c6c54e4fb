/*
 * Binds one gift panel item into a fixed-width RecyclerView cell and forwards taps to a
 * ClickLancet4 listener. The constructor sizes the cell to a quarter of the portrait width.
 * bindView fills in the image, name and diamond cost and installs a
 * DoodleGiftViewHolderClickListener, which calls back onItemClick. handleSelected swaps the
 * selection background.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoaderUtil;
import com.bytedance.android.livesdk.gift.model.panel.GiftPanelItem;
import com.bytedance.android.livesdk.utils.ContextInflaterUtil;
import com.ss.android.ugc.boom.R;

public class DoodleGiftViewHolder extends RecyclerView.ViewHolder {

    private ClickLancet4 panelItemClickListener;
    private HSImageView image;
    private TextView nameText;
    private TextView describeText;
    private View selectionBackground;
    private View rootView;
    private Context context;

    public DoodleGiftViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        selectionBackground = itemView.findViewById(R.id.ava);
        image = itemView.findViewById(R.id.el2);
        nameText = itemView.findViewById(R.id.ful);
        describeText = itemView.findViewById(R.id.aj_);
        // four items fit across the portrait width
        int count = 4;
        // This is integer division, so a 1080 px portrait width gives 270 px cells and any
        // remainder pixels are dropped.
        int itemWidth = ContextInflaterUtil.getPortraitWidth(context) / count;
        // The existing layout params are changed in place, so the item view must already carry
        // params from inflation.
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = itemWidth;
        rootView.setLayoutParams(params);
    }

    public void bindView(GiftPanelItem gift) {
        if (gift == null) {
            return;
        }

        // An id of -1 marks a placeholder. The cell is hidden with GONE and nothing else is bound
        // for it.
        if (gift.getGift().getId() == -1l) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // A recycled cell may have been hidden by an earlier placeholder bind, so visibility is
        // restored on every real bind.
        itemView.setVisibility(View.VISIBLE);
        ImageLoaderUtil.loadImageWithDrawee(image, gift.getImage());

        // A color of zero leaves the text color as it was, which on a recycled cell is whatever
        // the previous bind set.
        if (gift.getNameColor() != 0) {
            nameText.setTextColor(gift.getNameColor());
        }

        nameText.setText(gift.getName());

        if (gift.getDescribeColor() != 0) {
            describeText.setTextColor(gift.getDescribeColor());
        }

        describeText.setText(context.getString(R.string.ttlive_cost_diamond, gift.getDiamondCount()));

        // Each bind creates a new listener that captures this item, so a recycled cell reports the
        // item it currently shows.
        rootView.setOnClickListener(new DoodleGiftViewHolderClickListener(this, gift));
    }

    public void setItemClickListener(ClickLancet4 listener) {
        this.panelItemClickListener = listener;
    }

    /**
     * Does nothing when no listener is set. The clicked view is not passed on.
     */
    final void onItemClick(GiftPanelItem gift, View view) {
        if (panelItemClickListener != null) {
            panelItemClickListener.onPanelItemClickListener(this, gift);
        }
    }

    public void handleSelected(boolean selected) {
        if (selectionBackground != null) {
            selectionBackground.setBackgroundResource(selected ? R.drawable.a5p : R.drawable.a5q);
        }
    }
}
