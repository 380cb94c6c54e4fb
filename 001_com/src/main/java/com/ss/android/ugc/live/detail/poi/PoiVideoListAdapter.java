/*
 * Paging adapter for a list of Media items that builds view holders from an injected map of
 * factory providers keyed by view type. Items are compared with PoiVideoDiffCallback by reference.
 * Media of type 4 get their own layout, other types fall back to the base adapter's choice, and
 * the adapter supplies its own empty-state layout.
 */
package com.ss.android.ugc.live.detail.poi;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class PoiVideoListAdapter extends FactoryPagingAdapter{

    private int spanCount = 1;

    public PoiVideoListAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
        super( new PoiVideoDiffCallback(), map);
    }

    public PoiVideoListAdapter(DiffUtil.ItemCallback itemCallback, Map map) {
        super(itemCallback, map);
    }

    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = super.createNormalViewHolder(viewGroup, viewType);
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return getMediaViewType(position, (Media) item);
    }

    /**
     * Layout resource ids serve as view types here: media type 4 maps to R.layout.ilr, and any
     * other type uses the base class result.
     */
    protected int getMediaViewType(int position, Media model) {
        switch (model.getMediaType()) {
            case 4:
                return R.layout.ilr;
            default:
                return super.getNormalViewType(position, model);
        }
    }

    @Override
    protected int getEmptyResId() {
        return R.layout.hu_;
    }

    /**
     * Both checks compare references, so a reload that builds new Media objects with equal data
     * counts every item as removed and re-inserted, and contents match only when the object is the
     * same one.
     */
    public static class PoiVideoDiffCallback extends DiffUtil.ItemCallback<Media> {
        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Media oldItem, Media newItem) {
            return oldItem == newItem;
        }

    }
}
