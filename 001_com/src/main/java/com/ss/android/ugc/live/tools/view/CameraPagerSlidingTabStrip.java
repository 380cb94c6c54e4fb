/*
 * Draws a horizontally scrolling row of tabs kept in step with a ViewPager, with a sliding
 * indicator, an underline and dividers drawn on the canvas. setViewPager registers a page listener
 * and calls notifyDataSetChanged, which builds one tab per adapter page inside tabsContainer,
 * either as a text tab, an inflated layout or an icon button. During swipes, TabPageChangeListener
 * writes currentPosition and currentPositionOffset, restyles the tab nearest the swipe, scrolls
 * the strip and triggers onDraw, which reads those two fields to place the indicator. Tab clicks
 * move the pager and can centre the tab, and scroll changes followed by touch release fire an
 * optional end-of-scroll Runnable.
 */
package com.ss.android.ugc.live.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

import java.util.Locale;

/**
 * The scroll view holds one child, tabsContainer, so every tab index used here is a child index of
 * that LinearLayout.
 */
public class CameraPagerSlidingTabStrip extends HorizontalScrollView {
    public interface OnTabClickListener {
        void onClickTab(int position);
    }

    public interface PageIconProvider {
        int getPageIconResId(int position);
    }

    /**
     * Bridges pager callbacks to the strip: it updates highlight state and scroll position, then
     * forwards each callback to delegatePageListener when one is set.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private TabPageChangeListener() {
        }


        public void onPageSelected(int position) {
            if (CameraPagerSlidingTabStrip.this.delegatePageListener != null) {
                CameraPagerSlidingTabStrip.this.delegatePageListener.onPageSelected(position);
            }
        }

        /**
         * State 0 is ViewPager.SCROLL_STATE_IDLE. When the pager settles, the strip snaps to the
         * current item, and scrolledByPageChanged is cleared 100 ms later rather than at once.
         */
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                CameraPagerSlidingTabStrip.this.scrollToChild(CameraPagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                CameraPagerSlidingTabStrip.this.postDelayed(() -> {
                    CameraPagerSlidingTabStrip.this.scrolledByPageChanged = false;
                }, 100);
            }
            if (CameraPagerSlidingTabStrip.this.delegatePageListener != null) {
                CameraPagerSlidingTabStrip.this.delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * Infers swipe direction by comparing the new offset with the previous one. A growing
         * offset past 0.5 highlights position + 1, and a shrinking offset below 0.5 highlights
         * position. When the stored offset is 0, as on the first event after settling, no
         * direction is known and highlighting is skipped.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (CameraPagerSlidingTabStrip.this.currentPositionOffset != 0.0f) {
                if (positionOffset - CameraPagerSlidingTabStrip.this.currentPositionOffset > 0.0f) {
                    if (positionOffset > 0.5f) {
                        CameraPagerSlidingTabStrip.this.updateTabTitleColor(position + 1);
                        CameraPagerSlidingTabStrip.this.updateTabTitleSize(position + 1);
                    }
                } else if (positionOffset < 0.5f) {
                    CameraPagerSlidingTabStrip.this.updateTabTitleColor(position);
                    CameraPagerSlidingTabStrip.this.updateTabTitleSize(position);
                }
            }
            CameraPagerSlidingTabStrip.this.currentPosition = position;
            CameraPagerSlidingTabStrip.this.currentPositionOffset = positionOffset;
            // The strip scrolls by the same fraction of the current tab's width as the page
            // offset. For example, a 200 px tab at offset 0.25 gives scrollToChild(position, 50).
            CameraPagerSlidingTabStrip.this.scrollToChild(position, (int) (((float) CameraPagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth()) * positionOffset));
            CameraPagerSlidingTabStrip.this.invalidate();
            // Inflated tabs are selected by rounding, so at offset 0.6 from page 2 the tab at
            // index 3 becomes selected.
            if (CameraPagerSlidingTabStrip.this.tabResId > 0) {
                int tabPosition = position;
                if (((double) positionOffset) > 0.5d) {
                    tabPosition++;
                }
                CameraPagerSlidingTabStrip.this.updateAllTab(tabPosition);
            }
            if (CameraPagerSlidingTabStrip.this.delegatePageListener != null) {
                CameraPagerSlidingTabStrip.this.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            // Marks this scroll as driven by the pager. Once the offset returns to exactly 0, the
            // flag is cleared after 100 ms.
            CameraPagerSlidingTabStrip.this.scrolledByPageChanged = true;
            if (positionOffset == 0.0f) {
                CameraPagerSlidingTabStrip.this.postDelayed(()->{
                    CameraPagerSlidingTabStrip.this.scrolledByPageChanged = false;
                }, 100);
            }
        }
    }

