/*
 * Shows who grabbed a red envelope and how many diamonds each of them got. LuckyBoxRushDialog
 * builds a new instance for each list it shows, from either a fetched RushResult or the one that
 * came with a rush. The rows are display-only and have no click handling.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdk.chatroom.model.RushedItem;
import com.ss.android.ugc.boom.R;

import java.util.List;

public class RushedListAdapter extends RecyclerView.Adapter<RushedListAdapter.RushedItemViewHolder> {
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<RushedItem> rushedList;

    @Override
    public int getItemCount() {
        return rushedList != null ? rushedList.size() : 0;
    }

    RushedListAdapter(Context context, List<RushedItem> rushedList) {
        // InflaterProvider chooses between the prefixed inflater and the standard one based on a
        // quality setting.
        inflater = InflaterProvider.createInflater(context);
        this.rushedList = rushedList;
    }

    @Override
    public RushedListAdapter.RushedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iae, parent, false);
        return new RushedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RushedListAdapter.RushedItemViewHolder holder, int position) {
        // A null item, or an item without a user, leaves the recycled row's previous text in
        // place.
        RushedItem rushedItem = rushedList.get(position);
        if (rushedItem != null && rushedItem.user != null) {
            holder.nickText.setText(rushedItem.user.getNickName());
            holder.diamondText.setText(String.valueOf(rushedItem.diamondRushed));
        }

    }

    /**
     * Caches the nickname and diamond views found once per inflated row.
     */
    static class RushedItemViewHolder extends RecyclerView.ViewHolder{
        TextView nickText;
        TextView diamondText;
        RushedItemViewHolder(final View itemView) {
            super(itemView);
            this.nickText = itemView.findViewById(R.id.ful);
            this.diamondText = itemView.findViewById(R.id.eks);
        }
    }
}
