/*
 * Backs a RecyclerView that lists past song searches under a header row. refreshData replaces the
 * whole list and puts an empty placeholder string at index 0 so that position 0 maps to the header
 * view type. removeItem drops one entry and clears the list entirely once only the placeholder
 * would remain. Row clicks never change the data themselves; they go to the
 * KSongSearchAdapterCallback, whose owner is expected to call removeItem or refreshData.
 */
package com.ss.android.ugc.live.shortvideo.ksong.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class KSongSearchHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private final KSongSearchAdapterCallback callback;
    private List<String> data;

    public KSongSearchHistoryAdapter(Context context, KSongSearchAdapterCallback callback) {
        this.context = context;
        this.callback = callback;
        data = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same view type that onCreateViewHolder used, so each cast matches the
        // holder class created for that position; the header receives the empty placeholder
        // string.
        switch (getItemViewType(position)) {
            case 1:
                ((KSongSearchHistoryHeaderViewHolder) holder).onBind(position,data.get(position));
                break;
            default:
                ((KSongSearchHistoryItemViewHolder) holder).onBind(position,data.get(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:
                // Both branches inflate through the helper so the setting-controlled inflater
                // choice applies to header and entry rows alike.
                holder = new KSongSearchHistoryHeaderViewHolder(KSongSearchHistoryAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context).inflate(R.layout.hqb, parent, false),callback);
                break;
            default:
                holder = new KSongSearchHistoryItemViewHolder(KSongSearchHistoryAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context).inflate(R.layout.hqc, parent, false),callback);
                break;
        }
         return holder;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    // Position 0 is the header row; every other position is a history entry.
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 an entry; onCreateViewHolder treats any type other than
        // 1 as an entry.
        return position == 0 ? 1 : 2;
    }

    public void refreshData(List<String> songNames) {
        // An empty input leaves no rows at all, not even the header. For ["a","b"] the data
        // becomes ["", "a", "b"], giving three rows with the header at 0.
        if(Lists.isEmpty(songNames)){
            data.clear();
            notifyDataSetChanged();
        }else{
            data.clear();
            // Placeholder entry backing the header row.
            data.add("");
            data.addAll(songNames);
            notifyDataSetChanged();
        }
    }

    public void removeItem(String songName) {
        if(Lists.isEmpty(data)){
            return;
        }
        // The index is read before removal so notifyItemRemoved receives the adapter position;
        // indexOf and remove both act on the first match, so a duplicate name is removed one copy
        // per call.
        if(data.contains(songName)){
            int index = data.indexOf(songName);
            data.remove(songName);
            // Only the header placeholder left: drop it as well.
            if(Lists.isEmpty(data) || data.size()==1){
                data.clear();
                notifyDataSetChanged();
            }else{
                notifyItemRemoved(index);
            }
        }
    }

    static class KSongSearchHistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        private View removeAllImg;
        KSongSearchAdapterCallback callback;

        KSongSearchHistoryHeaderViewHolder(final View itemView, final KSongSearchAdapterCallback callback) {
            super(itemView);
            this.callback = callback;
            removeAllImg = itemView.findViewById(R.id.g7f);
        }
        /**
         * The listener is set again on every bind, so a recycled holder always forwards to the
         * current callback; position and str are not used here.
         */
        void onBind(final int position, final String str){
            removeAllImg.setOnClickListener(v -> {
                // A repeated click on the same view id is still logged but is not forwarded to the
                // callback.
                if (DoubleClickUtil.isDoubleClick(v.getId())) {
                    ActionLogger.onViewClick(v, false);
                    return;
                }
                if(callback!=null){
                    callback.onRemoveAllCallback();
                }
                ActionLogger.onViewClick(v, false);
            });
        }
    }

    static class KSongSearchHistoryItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView songNameTv;
        private final View deleteView;
        KSongSearchAdapterCallback callback;
        KSongSearchHistoryItemViewHolder(final View itemView,final KSongSearchAdapterCallback callback) {
            super(itemView);
            this.callback = callback;
            songNameTv = itemView.findViewById(R.id.ggw);
            deleteView = itemView.findViewById(R.id.emv);
        }

        void onBind(final int position, final String name){
            songNameTv.setText(name);

            // Delete only reports the position and name captured at bind time; the list changes
            // only when the callback owner calls removeItem.
            deleteView.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick(v.getId())) {
                    ActionLogger.onViewClick(v, false);
                    return;
                }
                if(callback!=null){
                    callback.onRemoveOneCallBack(position,name);
                }
                ActionLogger.onViewClick(v, false);
            });
            // A tap anywhere on the row selects the history entry, using the same double-click
            // filter as the delete button.
            itemView.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick(v.getId())) {
                    ActionLogger.onViewClick(v, false);
                    return;
                }
                if(callback!=null){
                    callback.onClickItemCallBack(position,name);
                }
                ActionLogger.onViewClick(v, false);
            });
        }

    }

    /**
     * Implemented by the screen that owns the adapter; pos is the adapter position at bind time,
     * which counts the header row, so the first entry is 1.
     */
    public interface KSongSearchAdapterCallback {
        void onRemoveOneCallBack(int pos,String keyWord);
        void onRemoveAllCallback();
        void onClickItemCallBack(int pos,String keyWord);
    }
}
