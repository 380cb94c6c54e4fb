/*
 * Lists the red packet options in the send dialog and keeps at most one of them selected.
 * onBindViewHolder stores each row's position in the root view's tag. A click goes from onClick
 * through SendAdapterClickLancet to onItemClick, which reads that tag to toggle the selection and
 * rebinds the affected rows. RedPacketSendDialog calls getSelectedGift when the viewer sends.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.uikit.util.RTLUtil;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoader;
import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import com.bytedance.android.livesdk.gift.model.RedPacketItem;
import com.ss.android.ugc.boom.R;

import java.util.List;

class RedPacketSendAdapter extends RecyclerView.Adapter<RedPacketSendAdapter.SendItemViewHolder>
    implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<RedPacketItem> redPackets;
    /**
     * Never assigned before the first click, so it starts at Java's default 0 and the first packet
     * is preselected; -1 means nothing is selected.
     */
    private int selectedIndex;

    @Override
    public int getItemCount() {
        return redPackets != null ? redPackets.size() : 0;
    }


    /**
     * Returns null when there is no list, nothing is selected, or the index is past the end of the
     * list.
     */
    RedPacketItem getSelectedGift() {
        return redPackets != null && selectedIndex >= 0 && redPackets.size() > selectedIndex
            ? redPackets.get(selectedIndex) : null;
    }

    /**
     * Example: with 2 selected, tapping row 2 sets -1 and rebinds row 2 without the highlight.
     * Tapping row 4 instead selects 4 and rebinds rows 2 and 4. A view whose tag is not an Integer
     * is ignored.
     */
    public void onItemClick(View v) {
        if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            if (index == selectedIndex) {
                selectedIndex = -1;
                notifyItemChanged(index);
            } else {
                int lastIndex = selectedIndex;
                selectedIndex = index;
                notifyItemChanged(lastIndex);
                notifyItemChanged(selectedIndex);
            }
        }
    }

    /**
     * The inflater comes from SendAdapterClickLancet, which applies the same setting-based choice
     * as InflaterProvider. A null packet list is allowed; getItemCount then reports 0.
     */
    RedPacketSendAdapter(Context context, RedEnvelopeGift redEnvelopeGift) {
        inflater = SendAdapterClickLancet.createInflater(context);
        this.redPackets = redEnvelopeGift.getRedPacket();
    }

    @Override
    public SendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iaf, parent, false);
        return new SendItemViewHolder(view);
    }

    /**
     * The position tag and the shared click listener are what let onItemClick work out the clicked
     * row. A null item leaves the recycled row unchanged. The selected position gets the highlight
     * background; every other row has its background cleared.
     */
    @Override
    public void onBindViewHolder(SendItemViewHolder holder, int position) {
        RedPacketItem gift = redPackets.get(position);
        if (gift != null) {
            holder.root.setTag(position);
            holder.root.setOnClickListener(this);
            ImageLoader.loadImage(holder.image, gift.getImage(), holder.image.getWidth(),
                holder.image.getHeight());
            holder.desc.setText(String.valueOf(gift.getDiamondCount()));
            holder.tips.setText(gift.getDescribe());
            if (position == selectedIndex) {
                holder.root.setBackgroundResource(R.drawable.ddo);
            } else {
                holder.root.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        SendAdapterClickLancet.onClickView(this, view);
    }

    /**
     * Caches the row's views. The diamond icon goes on the left in right-to-left layouts and on
     * the right otherwise, so it comes after the count in reading order.
     */
    static class SendItemViewHolder extends RecyclerView.ViewHolder{
        View root;
        ImageView image;
        TextView desc;
        TextView tips;
        SendItemViewHolder(final View itemView) {
            super(itemView);
            this.root = itemView;
            this.image = itemView.findViewById(R.id.f86);
            this.desc = itemView.findViewById(R.id.eo3);
            this.tips = itemView.findViewById(R.id.f_t);
            boolean isRTL = RTLUtil.isAppRTL(itemView.getContext());
            if (isRTL) {
                desc.setCompoundDrawables(ResUtil.getDrawable(R.drawable.dkt), null, null, null);
            } else{
                desc.setCompoundDrawables(null, null, ResUtil.getDrawable(R.drawable.dkt), null);
            }
        }
    }
}
