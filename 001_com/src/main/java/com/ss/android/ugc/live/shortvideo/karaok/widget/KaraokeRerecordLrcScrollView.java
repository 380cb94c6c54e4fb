/*
 * Shows lyric lines as a vertical column of rows inside a ScrollView, each row with its score, and
 * tracks which rows fall inside a selected vertical range. init builds the rows and picks each
 * score from the tail of a score list, and onLayout then records every row's top and bottom in
 * content coordinates. Callers convert between line indices and pixel positions with
 * getTargetViewTop and getTargetViewBottom. refreshSelectRegion marks rows from a pixel range, and
 * getSelectRange turns those marks back into indices. Scroll offsets are forwarded to a single
 * ScrollChangeListener.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KaraokeScoreManager;

import java.util.ArrayList;
import java.util.List;

public class KaraokeRerecordLrcScrollView extends ScrollView {
    protected List<LyricsLineInfo> lines = new ArrayList<>();
    private LinearLayout linearLayout;
    private ScrollChangeListener scrollChangeListener;
    /**
     * One flag per line, rebuilt by refreshSelectRegion; clear does not reset it.
     */
    private List<Boolean> isSelects = new ArrayList<>();
    /**
     * Row tops plus the scroll view's top padding, filled in onLayout; itemBottoms is built the
     * same way from row bottoms.
     */
    private List<Integer> itemTops = new ArrayList<>();
    private List<Integer> itemBottoms = new ArrayList<>();
    private boolean isLayouted;
    /**
     * Sum of all row heights from the last recording pass, without padding.
     */
    private int totalHeight;
    private int lrcPadding;
    private int lrcLineSpacing;
    /**
     * Set in init from a row that has not been laid out yet, so Android reports its height as 0
     * and itemH equals lrcLineSpacing unless setItemH replaces it.
     */
    private int itemH;

    public int getItemH() {
        return this.itemH;
    }


    public List<Integer> getItemBottoms() {
        return this.itemBottoms;
    }

    public List<Integer> getItemTops() {
        return this.itemTops;
    }

    private void clear() {
        isLayouted = false;
        this.lines.clear();
        this.itemTops.clear();
        this.itemBottoms.clear();
        this.scrollTo(0, 0);
    }

    /**
     * Returns the first and last selected indices; [F,T,T,F] gives (1,2), and no selection gives
     * (0,0).
     */
    public Pair<Integer, Integer> getSelectRange() {
        int startTmpIndex = this.isSelects.indexOf(true);
        int endTmpIndex = this.isSelects.lastIndexOf(true);
        if (startTmpIndex < 0) {
            startTmpIndex = 0;
        }

        if (endTmpIndex < 0) {
            endTmpIndex = startTmpIndex;
        }

        if (endTmpIndex < startTmpIndex) {
            endTmpIndex = startTmpIndex;
        }

        return new Pair<Integer, Integer>(startTmpIndex, endTmpIndex);
    }

    public int getTextViewPadding() {
        return 0;
    }

    public int getContentHeight() {
        return this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    }

    public int getLrcPadding() {
        return this.lrcPadding;
    }

    /**
     * Includes one row padding, so the bottom boundary of the last line can reach it.
     */
    public int getTotalHeight() {
        return this.totalHeight + this.lrcPadding;
    }

    public void setItemH(int h) {
        this.itemH = h;
    }

    public void setScrollViewListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.scrollChange(t);
        }
    }

    /**
     * Returns the row bottom plus the row padding, or 0 for an index without recorded bounds.
     */
    public final int getTargetViewBottom(int startTmpIndex) {
        return startTmpIndex >= 0 && startTmpIndex < this.itemBottoms.size() ? getItemBottoms().get(startTmpIndex) + this.getLrcPadding() : 0;
    }

    /**
     * Returns the row top minus the row padding; with a top of 240 and a padding of 20 this gives
     * 220. An index without recorded bounds gives 0.
     */
    public final int getTargetViewTop(int startTmpIndex) {
        return startTmpIndex >= 0 && startTmpIndex < this.itemTops.size() ? getItemTops().get(startTmpIndex) - this.getLrcPadding() : 0;
    }

    public final View getView(int startTmpIndex) {
        return startTmpIndex >= 0 && startTmpIndex < this.linearLayout.getChildCount() ? this.linearLayout.getChildAt(startTmpIndex) : null;
    }

    public KaraokeRerecordLrcScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lrcLineSpacing = context.getResources().getDimensionPixelSize(R.dimen.bie);
        linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        addView(linearLayout, -1, -1);
    }

    /**
     * Removes all rows and resets the recorded state.
     */
    public final void createTextLine() {
        this.clear();
        this.linearLayout.removeAllViews();
        this.requestLayout();
    }

    /**
     * A row is selected unless its top plus the line spacing is below endY or its bottom minus the
     * spacing is above startY, so it must overlap the range by more than the spacing. With a
     * spacing of 10, a row from 200 to 300 and startY 295, it is unselected. When startY is
     * greater than endY, nothing changes. Every line needs recorded bounds, and the loop stops at
     * the first missing row view.
     */
    public final void refreshSelectRegion(float startY, float endY) {
        if (startY <= endY) {
            this.isSelects.clear();
            boolean isSelect;
            int i = 0;
            for (; i < this.lines.size(); i++) {
                isSelect = this.itemTops.get(i) + lrcLineSpacing > endY || this.itemBottoms.get(i) - lrcLineSpacing < startY;
                this.isSelects.add(!isSelect);
                KaraokeRerecordLrcView view = (KaraokeRerecordLrcView) this.getView(i);
                if (view == null) {
                    return;
                }

                view.setSelected(!isSelect);
            }
        }
    }

    public final void init(List<LyricsLineInfo> lines, List<Integer> lineScores, boolean isAccurate) {
        if (lines != null) {
            this.clear();
            this.lines.addAll(lines);
            this.linearLayout.removeAllViews();
            int index;
            final List<Integer> lyricsScorelists = KaraokeScoreManager.inst().getScoresList();

            index = lyricsScorelists.size() - lines.size();
            index = index < 0 ? 0 : index;

            for (int i = 0; i < lines.size(); i++) {
                LyricsLineInfo line = this.lines.get(i);
                KaraokeRerecordLrcView item = new KaraokeRerecordLrcView(this.getContext());
                itemH = item.getHeight() + this.lrcLineSpacing;
                lrcPadding = item.getPaddingTop();
                int lineScore = 0;

                // 分数列表按末尾与歌词行对齐
                if (!isAccurate) {
                    if (i < lyricsScorelists.size()) {
                        lineScore = lyricsScorelists.get(i + index);
                    }
                } else {
                    if (!CollectionUtils.isEmpty(lineScores) && !CollectionUtils.isEmpty(lyricsScorelists)) {
                        int position = lineScores.size() - lines.size();
                        position = position < 0 ? 0 : position;

                        if (i < lineScores.size()) {
                            lineScore = lineScores.get(position + i);
                        } else if ((i+position) < lyricsScorelists.size()) {
                            lineScore = lyricsScorelists.get(position + i);
                        }
                    }
                }
                item.setData(line.getLineLyrics(), lineScore);
                this.linearLayout.addView(item);
            }
            this.requestLayout();
        }
    }

    /**
     * Records row bounds when the layout changed or bounds were recorded before, and recomputes
     * totalHeight from every row.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isLayouted || changed) {
            final int childCount = linearLayout.getChildCount();
            final int paddingTop = getPaddingTop();
            int index = 0;
            totalHeight = 0;

            for (; index < childCount; index++) {
                final View child = linearLayout.getChildAt(index);
                itemTops.add(child.getTop() + paddingTop);
                itemBottoms.add(child.getBottom() + paddingTop);
                totalHeight += child.getHeight();
            }
            isLayouted = true;
        }
    }

    /**
     * Receives the new vertical scroll offset on every scroll change.
     */
    public interface ScrollChangeListener {
        void scrollChange(int scrollTop);
    }


}
