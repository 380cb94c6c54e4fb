/*
 * Wraps the base strip's page change listener with one that restyles titles on selection, and
 * stores the caller's listener in userPageListener to forward to. Red dots and bubbles are kept in
 * sparse arrays keyed by tab index and painted over the tabs in onDraw. Tab spacing and title
 * bolding are set on the tab views in tabsContainer and reapplied after each notifyDataSetChanged.
 * pager, tabsContainer and currentPosition come from the base class.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The top tab strip of the main, follow and message screens. On top of SSPagerSlidingTabStrip it
 * tells a tap on the current tab (back to top) from a tap on another tab, marks tabs with a red
 * dot or a red bubble with text, spaces the tabs, and bolds all titles or only the selected one.
 */
public class PagerSlidingTabStrip extends SSPagerSlidingTabStrip {

    /**
     * onTabTopClick: the current tab was tapped again. onTabChange: another tab was tapped.
     */
    public interface OnTabClickListener {
        void onTabTopClick(int tabIndex);

        /**
         * Has an empty default, so a listener that only cares about taps on the current tab can
         * ignore the rest.
         */
        default void onTabChange(int position) {
        }
    }

    /**
     * The three sub-interfaces add no methods, so any of them can be passed to
     * setTabTopClickListener.
     */
    public interface OnTabTopClickListener extends OnTabClickListener {
    }

    public interface OnTabSelectListener extends OnTabClickListener {
    }

    public interface TabClickListener extends OnTabClickListener {
    }

