/*
 * Shows recommended POIs as text rows, with at most one selected POI drawn in a highlight color.
 * setPoiList replaces the whole list, and setSelectedPoiId toggles the selection and refreshes
 * only the rows it touches. A tap goes from the row's PoiRecommendClickListener through
 * ClickLancet back to notifyItemClick, which hands the position and POI to the registered
 * ItemClickListener.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiRecommendAdapter extends RecyclerView.Adapter {
    private List<Poi> pois = new ArrayList<>();
    /**
     * Id of the selected POI, or null when nothing is selected; each row's id is compared with it
     * on bind.
     */
    private Long selectedPoiId = null;
    private ItemClickListener itemClickListener;

    @Override public int getItemCount() {
        return pois.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, Poi poi);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to poiList are not seen; a
     * null list makes addAll throw.
     */
    public void setPoiList(List<Poi> poiList) {
        pois.clear();
        pois.addAll(poiList);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id that returns the first matching index, or -1 for a null id or no match.
     */
    private int findPoiIndex(Long poiId) {
        if (null != poiId) {
            int i = 0;
            for (Poi poi : pois) {
                if (poiId.equals(poi.getId())) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Tapping the selected id clears the selection, and any other id becomes the new selection;
     * e.g. with 5 selected at row 2, tapping 7 at row 4 refreshes rows 4 and 2.
     */
    public void setSelectedPoiId(Long poiId) {
        Long lastPoiId = selectedPoiId;

        if (selectedPoiId == null) {
            selectedPoiId = poiId;
        } else if (selectedPoiId.equals(poiId)) {
            //选中之后，再次点击取消选中
            selectedPoiId = null;
        } else {
            selectedPoiId = poiId;
        }

        int focusIndex = findPoiIndex(lastPoiId);
        int newFocusIndex = findPoiIndex(poiId);

        // Trace: with no prior selection focusIndex is -1, so only the new row is refreshed;
        // re-tapping 5 gives focusIndex == newFocusIndex == 2, so row 2 is refreshed once.
        if (focusIndex >= 0 || newFocusIndex >= 0) {
            //之前没有位置需要去掉焦点
            if (focusIndex < 0) {
                notifyItemChanged(newFocusIndex);
            } else {
                if (newFocusIndex >= 0 && focusIndex != newFocusIndex) {
                    notifyItemChanged(newFocusIndex);
                }
                notifyItemChanged(focusIndex);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(InflaterProvider.createInflater(parent.getContext())
                .inflate(R.layout.hf0, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextView tv = ((RecommendViewHolder) holder).recommendItemTv;
        Poi poi = pois.get(position);
        tv.setText(poi.getName());
        if (itemClickListener != null) {
            // Attached only if a listener was registered at bind time, and it captures the
            // bind-time position and POI.
            tv.setOnClickListener(new PoiRecommendClickListener(this, position, poi));
        }
        //选中态
        int color =
                (selectedPoiId != null && selectedPoiId.equals(poi.getId())) ? R.color.asd : R.color.ar6;
        // The selected row gets R.color.asd and every other row R.color.ar6; setting it on each
        // bind resets recycled rows.
        tv.setTextColor(tv.getResources().getColor(color));
    }

    /**
     * Called from PoiRecommendClickListener, which onBindViewHolder attaches only while
     * itemClickListener is non-null.
     */
    final void notifyItemClick(int position, Poi poi, View itemView) {
        itemClickListener.onItemClick(itemView, position, poi);
    }

    /**
     * Holds the row's single TextView, looked up once when the holder is created.
     */
    private static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView recommendItemTv;

        RecommendViewHolder(View view) {
            super(view);
            recommendItemTv = (TextView) view.findViewById(R.id.b5i);
        }
    }
}
