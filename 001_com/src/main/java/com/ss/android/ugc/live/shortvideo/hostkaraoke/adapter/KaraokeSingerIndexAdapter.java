/*
 * Shows a flat list of singers, with one KaraokeSingerHorizontalViewHolder per singer, each
 * inflated from a single layout. The three strings given to the constructor stay fixed for the
 * adapter's life and are passed to every bind. setData replaces the whole list and redraws it.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder.KaraokeSingerHorizontalViewHolder;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Singer> mSingerList;
    /**
     * 标识来源
     */
    private String source;

    private String classifyType;
    private String tabSource;

    public KaraokeSingerIndexAdapter(String source, String classifyType, String tabSource) {
        this.source = source;
        this.classifyType = classifyType;
        this.tabSource = tabSource;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mSingerList) ? 0 : mSingerList.size();
    }

    /**
     * data must not be null, because it goes straight to addAll; an empty list clears every row,
     * whereas KaraokeSingerAdapter.initData ignores empty input.
     */
    public void setData(List<Singer> data) {
        if (mSingerList != null) {
            mSingerList.clear();
        } else {
            mSingerList = new ArrayList<>();
        }
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list show only after another setData call.
        mSingerList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = KaraokeSingerIndexAdapterLancet.createInflater(parent.getContext())
                .inflate(R.layout.bzf, parent, false);
        return new KaraokeSingerHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (CollectionUtils.isEmpty(mSingerList)
                || position < 0 || position >= mSingerList.size()) {
            return;
        }

        if (holder instanceof KaraokeSingerHorizontalViewHolder) {
            ((KaraokeSingerHorizontalViewHolder) holder).bind(mSingerList.get(position), source, classifyType, tabSource);
        }
    }

}
