/*
 * Lists the singers of one singer index screen using a single row type. setData replaces the whole
 * list and refreshes it. onBindViewHolder passes each Singer to KaraokeSingerHorizontalViewHolder,
 * together with the source and classify type given to the constructor.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.music.adapter.viewholder.KaraokeSingerHorizontalViewHolder;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Null until the first setData call; getItemCount reports zero rows while it is null or empty.
     */
    private List<Singer> mSingerList;
    private String classifyType;
    private String source;

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mSingerList) ? 0 : mSingerList.size();
    }


    public void setData(List<Singer> singerList) {
        // The list is cleared and refilled in place, so the adapter keeps its own list of the
        // caller's elements rather than holding the caller's list.
        if (mSingerList != null) {
            mSingerList.clear();
        } else {
            mSingerList = new ArrayList<>();
        }
        mSingerList.addAll(singerList);

        notifyDataSetChanged();
    }

    public KaraokeSingerIndexAdapter(String source, String classifyType) {
        this.source = source;
        this.classifyType = classifyType;
    }


    private KaraokeSingerHorizontalViewHolder getSingerHorizontalViewHolder(ViewGroup parent) {
        View itemView = KaraokeSingerIndexAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(parent.getContext())
                .inflate(R.layout.hfa, parent, false);
        KaraokeSingerHorizontalViewHolder singerItemViewHolder = new KaraokeSingerHorizontalViewHolder(itemView);
        return singerItemViewHolder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every view type gets the same holder, built from the hfa layout.
        viewHolder = getSingerHorizontalViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list bind nothing.
        if (CollectionUtils.isEmpty(mSingerList) || position < 0 || position >= mSingerList.size()) {
            return;
        }
        if (holder instanceof KaraokeSingerHorizontalViewHolder) {
            ((KaraokeSingerHorizontalViewHolder) holder).bind(mSingerList.get(position), source, classifyType);
        }
    }
}