    /**
     * Holds only the indices whose dot is shown, because setShowRedPoint deletes an entry rather
     * than storing false.
     */
    private final SparseBooleanArray redPoints = new SparseBooleanArray();
    /**
     * Maps a tab index to its bubble text. Null is stored as "", which still draws a 14dp circle,
     * because the width is max(14dp, 0 + 8dp).
     */
    private final SparseArray<String> redNumBubbles = new SparseArray<>();
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    /**
     * The caller's listener. The base strip's own slot holds the wrapper set in the constructor.
     */
    private ViewPager.OnPageChangeListener userPageListener;
    private boolean boldAll;
    private boolean highlightTitle;
    private boolean textUnderLine = true;
    /**
     * In pixels; zero or less leaves the tab margins as they are.
     */
    private int tabSpaceing;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        redPaint.setColor(Color.parseColor("#FF2C55"));
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(dp(10));
        // Must go through super, because the override below only stores the listener and would not
        // install the wrapper.
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (userPageListener != null) {
                    userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles before forwarding, so the titles are already bold when the caller's
                // onPageSelected runs.
                updateTitleStyles(position);
                if (userPageListener != null) {
                    userPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userPageListener != null) {
                    userPageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Without this the view may skip onDraw, and the dots and bubbles would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored; the wrapper installed in the constructor forwards every callback to it.
        this.userPageListener = listener;
    }

    /**
     * A tap on the tab already shown goes to onTabTopClick, a tap on any other to onTabChange;
     * the pager then moves to the tapped page.
     */
    public void setTabTopClickListener(final OnTabClickListener listener) {
        if (listener == null) {
            super.setOnTabClickListener(null);
            return;
        }
        super.setOnTabClickListener(position -> {
            // With no pager, every tap counts as a change of tab.
            if (pager != null && pager.getCurrentItem() == position) {
                listener.onTabTopClick(position);
            } else {
                listener.onTabChange(position);
            }
        });
    }

    public ViewPager getPager() {
        return pager;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyTabSpacing();
        // Falls back to the base's currentPosition when no pager is set.
        updateTitleStyles(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    /**
     * The title views of the tabs, in tab order.
     */
    public List<TextView> getTabTitles() {
        List<TextView> titles = new ArrayList<>();
        if (tabsContainer == null) {
            return titles;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Tabs without a TextView are skipped, so an index in this list can differ from the
            // tab index.
            TextView title = findTitle(tabsContainer.getChildAt(i));
            if (title != null) {
                titles.add(title);
            }
        }
        return titles;
    }

    public void setTextColor(int color, int highlightColor) {
        super.setTextColor(color);
        setTabTextColorHighlight(highlightColor);
    }

    /**
     * Tabs are made when the pager's adapter is known; nothing is made ahead of that.
     */
    public void createTextTabCache(int count) {
    }

    public boolean getBoldAll() {
        return boldAll;
    }

    public void setBoldAll(boolean boldAll) {
        this.boldAll = boldAll;
        // Restyles at once, using the same fallback as notifyDataSetChanged.
        updateTitleStyles(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    public boolean isHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(boolean highlightTitle) {
        this.highlightTitle = highlightTitle;
        updateTitleStyles(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    public boolean getTextUnderLine() {
        return textUnderLine;
    }

    public void setTextUnderLine(boolean textUnderLine) {
        this.textUnderLine = textUnderLine;
    }

    public int getTabSpaceing() {
        return tabSpaceing;
    }

    /**
     * The gap between two tabs, in pixels.
     */
    public void setTabSpaceing(int tabSpaceing) {
        this.tabSpaceing = tabSpaceing;
        // Applied at once, and again after each notifyDataSetChanged.
        applyTabSpacing();
    }

    public void setShowRedPoint(int index, boolean show) {
        if (show) {
            redPoints.put(index, true);
        } else {
            redPoints.delete(index);
        }
        invalidate();
    }

    public void showRedNumBubbleInfo(int index, String content) {
        // Replaces any earlier text for the same tab.
        redNumBubbles.put(index, content == null ? "" : content);
        invalidate();
    }

    /**
     * Removes the tab's bubble; true if one was shown.
     */
    public boolean dismissRedNumBubble(int index) {
        boolean shown = redNumBubbles.indexOfKey(index) >= 0;
        if (shown) {
            redNumBubbles.remove(index);
            invalidate();
        }
        return shown;
    }

    public void clearRedNumBubble(int index) {
        dismissRedNumBubble(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer == null) {
            return;
        }
        float radius = dp(3);
        for (int i = 0; i < redPoints.size(); i++) {
            int index = redPoints.keyAt(i);
            // A bubble on the same tab takes the place of its dot.
            if (redNumBubbles.indexOfKey(index) >= 0) {
                continue;
            }
            // getChildAt returns null for an index beyond the tabs, so marks for missing tabs are
            // skipped.
            View tab = tabsContainer.getChildAt(index);
            if (tab != null) {
                // The dot's centre is one radius right of the tab's content edge, a quarter of the
                // tab's height down.
                float cx = tab.getRight() - tab.getPaddingRight() + radius;
                float cy = tab.getTop() + tab.getHeight() / 4f;
                canvas.drawCircle(cx, cy, radius, redPaint);
            }
        }
        for (int i = 0; i < redNumBubbles.size(); i++) {
            View tab = tabsContainer.getChildAt(redNumBubbles.keyAt(i));
            if (tab == null) {
                continue;
            }
            String text = redNumBubbles.valueAt(i);
            float textWidth = bubbleTextPaint.measureText(text);
            float height = dp(14);
            // A short text keeps the bubble a 14dp circle; longer text gets 4dp on each side.
            float width = Math.max(height, textWidth + dp(8));
            float left = tab.getRight() - tab.getPaddingRight();
            float top = tab.getTop() + tab.getHeight() / 4f - height / 2;
            bubbleRect.set(left, top, left + width, top + height);
            // A corner radius of half the height gives the bubble round ends.
            canvas.drawRoundRect(bubbleRect, height / 2, height / 2, redPaint);
            Paint.FontMetrics metrics = bubbleTextPaint.getFontMetrics();
            // Ascent is negative and descent positive. Example: ascent -10 and descent 3 put the
            // baseline 3.5 below the centre, so the glyphs sit centred.
            float baseline = bubbleRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, bubbleRect.centerX() - textWidth / 2, baseline, bubbleTextPaint);
        }
    }

    private void applyTabSpacing() {
        if (tabsContainer == null || tabSpaceing <= 0) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ViewGroup.LayoutParams params = tabsContainer.getChildAt(i).getLayoutParams();
            // Only tabs whose layout params carry margins are spaced.
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) params;
                // Example: spacing 20 gives each inner edge 10, so neighbours sit 20 apart and the
                // outer edges get none. An odd value such as 21 gives 10 per side, since the
                // division is on integers.
                margins.leftMargin = i == 0 ? 0 : tabSpaceing / 2;
                margins.rightMargin = i == tabsContainer.getChildCount() - 1 ? 0 : tabSpaceing / 2;
                tabsContainer.getChildAt(i).setLayoutParams(margins);
            }
        }
    }

    private void updateTitleStyles(int selected) {
        if (tabsContainer == null) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = findTitle(tabsContainer.getChildAt(i));
            if (title != null) {
                // boldAll wins; otherwise only the selected tab is bold, and only when
                // highlightTitle is set.
                title.getPaint().setFakeBoldText(boldAll || (highlightTitle && i == selected));
                // Changing the paint flag does not redraw by itself, hence the invalidate.
                title.invalidate();
            }
        }
    }

    private static TextView findTitle(View tab) {
        // Looks at the tab itself, then at its direct children only, and takes the first TextView;
        // a deeper one is not found.
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    return (TextView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    private float dp(float value) {
        // Converts dp to pixels with this view's display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
