/*
 * Binds a list of FilterModel entries to RecyclerView rows that show a cover, a name, a selection
 * border, a download spinner and a red dot for new effects. A tap goes through FilterClickListener
 * to onFilterClicked. That method stores the tapped position as selected, clears the item's new
 * flag locally and in LiveFilterManager, notifies the listener, then rebinds every row so the
 * border follows the selection. Rows use one of two layouts, fixed by altLayout at construction.
 */
package com.bytedance.android.live.broadcast.effect.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.broadcast.effect.LiveFilterManager;
import com.bytedance.android.live.broadcast.effect.model.FilterModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.sharedpref.SharedPrefKeys;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter2 extends RecyclerView.Adapter<FilterAdapter2.FilterViewHolder> {
    private Context context;
    /**
     * Never null after construction, since a null list is replaced with an empty one; getItemCount
     * relies on this.
     */
    private List<FilterModel> filters;
    /**
     * Compared directly with adapter positions in onBindViewHolder; starts from the stored
     * LIVE_FILTER_ID value and changes only on a handled click.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;
    private final boolean altLayout;

    public interface ItemClickListener {
        /**
         * 滤镜点击事件
         *
         * @param position 下标
         */
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Copies the URI and URL list of an effect icon into the ImageModel form that ImageLoader
     * takes.
     */
    private static ImageModel toImageModel(UrlModel urlModel) {
        ImageModel model = new ImageModel();
        model.setUri(urlModel.getUri());
        model.setUrls(urlModel.getUrlList());

        return model;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is ignored.
        final int layout = altLayout ? R.layout.i8e : R.layout.i8d;
        return new FilterViewHolder(
                InflaterProvider.createLayoutInflater(context).inflate(layout, parent, false));
    }

    public FilterAdapter2(Context context, List<FilterModel> filters, ItemClickListener itemClickListener, boolean altLayout) {
        this.context = context;
        if (filters == null) {
            filters = new ArrayList<>();
        }
        this.altLayout = altLayout;
        this.filters = filters;
        selectedPosition = SharedPrefKeys.LIVE_FILTER_ID.getValue();
        this.itemClickListener = itemClickListener;
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        public View border;
        public HSImageView coverImg;
        public TextView nameTv;
        public final View loading;
        private View redDot;

        /**
         * INVISIBLE rather than GONE keeps the dot's space in the row layout.
         */
        public void dismissRedDot() {
            redDot.setVisibility(View.INVISIBLE);
        }

        /**
         * Visible only when the item has an effect and is flagged new; local filters without an
         * effect never show the dot.
         */
        public void showRedDot(FilterModel item) {
            if (item.getEffect() == null) {
                redDot.setVisibility(View.INVISIBLE);
            } else {
                if (item.isNew()) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.INVISIBLE);
                }
            }
        }

        FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            border = itemView.findViewById(R.id.e9f);
            coverImg = itemView.findViewById(R.id.fas);
            nameTv = itemView.findViewById(R.id.gwk);
            loading = itemView.findViewById(R.id.fcb);
            redDot = itemView.findViewById(R.id.f_x);
        }
    }

    private void markFilterSeen(FilterViewHolder holder, int position) {
        // Positions past the end of the list are ignored without error.
        if (filters == null || filters.size() <= position) return;
        // Only effect-backed items have their new flag cleared; holder may be null, and then only
        // the model and the manager are updated.
        if (filters.get(position).getEffect() != null) {
            if (holder != null) {
                holder.dismissRedDot();
            }
            filters.get(position).setNew(false);
            // Reports the cleared flag to LiveFilterManager, keyed by the effect id.
            LiveFilterManager.inst().updateNew(filters.get(position).getEffect().getId(), false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        FilterModel model = filters.get(position);
        // The border shows only on the row whose position equals selectedPosition.
        boolean selected = position == selectedPosition;
        holder.border.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected && altLayout)
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.b7r));
        else
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.alf));

        if (selected)
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.axf));
        else
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.axg));
        // Types 0 and 1 are local filters with a bundled cover and name; type 2 is a downloadable
        // effect with a remote icon.
        switch (model.getFilterType()) {
            case 0:
                // With START_LIVE_STYLE set to 1, type 0 shows a fixed drawable instead of its own
                // cover.
                if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 1) {
                    holder.coverImg.setImageResource(R.drawable.dqw);
                } else {
                    holder.coverImg.setImageDrawable(ResUtil.getDrawable(model.getLocalFilter().getCoverResId()));
                }
                holder.nameTv.setText(model.getLocalFilter().getName());
                holder.loading.setVisibility(View.GONE);
                holder.dismissRedDot();
                break;
            case 1:
                holder.coverImg.setImageDrawable(ResUtil.getDrawable(model.getLocalFilter().getCoverResId()));
                holder.nameTv.setText(model.getLocalFilter().getName());
                holder.loading.setVisibility(View.GONE);
                holder.dismissRedDot();
                break;
            case 2:
                ImageLoader.bindImage(holder.coverImg, toImageModel(model.getEffect().getIconUrl()));
                holder.nameTv.setText(model.getEffect().getName());
                // The spinner shows while LiveFilterManager reports this filter as still
                // downloading.
                if (LiveFilterManager.inst().isFilterDownloading(model)) {
                    holder.loading.setVisibility(View.VISIBLE);
                } else {
                    holder.loading.setVisibility(View.GONE);
                }
                if (model.isNew()) {
                    holder.showRedDot(model);
                } else {
                    holder.dismissRedDot();
                }
                break;
        }
        // The listener keeps the position from this bind; the full rebind after each handled click
        // refreshes it.
        holder.itemView.setOnClickListener(new FilterClickListener(this, position, holder));

    }

    final void onFilterClicked(final int position, final FilterViewHolder holder, View view) {
        // Without a listener a tap changes nothing, not even the selection.
        if (itemClickListener != null) {
            selectedPosition = position;
            markFilterSeen(holder, position);
            itemClickListener.onItemClick(position);
            // Rebinds all rows so the old border hides and the new one shows.
            notifyDataSetChanged();
        }
    }
}
