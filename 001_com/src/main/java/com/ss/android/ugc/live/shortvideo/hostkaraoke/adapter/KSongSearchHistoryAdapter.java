/*
 * Shows search history as a list whose first row is a clear-all header and whose other rows are
 * entries with a delete button. refreshData puts an empty string at index 0 as the header's slot,
 * so data indexes match adapter positions and the header shows only when entries exist. Taps on
 * entries, delete buttons and the header all go to the one callback given at construction, after
 * ClickGuard filters repeat taps.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class KSongSearchHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> data;
    private final KSongSearchAdapterCallback callback;

    /**
     * Binds one history entry; the position and name passed to the callback are the ones captured
     * when the row was last bound.
     */
    static class KSongSearchHistoryItemViewHolder extends RecyclerView.ViewHolder {

        KSongSearchAdapterCallback callback;
        private final TextView songNameTv;
        private final View deleteView;

        KSongSearchHistoryItemViewHolder(View itemView, KSongSearchAdapterCallback onItemClickListener) {
            super(itemView);
            this.callback = onItemClickListener;
            songNameTv = (TextView) itemView.findViewById(R.id.ggw);
            deleteView = itemView.findViewById(R.id.emv);
        }

        void onBind(final int position, final String name) {
            songNameTv.setText(name);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard drops repeat taps on the same view id, but the click is logged
                    // either way.
                    if (!ClickGuard.isDoubleClick(v.getId())) {
                        if (null != callback) callback.onRemoveOneCallBack(position, name);
                    }

                    ActionLogger.onViewClick(v, false);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isDoubleClick(v.getId())) {
                        if (null != callback) callback.onClickItemCallBack(position, name);
                    }

                    ActionLogger.onViewClick(v, false);
                }
            });
        }
    }

    /**
     * Binds only the clear-all button; position and name are ignored because the header's slot
     * holds the empty placeholder.
     */
    static class KSongSearchHistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        private View removeAllImg;
        KSongSearchAdapterCallback callback;

        KSongSearchHistoryHeaderViewHolder(View itemView, KSongSearchAdapterCallback onItemClickListener) {
            super(itemView);
            this.callback = onItemClickListener;
            removeAllImg = itemView.findViewById(R.id.g7f);
        }

        void onBind(final int position, final String name) {
            removeAllImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isDoubleClick(v.getId())) {
                        if (null != callback) callback.onRemoveAllCallback();
                    }

                    ActionLogger.onViewClick(v, false);
                }
            });
        }
    }

    public interface KSongSearchAdapterCallback {
        void onRemoveOneCallBack(int positon, String name);

        void onRemoveAllCallback();

        void onClickItemCallBack(int positon, String name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row types follow getItemViewType, so the holder casts match the holders made in
        // onCreateViewHolder.
        switch (getItemViewType(position)) {
            case 1:
                ((KSongSearchHistoryHeaderViewHolder) holder).onBind(position, data.get(position));
                break;
            default:
                ((KSongSearchHistoryItemViewHolder) holder).onBind(position, data.get(position));
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always treated as the header, which holds because refreshData puts the
        // placeholder there.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new KSongSearchHistoryHeaderViewHolder(KSongSearchHistoryInflater.from(context).inflate(R.layout.bz9, parent, false), callback);
            default:
                return new KSongSearchHistoryItemViewHolder(KSongSearchHistoryInflater.from(context).inflate(R.layout.bz_, parent, false), callback);

        }
    }

    //刷新所有数据
    public void refreshData(List<String> datas) {
        // Empty input clears everything, header included, so an empty history shows no header at
        // all.
        if (Lists.isEmpty(datas)) {
            data.clear();
            this.notifyDataSetChanged();
        } else {
            data.clear();
            // Placeholder that fills the header's position; its text is never shown.
            data.add("");
            data.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    //删除单个条目
    public void removeItem(String name) {
        // Removes the first equal entry. If only the header placeholder remains, the list is
        // cleared and fully refreshed so the header goes too; otherwise only the removed position
        // is notified. For example, removing a from ["", a, b] notifies position 1, while removing
        // a from ["", a] clears the list to [].
        if (Lists.isEmpty(data)) return;
        if (data.contains(name)) {
            int index = data.indexOf(name);
            data.remove(name);
            if (Lists.isEmpty(data) || data.size() == 1) {
                data.clear();
                this.notifyDataSetChanged();
            } else {
                this.notifyItemRemoved(index);
            }
        }

    }


    public KSongSearchHistoryAdapter(Context context, KSongSearchAdapterCallback callback) {
        this.context = context;
        this.callback = callback;
        // Starts empty so that getItemCount, refreshData and removeItem work before any data
        // arrives.
        data = new ArrayList<>();
    }
}
