/*
 * Shows the lines of a song's lyrics in a RecyclerView and highlights the line being sung. The
 * caller sets the lyric list and the selected line, then calls updateLrcTime with the playback
 * time. That method works out which character of the selected line is being sung and how far it
 * has got, from 0 to 100. It then re-binds only that row. Binding fades each row by its distance
 * from the selected line and draws the selected line larger and bold, with karaoke progress.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget.KtvTextView;

import java.util.List;

public class LrcListAdapter extends RecyclerView.Adapter {
    public List<LyricsLineInfo> lrcList; // 歌词列表
    public int curSelectIndex; // 当前选择的歌词是那个所有
    public boolean largeLrcMode; // 大字模式

    private int worldIndex; // 当前选择的第几个字
    private int progress; // 当前字的完成度 0-100

    private Context context;

    public int getCurSelectIndex() {
        return curSelectIndex;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(lrcList) ? 0 : lrcList.size();
    }

    public LrcListAdapter(final Context context) {
        this.context = context;
    }

    /**
     * 设置歌词播放模式
     *
     * @param largeLrcMode true = 大字播放模式， false 小字播放模式
     */
    public void setLrcSizeMode(boolean largeLrcMode) {
        // Re-binds only when the mode actually changes, because each bind resizes the text of
        // every visible row.
        if (this.largeLrcMode != largeLrcMode) {
            this.largeLrcMode = largeLrcMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Setter for property 'curSelectIndex'.
     */
    public void setSelectIndex(int curSelectIndex) {
        this.curSelectIndex = curSelectIndex;
        notifyDataSetChanged();
    }

    /**
     * The character index and progress are reset so that the new lyrics do not start with leftover
     * highlight from the previous song.
     */
    public void setLrcListAndNotify(List<LyricsLineInfo> lyricsLineInfoList) {
        this.lrcList = lyricsLineInfoList;
        worldIndex = 0;
        progress = 0;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when there are no lyrics, the selection is out of range, the line is empty, or
     * the time is before the line starts.
     */
    public void updateLrcTime(long pastMillis) {
        if (Lists.isEmpty(lrcList)
                || curSelectIndex < 0
                || curSelectIndex >= lrcList.size()) {
            return;
        }

        LyricsLineInfo lyricsInfo = lrcList.get(curSelectIndex);
        if (lyricsInfo == null || pastMillis < lyricsInfo.getStartTime() || TextUtils.isEmpty(lyricsInfo.getLineLyrics())) {
            return;
        }
        // Per-word timing is used only when the word and interval arrays are both non-empty and
        // the same length; otherwise the line's time span is split evenly across its characters.
        if (lyricsInfo.getLyricsWords() != null
                && lyricsInfo.getLyricsWords().length > 0
                && lyricsInfo.getWordsDisInterval() != null
                && lyricsInfo.getWordsDisInterval().length > 0
                && lyricsInfo.getLyricsWords().length == lyricsInfo.getWordsDisInterval().length) {
            // Example: words "ab" and "cde" with intervals 200 and 300, start 1000, time 1250. The
            // seek is 250, which is more than 200, so it drops to 50 within "cde". That gives 100
            // ms per character, character index 2 + 0 = 2, and progress 50.
            int currLyricSeek = (int) (pastMillis - lyricsInfo.getStartTime());
            for (int i = 0; i < lyricsInfo.getWordsDisInterval().length; i++) {
                int curInterval = lyricsInfo.getWordsDisInterval()[i];
                if (currLyricSeek <= curInterval) {
                    int befWordsLength = 0;
                    for (int j = 0; j < i; j++) {
                        befWordsLength += lyricsInfo.getLyricsWords()[j].length();
                    }
                    // Each character in the current word gets an equal share of that word's
                    // interval.
                    float msPerChar = curInterval * 1.0f / lyricsInfo.getLyricsWords()[i].length();
                    int currWordsSeek = (int) (currLyricSeek / msPerChar);
                    float currSeek = currLyricSeek - currWordsSeek * msPerChar;
                    // 当前第几个字 = 当前这个字之前的所有个数 + 当前这个字现在唱的第几个字
                    worldIndex = befWordsLength + currWordsSeek;
                    // 当前进度 = 当前这个字现在的位置除以当前这个字最小分为100份
                    progress = (int) (currSeek * 100 / msPerChar);
                    notifyItemChanged(curSelectIndex);
                    return;
                } else {
                    // Subtract this word's duration and check the next word with the time that
                    // remains.
                    currLyricSeek = currLyricSeek - curInterval;
                }
            }

            // Past the last word: the whole line is finished
            worldIndex = lyricsInfo.getLineLyrics().length() - 1;
            progress = 100;
            notifyItemChanged(curSelectIndex);
        } else {
            // Example: start 1000, end 2000, a 4-character line, time 1600. Each character gets
            // 250 ms, the index is 600 / 250 = 2, the remainder is 600 % 250 = 100, and progress
            // is 40.
            int lyricIntervalMs = lyricsInfo.getEndTime() - lyricsInfo.getStartTime();
            int currLyricSeek = (int) (pastMillis - lyricsInfo.getStartTime());
            int lyricsLength = lyricsInfo.getLineLyrics().length();

            float msPerChar = lyricIntervalMs * 1.0f / lyricsLength;
            // The modulo keeps the index within the line's length.
            worldIndex = (int) (currLyricSeek / msPerChar) % lyricsLength;
            int seek = currLyricSeek % (lyricIntervalMs / lyricsLength);

            progress = (int) (seek * 100 / (lyricIntervalMs / lyricsLength * 1.0f));
            notifyItemChanged(curSelectIndex);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every row gets the shared character index and progress; bind applies them only to the
        // selected row.
        LrcViewHolder viewHolder = (LrcViewHolder) holder;
        viewHolder.bind(position, worldIndex, progress);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new LrcViewHolder(LrcListAdapterInflaterHelper.createLayoutInflater(context).inflate(R.layout.hqp, parent, false));
    }

    class LrcViewHolder extends RecyclerView.ViewHolder {
        private KtvTextView textView;
        private TextPaint textPaint;

        /**
         * 根据当前的position计算出字体的alpha值
         */

        private float getAlphaWithPosition(int position) {
            // Opacity drops with distance from the selected line: 1, then 0.7, 0.48, 0.24, and
            // 0.12 for rows four or more away.
            float alpha;
            if (position == curSelectIndex) {
                alpha = 1f;
            } else if (Math.abs(position - curSelectIndex) <= 1) {
                alpha = 0.7f;
            } else if (Math.abs(position - curSelectIndex) <= 2) {
                alpha = 0.48f;
            } else if (Math.abs(position - curSelectIndex) <= 3) {
                alpha = 0.24f;
            } else {
                alpha = 0.12f;
            }
            return alpha;
        }

        LrcViewHolder(final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.gw3);
        }


        public void bind(int position, int worldIndex, int progress) {
            LyricsLineInfo lyricsLineInfo = lrcList.get(position);
            if (lyricsLineInfo == null) {
                return;
            }

            textView.setAlpha(getAlphaWithPosition(position));
            textView.setText(lyricsLineInfo.getLineLyrics());
            // The selected line is drawn at 32 sp in large mode or 24 sp otherwise, in fake bold,
            // with karaoke progress.
            if (position == curSelectIndex) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeLrcMode ? 32 : 24);
                textPaint = textView.getPaint();
                textPaint.setFakeBoldText(true);
                textView.updateProgress(worldIndex, progress);
                textView.invalidate();
            } else {
                // Recycled views may have been the selected line before, so the size, progress and
                // bold setting are reset here.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeLrcMode ? 24 : 16);
                textPaint = textView.getPaint();
                textView.updateProgress(0, 0);
                textPaint.setFakeBoldText(false);
                textView.invalidate();
            }
        }
    }
}
