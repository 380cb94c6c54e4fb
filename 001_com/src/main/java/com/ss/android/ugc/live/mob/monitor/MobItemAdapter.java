/*
 * Shows one row per MobItem in a RecyclerView. Each row's holder gets the shared MobItemChecker so
 * bind can look up that item's MobError. The list is never changed after construction, and
 * MobListFragment applies a new filter by installing a new adapter.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;

import java.util.List;

public class MobItemAdapter extends RecyclerView.Adapter<MobItemViewHolder> {
    private final List<MobItem> items;
    private final MobItemChecker data;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public MobItemAdapter(MobItemChecker data, List<MobItem> items) {
        this.data = data;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MobItemViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public MobItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = ItemInflaterHelper.createInflater(parent.getContext());
        // Passes the parent so the row gets the right layout params, with false so that
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.hqr, parent, false);
        return new MobItemViewHolder(view, data);
    }
}