    /**
     * Persists only the selected tab index across configuration changes. The parcel constructor
     * must read fields in the same order that writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPosition);
        }
    }

    /**
     * Indices into this array (0 text size, 1 text color, 2 highlight color) are the positions
     * read back from the TypedArray in the constructor.
     */
    private static final int[] styleAttrs = new int[]{android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.textColorHighlight};
    private int tabTitleId;
    private Runnable scrollEndListener;
    public ViewPager pager;
    public int tabResId;
    private int tabCount;
    private AccelerateInterpolator indicatorInterpolator = new AccelerateInterpolator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.5f);
    /**
     * A value of -1 or any non-positive value makes onDraw size the indicator to the full width of
     * the current tab.
     */
    private int indicatorWidth = -1;
    private int indicatorMarginBottom = 0;
    private int indicatorCornerRadius = 0;
    private final TabPageChangeListener pageChangeListener = new TabPageChangeListener();
    /**
     * currentPosition and currentPositionOffset are shared between the page listener, which writes
     * them, and onDraw and the styling methods, which read them.
     */
    public int currentPosition = 0;
    public float currentPositionOffset = 0.0f;
    private int indicatorColor = -10066330;
    private int underlineColor = 436207616;
    private int dividerColor = 0;
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    /**
     * scrollOffset and the sizes below start as dp or sp values and are converted to pixels in the
     * constructor before the XML attributes can replace them.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    private int dividerWidth = 1;
    private int textSize = 12;
    private int textColor = -10066330;
    private int selectedTextColor = -16777216;
    private Typeface typeface = null;
    private int typefaceStyle = 0;
    /**
     * The last position passed to scrollTo. scrollToChild compares against it to skip scrolling to
     * the same x again.
     */
    private int lastScrollX = 0;
    private int tabBackground = R.drawable.bym;
    private boolean drawIndicator = true;
    public boolean isSlideTabToCenter = false;
    private int firstTabLeftMargin = 0;
    public OnTabClickListener mOnTabClickListener;
    private RectF indicatorRect = new RectF();
    /**
     * A one-shot listener: it removes itself on the first layout pass, then syncs currentPosition
     * with the pager and scrolls to that tab once the children have real positions. API levels
     * below 16 only offer the older removal method name.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < 16) {
                CameraPagerSlidingTabStrip.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                CameraPagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            CameraPagerSlidingTabStrip.this.currentPosition = CameraPagerSlidingTabStrip.this.pager.getCurrentItem();
            CameraPagerSlidingTabStrip.this.scrollToChild(CameraPagerSlidingTabStrip.this.currentPosition, 0);
        }
    };
    /**
     * Applied through the one-argument TextView.setTextSize, which the platform reads as scaled
     * pixels. The unselected textSize is passed with unit 0, which means raw pixels.
     */
    private int selectedTextSize = 18;
    /**
     * Set by onScrollChanged and consumed by onTouchEvent, so the end-of-scroll Runnable runs at
     * most once per scroll followed by a release.
     */
    private boolean scrollPending = false;
    /**
     * True while strip scrolling is caused by page movement. It is cleared 100 ms after the pager
     * settles.
     */
    public boolean scrolledByPageChanged = false;
    private int tabHeight;
    private int customTabWidth;
    private int tabMarginLeft;
    private int tabMarginRight;
    /**
     * When true, addTabView keeps the per-tab params it builds instead of passing the shared
     * layout params to addView.
     */
    private boolean skipLayoutParams;
    public LinearLayout tabsContainer;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    private Locale locale;

    public int getDividerColor() {
        return this.dividerColor;
    }

    public int getDividerPadding() {
        return this.dividerPadding;
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public float getIndicatorCornerRadius() {
        return (float) this.indicatorCornerRadius;
    }

    public int getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public float getIndicatorMarginBottom() {
        return (float) this.indicatorMarginBottom;
    }

    public float getIndicatorWidth() {
        return (float) this.indicatorWidth;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public boolean getShouldExpand() {
        return this.shouldExpand;
    }

    public int getTabBackground() {
        return this.tabBackground;
    }

    public int getTabPaddingLeftRight() {
        return this.tabPaddingLeftRight;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public int getUnderlineColor() {
        return this.underlineColor;
    }

    public int getUnderlineHeight() {
        return this.underlineHeight;
    }

    public boolean isScrolledByPageChanged() {
        return this.scrolledByPageChanged;
    }

    public boolean isTextAllCaps() {
        return this.textAllCaps;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the tab index is saved. Tabs themselves are rebuilt from the adapter.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = this.currentPosition;
        return savedState;
    }

    /**
     * Recolors text tabs against currentPosition. Tabs that are not TextViews are left unchanged.
     */
    private void updateTabTextColors() {
        for (int i = 0; i < this.tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int color;
                if (i == this.currentPosition) {
                    color = this.selectedTextColor;
                } else {
                    color = this.textColor;
                }
                tv.setTextColor(color);
            }
        }
    }

    /**
     * The selected tab uses the one-argument setTextSize (scaled pixels), and the rest use unit 0
     * (raw pixels).
     */
    private void updateTabTextSizes() {
        for (int i = 0; i < this.tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (i == this.currentPosition) {
                    tv.setTextSize((float) this.selectedTextSize);
                } else {
                    tv.setTextSize(0, (float) this.textSize);
                }
            }
        }
    }

    /**
     * Removes the layout listener in case the view detaches before the one-shot listener has run.
     */
    protected void onDetachedFromWindow() {
        if (getViewTreeObserver() != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this.globalLayoutListener);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Restyles every existing tab. The text size is set once unconditionally and then reset by
     * selection, so the selected tab ends at selectedTextSize. Tabs that are not TextViews, such
     * as inflated layouts and icon buttons, get selection through setTabSelected instead.
     */
    private void applyTabStyles() {
        for (int i = 0; i < this.tabCount; i++) {
            boolean selected;
            View v = this.tabsContainer.getChildAt(i);
            v.setBackgroundResource(this.tabBackground);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(0, (float) this.textSize);
                tv.setTypeface(this.typeface, this.typefaceStyle);
                int color;
                if (i == this.currentPosition) {
                    color = this.selectedTextColor;
                } else {
                    color = this.textColor;
                }
                tv.setTextColor(color);
                if (i == this.currentPosition) {
                    tv.setTextSize((float) this.selectedTextSize);
                } else {
                    tv.setTextSize(0, (float) this.textSize);
                }
                // On API 14 and up this uses setAllCaps. Older versions uppercase the text itself
                // with the locale captured in the constructor.
                if (this.textAllCaps) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        tv.setAllCaps(true);
                    } else {
                        tv.setText(tv.getText().toString().toUpperCase(this.locale));
                    }
                }
            } else {
                if (i == this.currentPosition) {
                    selected = true;
                } else {
                    selected = false;
                }
                setTabSelected(v, selected);
            }
        }
    }

    /**
     * Rebuilds all tabs from the pager's adapter, so setViewPager must have run first. An adapter
     * that implements PageIconProvider yields icon tabs; otherwise getPageTitle is used, and a
     * null title throws NullPointerException at toString. After styling, the strip scrolls now and
     * again after the next layout pass.
     */
    public void notifyDataSetChanged() {
        this.tabsContainer.removeAllViews();
        this.tabCount = this.pager.getAdapter().getCount();
        for (int i = 0; i < this.tabCount; i++) {
            if (this.pager.getAdapter() instanceof PageIconProvider) {
                addIconTab(i, ((PageIconProvider) this.pager.getAdapter()).getPageIconResId(i));
            } else {
                addTextTab(i, this.pager.getAdapter().getPageTitle(i).toString());
            }
        }
        applyTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        scrollToChild(this.currentPosition, 0);
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    /**
     * Read only by addTabView, so it affects tabs built by the next notifyDataSetChanged.
     */
    public void setCustomTabWidth(int width) {
        this.customTabWidth = width;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnScrollEndListener(Runnable listener) {
        this.scrollEndListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    public void setTabBackground(int res) {
        this.tabBackground = res;
    }

    /**
     * Receives every pager callback after the strip has handled it.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;

    public CameraPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * Returns null for an index outside the built tabs.
     */
    public View getSingleTabView(int position) {
        return this.tabsContainer.getChildAt(position);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorCornerRadius(int cornerRadius) {
        this.indicatorCornerRadius = cornerRadius;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        this.indicatorMarginBottom = indicatorMarginBottom;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    /**
     * The new size is applied to existing text tabs immediately through applyTabStyles.
     */
    public void setSelectedTextSize(int textSizePx) {
        this.selectedTextSize = textSizePx;
        applyTabStyles();
    }

    /**
     * Only tabs built afterwards by addTabView get weighted params. requestLayout by itself leaves
     * the params of existing tabs as they are.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        applyTabStyles();
    }

    public void setTabTextColorHighlight(int color) {
        this.selectedTextColor = color;
        applyTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        applyTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        applyTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        // Resources.getColor(int) resolves the color without a theme.
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        applyTabStyles();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Expects the SavedState built by onSaveInstanceState; any other Parcelable fails the cast.
     * Only text colors and sizes are refreshed here, so inflated tabs keep their previous
     * selection until the next page scroll.
     */
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.currentPosition;
        requestLayout();
        updateTabTextColors();
        updateTabTextSizes();
    }

    /**
     * The pager is stored before the adapter check. The listener is removed before being added so
     * that repeated calls never register it twice.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(this.pageChangeListener);
        pager.addOnPageChangeListener(this.pageChangeListener);
        notifyDataSetChanged();
    }

    /**
     * Only affects tabs that are not TextViews. Plain text tabs are highlighted by
     * updateTabTitleColor and updateTabTitleSize instead.
     */
    public void updateAllTab(int position) {
        for (int i = 0; i < this.tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            if (!(v instanceof TextView)) {
                setTabSelected(v, i == position);
            }
        }
    }

    /**
     * Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. A release that follows a scroll change runs
     * scrollEndListener once.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if ((ev.getAction() == 1 || ev.getAction() == 3) && this.scrollPending) {
            if (this.scrollEndListener != null) {
                this.scrollEndListener.run();
            }
            this.scrollPending = false;
        }
        return super.onTouchEvent(ev);
    }

    public void updateTabTitleColor(int position) {
        for (int i = 0; i < this.tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == position ? this.selectedTextColor : this.textColor);
            }
        }
    }

    public void updateTabTitleSize(int position) {
        for (int i = 0; i < this.tabCount; i++) {
            View v = this.tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (i == position) {
                    tv.setTextSize((float) this.selectedTextSize);
                } else {
                    tv.setTextSize(0, (float) this.textSize);
                }
            }
        }
    }

    /**
     * Only acts for positions above 3. It scrolls so the tab's centre lines up with the screen
     * centre, never backwards. For example, a tab at left 800, width 200 on a 1080 px screen gives
     * 900 - 540 = 360 px.
     */
    public void initialTabSlide(int position) {
        if (position > 3 && position < this.tabsContainer.getChildCount()) {
            int screenWidth = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getWidth();
            int distance = (this.tabsContainer.getChildAt(position).getLeft() + (this.tabsContainer.getChildAt(position).getWidth() / 2)) - (screenWidth / 2);
            smoothScrollBy(distance <= 0 ? 0 : distance, 0);
        }
    }

    /**
     * Nothing is drawn in edit mode or with no tabs. The indicator is centred on the current tab,
     * and the local indicatorWidth is reused to hold the indicator's right edge. For example, a
     * tab from 100 to 300 with a 40 px indicator gives left 180 and right 220.
     */
    protected void onDraw(Canvas canvas) {
        float startToCurTabStartLen;
        super.onDraw(canvas);
        if (!isInEditMode()) {
            if (this.tabCount != 0) {
                float lineLeft;
                float lineRight;
                int height = getHeight();
                this.indicatorPaint.setColor(this.indicatorColor);
                View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
                float curLeftToStartLen = (float) currentTab.getLeft();
                float curRightToStartLen = (float) currentTab.getRight();
                float indicatorWidth = this.indicatorWidth > 0 ? (float) this.indicatorWidth : curRightToStartLen - curLeftToStartLen;
                float leftOffset = ((curLeftToStartLen + curRightToStartLen) - indicatorWidth) / 2.0f;
                indicatorWidth = ((curLeftToStartLen + curRightToStartLen) + indicatorWidth) / 2.0f;
                // While swiping, both edges move toward the next tab by the same span. The left
                // edge uses AccelerateInterpolator (t squared) and the right edge uses
                // DecelerateInterpolator(0.5), which is linear, so the right edge leads and the
                // bar stretches.
                if (this.currentPositionOffset > 0.0f && this.currentPosition < this.tabCount - 1) {
                    View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
                    // The span is the average of the right-edge and left-edge distances to the
                    // next tab. Continuing the example with a next tab from 300 to 500:
                    // ((500-220)+(300-180))/2 = 200, so at offset 0.5 the left edge is
                    // 180+0.25*200 = 230 and the right edge is 220+0.5*200 = 320.
                    startToCurTabStartLen = ((((float) nextTab.getRight()) - indicatorWidth) + (((float) nextTab.getLeft()) - leftOffset)) / 2.0f;
                    lineLeft = leftOffset + (this.indicatorInterpolator.getInterpolation(this.currentPositionOffset) * startToCurTabStartLen);
                    lineRight = indicatorWidth + (this.decelerateInterpolator.getInterpolation(this.currentPositionOffset) * startToCurTabStartLen);
                } else {
                    lineRight = indicatorWidth;
                    lineLeft = leftOffset;
                }
                // The variable is reused for the left padding, which shifts the indicator into the
                // scrolled content's coordinates. The bar sits indicatorMarginBottom above the
                // bottom edge.
                startToCurTabStartLen = (float) getPaddingLeft();
                float lineBottom = (float) ((height - this.indicatorHeight) - this.indicatorMarginBottom);
                this.indicatorRect.left = startToCurTabStartLen + lineLeft;
                this.indicatorRect.top = lineBottom;
                this.indicatorRect.right = startToCurTabStartLen + lineRight;
                this.indicatorRect.bottom = (float) (this.indicatorHeight + lineBottom);
                if (drawIndicator) {
                    canvas.drawRoundRect(this.indicatorRect, (float) this.indicatorCornerRadius, (float) this.indicatorCornerRadius, this.indicatorPaint);
                }
                this.indicatorPaint.setColor(this.underlineColor);
                // The underline spans the whole tab container and shares drawIndicator and the
                // indicator paint, recolored just above.
                if (drawIndicator) {
                    canvas.drawRect(0.0f, (float) (height - this.underlineHeight), (float) this.tabsContainer.getWidth(), (float) height, this.indicatorPaint);
                }
                this.dividerPaint.setColor(this.dividerColor);
                // A divider is drawn at the right edge of every tab except the last, inset by
                // dividerPadding at the top and bottom.
                for (int i = 0; i < this.tabCount - 1; i++) {
                    View tab = this.tabsContainer.getChildAt(i);
                    canvas.drawLine((float) tab.getRight(), (float) this.dividerPadding, (float) tab.getRight(), (float) (height - this.dividerPadding), this.dividerPaint);
                }
            }
        }
    }

    /**
     * Uses the tab's on-screen x, read once before any scroll. A tab right of centre scrolls right
     * unless it is among the last three. A tab left of centre scrolls left only from index 3 on.
     * The first three tabs then scroll back by the gap between container x and window x, and the
     * last three scroll just far enough to show the final tab's right edge.
     */
    public void slideTabToCenter(int position) {
        if (position < this.tabsContainer.getChildCount() && position >= 0) {
            int screenWidth = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getWidth();
            int[] location = new int[2];
            View targetView = this.tabsContainer.getChildAt(position);
            targetView.getLocationInWindow(location);
            int distanceToCenter = ((location[0] + (targetView.getWidth() / 2)) - (screenWidth / 2));
            if (distanceToCenter > 0 && position < this.tabsContainer.getChildCount() - 3) {
                smoothScrollBy(distanceToCenter, 0);
            }
            distanceToCenter = (screenWidth / 2) - (location[0] + (targetView.getWidth() / 2));
            if (distanceToCenter > 0 && position >= 3) {
                smoothScrollBy(-distanceToCenter, 0);
            }
            if (position < 3) {
                int distance;
                if (targetView.getLeft() - location[0] > 0) {
                    distance = targetView.getLeft() - location[0];
                } else {
                    distance = 0;
                }
                smoothScrollBy(-distance, 0);
            } else if (position >= this.tabsContainer.getChildCount() - 3) {
                // This is the content remaining right of the target minus the screen space already
                // visible right of it. Only a positive result scrolls.
                distanceToCenter = (this.tabsContainer.getChildAt(this.tabsContainer.getChildCount() - 1).getRight() - targetView.getRight()) - (screenWidth - (location[0] + targetView.getWidth()));
                smoothScrollBy(distanceToCenter <= 0 ? 0 : distanceToCenter, 0);
            }
        }
    }

    /**
     * Takes effect when tabs are next built. When tabResId is positive, text tabs inflate this
     * layout and write the title into the view with tabTitleId.
     */
    public void setTabRes(int tabResId, int tabTitleId) {
        this.tabResId = tabResId;
        this.tabTitleId = tabTitleId;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        applyTabStyles();
    }

    public CameraPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void addIconTab(int position, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);
        addTabView(position, (View) tab);
    }

    /**
     * Does nothing with no tabs, a missing child, or when isSlideTabToCenter is set, in which case
     * slideTabToCenter drives scrolling. Except at the very start, scrollOffset keeps part of the
     * previous tab visible. For example, left 400, offset 50 and a 104 px scrollOffset give x 346.
     */
    public void scrollToChild(int position, int offset) {
        if (this.tabCount != 0 && !this.isSlideTabToCenter && this.tabsContainer.getChildAt(position) != null) {
            int newScrollX = this.tabsContainer.getChildAt(position).getLeft() + offset;
            if (position > 0 || offset > 0) {
                newScrollX -= this.scrollOffset;
            }
            if (newScrollX != this.lastScrollX) {
                this.lastScrollX = newScrollX;
                scrollTo(newScrollX, 0);
            }
        }
    }

    /**
     * Builds per-tab params from the XML tab height, custom width and margins. Position 0 uses
     * firstTabLeftMargin instead of tabMarginLeft when that margin is non-zero. Gravity 16 is
     * CENTER_VERTICAL.
     */
    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.customTabWidth, this.tabHeight);
        params.leftMargin = (position != 0 || this.firstTabLeftMargin == 0) ? this.tabMarginLeft : this.firstTabLeftMargin;
        params.rightMargin = this.tabMarginRight;
        params.gravity = 16;
        if (this.shouldExpand) {
            params.weight = 1.0f;
            params.width = 0;
            params.height = this.tabHeight;
        }
        tabView.setLayoutParams(params);
        tabView.setOnClickListener(new OnClickListener() {
            // Tab behaviour on click: notify mOnTabClickListener, move the pager, which then
            // drives the page listener, and centre the tab if enabled.
            public void CameraPagerSlidingTabStrip$2__onClick$___twin___(View v) {
                if (CameraPagerSlidingTabStrip.this.mOnTabClickListener != null) {
                    CameraPagerSlidingTabStrip.this.mOnTabClickListener.onClickTab(position);
                }
                CameraPagerSlidingTabStrip.this.pager.setCurrentItem(position);
                if (CameraPagerSlidingTabStrip.this.isSlideTabToCenter) {
                    CameraPagerSlidingTabStrip.this.slideTabToCenter(position);
                }
            }

            @Override
            public void onClick(View view) {
                // The click is handed to CameraTabClickHook together with this listener instance.
                CameraTabClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });
        // customTabWidth defaults to -2 (WRAP_CONTENT), so a minimum width is set only for a real
        // pixel width.
        if (this.customTabWidth > 0) {
            tabView.setMinimumWidth(this.customTabWidth);
        }
        tabView.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
        // Here the tab keeps the params built above. On the other path, addView with lp replaces
        // them with the shared tabLayoutParams or expandedTabLayoutParams.
        if (this.skipLayoutParams) {
            this.tabsContainer.addView(tabView, position);
            return;
        }
        LinearLayout.LayoutParams lp;
        if (this.shouldExpand) {
            lp = this.expandedTabLayoutParams;
        } else {
            lp = this.tabLayoutParams;
        }
        this.tabsContainer.addView(tabView, position, lp);
    }

    /**
     * With an inflated layout, the whole layout is added as the tab, while the title text goes
     * into its tabTitleId view. Gravity 17 is CENTER.
     */
    private void addTextTab(int position, String title) {
        TextView tab;
        if (this.tabResId > 0) {
            View tabView = LayoutInflaterProvider.createInflater(getContext()).inflate(this.tabResId, null);
            tab = (TextView) tabView.findViewById(this.tabTitleId);
            addTabView(position, tabView);
        } else {
            tab = new TextView(getContext());
            addTabView(position, (View) tab);
        }
        tab.setText(title);
        tab.setGravity(17);
        tab.setSingleLine();
    }

    /**
     * Acts only when both tabResId and tabTitleId are set. It toggles selected state and fake bold
     * on the title and shows the optional icon child only on the selected tab.
     */
    private void setTabSelected(View view, boolean isSelected) {
        if (this.tabResId != 0 && this.tabTitleId != 0) {
            TextView tv = (TextView) view.findViewById(this.tabTitleId);
            tv.setSelected(isSelected);
            tv.getPaint().setFakeBoldText(isSelected);
            View iconView = view.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.icon);
            if (iconView != null) {
                iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The container fills the viewport when tabs are narrower than the strip.
     * setWillNotDraw(false) makes onDraw run for the indicator.
     */
    public CameraPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(0);
        this.tabsContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        addView(this.tabsContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Unit 1 is dip and unit 2 is sp. Defaults are converted first, so attribute values read
        // below, already in pixels, replace them unchanged.
        this.scrollOffset = (int) TypedValue.applyDimension(1, (float) this.scrollOffset, dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(1, (float) this.indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(1, (float) this.underlineHeight, dm);
        this.dividerPadding = (int) TypedValue.applyDimension(1, (float) this.dividerPadding, dm);
        this.tabPaddingLeftRight = (int) TypedValue.applyDimension(1, (float) this.tabPaddingLeftRight, dm);
        this.dividerWidth = (int) TypedValue.applyDimension(1, (float) this.dividerWidth, dm);
        this.textSize = (int) TypedValue.applyDimension(2, (float) this.textSize, dm);
        // Reads the platform text attributes first. The custom styleable can then set
        // selectedTextColor again, and that later value wins.
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs);
        this.textSize = a.getDimensionPixelSize(0, this.textSize);
        this.textColor = a.getColor(1, this.textColor);
        this.selectedTextColor = a.getColor(2, this.selectedTextColor);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, com.ss.android.ugc.live.liveshortvideo_so.R.styleable.SSPagerSlidingTabStrip);
        this.indicatorColor = a.getColor(6, this.indicatorColor);
        this.underlineColor = a.getColor(18, this.underlineColor);
        this.dividerColor = a.getColor(3, this.dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(8, this.indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(19, this.underlineHeight);
        this.dividerPadding = a.getDimensionPixelSize(4, this.dividerPadding);
        this.tabPaddingLeftRight = a.getDimensionPixelSize(16, this.tabPaddingLeftRight);
        this.tabBackground = a.getResourceId(14, this.tabBackground);
        this.shouldExpand = a.getBoolean(13, this.shouldExpand);
        this.scrollOffset = a.getDimensionPixelSize(12, this.scrollOffset);
        this.textAllCaps = a.getBoolean(17, this.textAllCaps);
        // Both tab height and custom width default to -2, which LinearLayout treats as
        // WRAP_CONTENT.
        this.tabHeight = a.getDimensionPixelSize(22, -2);
        this.customTabWidth = a.getDimensionPixelOffset(25, -2);
        this.tabMarginLeft = a.getDimensionPixelSize(23, 0);
        this.tabMarginRight = a.getDimensionPixelSize(24, 0);
        this.skipLayoutParams = a.getBoolean(21, false);
        this.drawIndicator = a.getBoolean(27, true);
        this.firstTabLeftMargin = a.getDimensionPixelOffset(26, 0);
        this.indicatorWidth = a.getDimensionPixelSize(10, this.indicatorWidth);
        this.indicatorMarginBottom = a.getDimensionPixelSize(9, this.indicatorMarginBottom);
        this.indicatorCornerRadius = a.getDimensionPixelSize(7, this.indicatorCornerRadius);
        this.isSlideTabToCenter = a.getBoolean(28, false);
        this.selectedTextColor = a.getColor(29, this.selectedTextColor);
        Point szWindow = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(szWindow);
        a.recycle();
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
        // tabLayoutParams uses -2 and -1 (wrap width, match height). The expanded form uses zero
        // width with weight 1 so tabs share the strip equally.
        this.tabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        // Kept for upper-casing titles on API levels without setAllCaps.
        if (this.locale == null) {
            this.locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * Any scroll, whether user-driven or programmatic, arms the end-of-scroll callback checked in
     * onTouchEvent.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.scrollPending = true;
    }
}
