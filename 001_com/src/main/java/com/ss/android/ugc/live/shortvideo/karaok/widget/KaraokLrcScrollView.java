/*
 * Shows lyric lines as a vertical stack of centered TextViews inside one LinearLayout and records
 * each line's top and bottom pixel positions after layout. Callers convert line indices to pixel
 * bounds with getTargetViewTop and getTargetViewBottom. They mark a pixel range as selected with
 * refreshSelectRegion and read it back as an inclusive index pair with getSelectRange. Every
 * scroll offset goes to one listener. The geometry lists are filled only in onLayout, so right
 * after init they stay empty until the next layout pass.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向滑动的歌词View，每行歌词对应一个TextView
 */
public class KaraokLrcScrollView extends ScrollView {
    protected List <LyricsLineInfo> lines = new ArrayList<>(); //歌词行
    private List <Integer> itemTops = new ArrayList<>();
    private List <Integer> itemBottoms = new ArrayList<>();
    private List <Boolean> isSelects = new ArrayList<>(); //当前哪些歌词被选中了
    private LinearLayout linearLayout;
    private ScrollChangeListener scrollChangeListener;
    private boolean isLayouted; //是否已经完成布局
    private int lrcTextSize; //歌词字号
    private int lrcPadding;//每行歌词距离顶部和底部的高度
    private int lrcMargin;//每行歌词左右的边距
    private int lrcLineSpacing;//歌词每行之间的高度
    private int itemH; //每行歌词的高度（字号+上下padding+行间距）
    private int totalHeight; //总高度

    public int getTextViewPadding() {
        return 0;
    }

    public interface ScrollChangeListener {
        void scrollChange(int scrollY);
    }

    public KaraokLrcScrollView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        lrcTextSize = context.getResources().getDimensionPixelSize(R.dimen.bid);
        lrcPadding = context.getResources().getDimensionPixelSize(R.dimen.bic);
        lrcMargin = context.getResources().getDimensionPixelSize(R.dimen.bib);
        lrcLineSpacing = context.getResources().getDimensionPixelSize(R.dimen.bie);
        // Computed from dimension resources rather than from measured views: text 40, padding 10
        // and spacing 8 give 68.
        itemH = lrcTextSize + 2*lrcPadding + lrcLineSpacing;
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        // -1 for both sizes means MATCH_PARENT width and height.
        addView(linearLayout, -1, -1);
    }

    public List <Integer> getItemBottoms() {
        return this.itemBottoms;
    }

    public int getItemH() {
        return itemH;
    }

    public List <Integer> getItemTops() {
        return this.itemTops;
    }

    public int getLrcPadding() {
        return lrcPadding;
    }

    public int getTotalHeight() {
        // Adds one padding back, which matches the outer edge returned by getTargetViewBottom for
        // the last line.
        return totalHeight + lrcPadding;
    }

    /**
     * Empties the lines, geometry and views and scrolls to the top. Neither this method nor clear
     * resets isSelects.
     */
    public final void createTextLine() {
        clear();
        linearLayout.removeAllViews();
        requestLayout();
    }

    public int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void clear() {
        isLayouted = false;
        lines.clear();
        itemTops.clear();
        itemBottoms.clear();
        scrollTo(0, 0);
    }

    /**
     * Takes the first and last true flags, so any unselected lines between them still fall inside
     * the range. [F,T,T,F] gives (1,2); no selection gives (0,0).
     */
    public Pair <Integer, Integer> getSelectRange() {
        int selectStart = isSelects.indexOf(true);
        int selectEnd = isSelects.lastIndexOf(true);
        selectStart = selectStart < 0 ? 0 : selectStart;
        selectStart = selectEnd >= 0 ? selectStart : 0;
        selectEnd = selectEnd >= selectStart ? selectEnd : selectStart;
        return new Pair <>(selectStart, selectEnd);
    }

    public void setItemH(int itemH) {
        this.itemH = itemH;
    }

    public void setScrollViewListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangeListener != null) {
            scrollChangeListener.scrollChange(t);
        }
    }

    /**
     * The recorded bottoms sit inside the text padding, so adding it back gives the row's outer
     * edge. An index out of range gives 0.
     */
    public final int getTargetViewBottom(int index) {
        if (0 <= index && index < itemBottoms.size()) {
            return itemBottoms.get(index) + getLrcPadding();
        }
        return 0;
    }

    public final int getTargetViewTop(int index) {
        if (0 <= index && index < itemTops.size()) {
            return itemTops.get(index) - getLrcPadding();
        }
        return 0;
    }

    public final View getView(int i) {
        if (0 <= i && i < linearLayout.getChildCount()) {
            return linearLayout.getChildAt(i);
        }
        return null;
    }

    public final void init(List<LyricsLineInfo> lyricsLineInfos) {
        if (lyricsLineInfos != null) {
            clear();
            lines.addAll(lyricsLineInfos);
            linearLayout.removeAllViews();
            for (LyricsLineInfo x : lines) {
                // One view per line in list order, so child index equals line index in getView and
                // refreshSelectRegion.
                linearLayout.addView(createTextLine(x));
            }
            requestLayout();
        }
    }

    /**
     * 创建单行歌词
     */
    private TextView createTextLine(LyricsLineInfo x) {
        TextView tvLine = new TextView(getContext());
        tvLine.setTextColor(getContext().getResources().getColor(R.color.abe));
        tvLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, lrcTextSize);
        tvLine.setPadding(getTextViewPadding(), lrcPadding, getTextViewPadding(), lrcPadding);
        tvLine.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = lrcMargin;
        layoutParams.rightMargin = lrcMargin;
        tvLine.setLineSpacing(lrcLineSpacing, 1f);
        tvLine.setLayoutParams(layoutParams);
        tvLine.setText(x.getLineLyrics());
        tvLine.setTextColor(getResources().getColor(R.color.b9j));
        return tvLine;
    }

    public final void refreshSelectRegion(float top, float bottom) {
        // When top > bottom, the previous selection is left unchanged. Each edge is shrunk by the
        // line spacing, so a bound that only touches a neighbor does not select it. For a line at
        // 100–160 with spacing 8, it is selected when bottom >= 108 and top <= 152.
        if (top <= bottom) {
            isSelects.clear();
            for (int index = 0;index < lines.size();index++) {
                boolean isOverlapped = !(itemTops.get(index)+lrcLineSpacing > bottom || itemBottoms.get(index)-lrcLineSpacing < top);
                isSelects.add(isOverlapped);
                TextView view = (TextView)getView(index);
                if (view != null) {
                    if (isOverlapped) {
                        view.setAlpha(1);
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        view.setAlpha(0.32f);
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    // Stops at the first missing view, which leaves isSelects shorter than lines.
                    return;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stored positions add the scroll view's top padding and sit inside each row's text
        // padding. Entries are appended to the lists on each such pass.
        if (isLayouted || changed) {
            int count = linearLayout.getChildCount();
            int startY = getPaddingTop();
            totalHeight = 0;
            for (int i=0;i<count;i++) {
                View view = linearLayout.getChildAt(i);
                itemTops.add(startY + view.getTop() + lrcPadding);
                itemBottoms.add(startY + view.getBottom() - lrcPadding);
                totalHeight += view.getHeight();
            }
            isLayouted = true;
        }
    }
}
