/*
 * Shows lyric lines in a RecyclerView with a blank spacer row at each end. setData wraps the given
 * lines with an empty LyricsLineInfo before and after them, getItemViewType marks the first and
 * last positions as spacers (type 0), and every other position shows its line's text (type 1).
 * Spacer heights come from setFirstOrLastHeightInPx. Both row types inflate the same layout and
 * differ only in how they are bound.
 */
package com.ss.android.ugc.live.shortvideo.ksong.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;

import java.util.ArrayList;
import java.util.List;

public class KSongLrcAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LyricsLineInfo> kSongLrcs;

    /**
     * 占位的View首尾.
     */
    private int firstHeightInPx;

    /**
     * Height of the last spacer row in pixels; it and firstHeightInPx stay 0 until
     * setFirstOrLastHeightInPx is called.
     */
    private int lastItemHeightInPx;

    @Override
    public int getItemCount() {
        return kSongLrcs == null ? 0 : kSongLrcs.size();
    }

    public KSongLrcAdapter(Context context) {
        this.context = context;
        kSongLrcs = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // After setData the list holds n + 2 entries: three lyric lines give five items, so
        // positions 0 and 4 are spacers and 1 to 3 show lines. An empty input leaves only the two
        // spacers.
        if (position == 0 || position == kSongLrcs.size() - 1) {  // 第一个和最后一个是占位的
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((KSongEmptyViewHolder) holder).bind(position == 0 ? firstHeightInPx : lastItemHeightInPx);
                break;
            case 1:
                ((KSongViewHolder) holder).bind(position, kSongLrcs.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                // Spacer and lyric rows use the same layout; only the bind step tells them apart.
                viewHolder = new KSongEmptyViewHolder(
                        KSongLrcAdapterLancetHelper.from(context).inflate(R.layout.hqa, parent, false));
                break;
            case 1:
                viewHolder = new KSongViewHolder(
                        KSongLrcAdapterLancetHelper.from(context).inflate(R.layout.hqa, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }


    /**
     * Clears and rebuilds the internal list, so earlier data is dropped and the caller's list is
     * copied rather than kept.
     */
    public void setData(List<LyricsLineInfo> kSongLrcs) {
        this.kSongLrcs.clear();
        this.kSongLrcs.add(new LyricsLineInfo());
        this.kSongLrcs.addAll(kSongLrcs);
        this.kSongLrcs.add(new LyricsLineInfo());
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so new heights only apply to rows bound after this call.
     */
    public void setFirstOrLastHeightInPx(int firstHeightInPx, int lastItemHeightInPx) {
        this.firstHeightInPx = firstHeightInPx;
        this.lastItemHeightInPx = lastItemHeightInPx;
    }

    static class KSongViewHolder extends RecyclerView.ViewHolder {

        private TextView lrcTv;

        KSongViewHolder(View itemView) {
            super(itemView);
            lrcTv = itemView.findViewById(R.id.gfm);
        }

        public void bind(int pos, LyricsLineInfo lyricsLineInfo) {
            lrcTv.setText(lyricsLineInfo.getLineLyrics());
        }
    }

    static class KSongEmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView lrcTv;

        KSongEmptyViewHolder(View itemView) {
            super(itemView);
            lrcTv = itemView.findViewById(R.id.gfm);
        }

        public void bind(int height) {
            // Clears any text so the spacer shows only empty space at the requested height.
            lrcTv.setText("");
            lrcTv.setHeight(height);
        }
    }

}
