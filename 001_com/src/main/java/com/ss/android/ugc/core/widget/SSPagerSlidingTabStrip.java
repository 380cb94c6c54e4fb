/*
 * Shows a horizontally scrolling row of tabs bound to a ViewPager, with a sliding indicator, an
 * underline and dividers drawn under them. setViewPager registers the inner PageChangeListener and
 * calls notifyDataSetChanged, which rebuilds one child of tabsContainer per adapter page (an icon
 * button, a plain TextView or an inflated tabResId layout), styles the children and scrolls to
 * currentPosition. As the pager moves, onPageScrolled stores currentPosition and
 * currentPositionOffset, recolors titles, scrolls the strip and invalidates, and onDraw then
 * paints the indicator between the current and next tab. tabCount, currentPosition and pager are
 * shared by all of these paths, so setTabRes and tab-building settings must be set before
 * setViewPager. A tab click forwards to OnTabClickListener and then to the pager, and a touch that
 * scrolled the strip runs onScrollEndListener when it is released.
 */
package com.ss.android.ugc.core.widget;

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
import android.view.Display;
import android.view.Gravity;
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

public class SSPagerSlidingTabStrip extends HorizontalScrollView {
  /**
   * Adapters that implement this get image tabs instead of text tabs; notifyDataSetChanged checks
   * the adapter with instanceof for every page.
   */
  public interface PageIconProvider {
    int getPageIconResId(int index);
  }

  /**
   * Called with the tab index from the click handler, before the pager is switched to that page.
   */
  public interface OnTabClickListener {
    void onClickTab(int position);
  }

  /**
   * When greater than 0, each text tab is inflated from this layout instead of being a plain
   * TextView, and titleResId must be the id of a TextView inside it; updateTabSelection acts only
   * when both ids are nonzero.
   */
  public int tabResId;
  private int titleResId;

  public SSPagerSlidingTabStrip(Context context) {
    this(context, null);
  }

  /**
   * Set from the adapter count in notifyDataSetChanged, before any tab is added, because
   * addTabView reads it to pick first and last tab padding; loops and onDraw use it instead of the
   * container's child count.
   */
  private int tabCount;
  /**
   * Run by onTouchEvent when an up or cancel event ends a touch during which the strip scrolled.
   */
  private Runnable onScrollEndListener;

  /**
   * Returns null when index is outside the built tabs, as ViewGroup.getChildAt does.
   */
  public View getSingleTabView(int index) {
    return this.tabsContainer.getChildAt(index);
  }

  public int getDividerColor() {
    return this.dividerColor;
  }

  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
    // Draw-only settings just invalidate: onDraw reads the field on the next frame and no tab is
    // rebuilt.
    this.invalidate();
  }

  public int getDividerPadding() {
    return this.dividerPadding;
  }

  public void setDividerPadding(int dividerPadding) {
    this.dividerPadding = dividerPadding;
    this.invalidate();
  }

  public int getIndicatorColor() {
    return this.indicatorColor;
  }

  public void setIndicatorColor(int indicatorColor) {
    this.indicatorColor = indicatorColor;
    this.invalidate();
  }

  public float getIndicatorCornerRadius() {
    return this.indicatorCornerRadius;
  }

  public void setIndicatorCornerRadius(int indicatorCornerRadius) {
    this.indicatorCornerRadius = indicatorCornerRadius;
    this.invalidate();
  }

  public int getIndicatorHeight() {
    return this.indicatorHeight;
  }

  /**
   * The value is taken as pixels here, unlike the constructor default, which is converted from dp.
   */
  public void setIndicatorHeight(int indicatorLineHeightPx) {
    this.indicatorHeight = indicatorLineHeightPx;
    this.invalidate();
  }

  public float getIndicatorMarginBottom() {
    return (float) this.indicatorMarginBottom;
  }

  public void setIndicatorMarginBottom(int indicatorMarginBottom) {
    this.indicatorMarginBottom = indicatorMarginBottom;
    this.invalidate();
  }

  public float getIndicatorWidth() {
    return (float) this.indicatorWidth;
  }

  /**
   * A positive width gives a fixed-width indicator centered under the tab; 0 or less (the default
   * is -1) makes it as wide as the tab.
   */
  public void setIndicatorWidth(int indicatorWidth) {
    this.indicatorWidth = indicatorWidth;
    this.invalidate();
  }

  public int getScrollOffset() {
    return this.scrollOffset;
  }

  /**
   * Pixels kept between the strip's left edge and the tab that scrollToChild brings into view.
   */
  public void setScrollOffset(int scrollOffsetPx) {
    this.scrollOffset = scrollOffsetPx;
    this.invalidate();
  }

  public boolean getShouldExpand() {
    return this.shouldExpand;
  }

  public void setShouldExpand(boolean shouldExpand) {
    this.shouldExpand = shouldExpand;
    // Only requests layout; tab layout params are chosen in addTabView, so existing tabs keep
    // their sizing until notifyDataSetChanged rebuilds them.
    this.requestLayout();
  }

  public int getTabBackground() {
    return this.tabBackground;
  }

  public int getTabPaddingLeftRight() {
    return this.tabPaddingLeftRight;
  }

  public void setTabPaddingLeftRight(int tabPaddingLeftRightPx) {
    this.tabPaddingLeftRight = tabPaddingLeftRightPx;
    // updateTabStyles reapplies the style to every tab already built.
    this.updateTabStyles();
  }

  public void setTabTextColorHighlight(int color) {
    // The highlight color goes only to the text tab at currentPosition; all other text tabs get
    // textColor.
    this.textColorHighlight = color;
    this.updateTabStyles();
  }

  public int getTextColor() {
    return this.textColor;
  }

  public void setTextColor(int textColorId) {
    // Takes a color value; setTextColorResource is the variant that resolves a color resource id.
    this.textColor = textColorId;
    this.updateTabStyles();
  }

  public int getTextSize() {
    return this.textSize;
  }

  public void setTextSize(int textSizePx) {
    this.textSize = textSizePx;
    this.updateTabStyles();
  }

  public int getUnderlineColor() {
    return this.underlineColor;
  }

  public void setUnderlineColor(int underlineColor) {
    this.underlineColor = underlineColor;
    this.invalidate();
  }

  public int getUnderlineHeight() {
    return this.underlineHeight;
  }

  public void setUnderlineHeight(int underlineHeightPx) {
    this.underlineHeight = underlineHeightPx;
    this.invalidate();
  }

  public void setDividerColorResource(int dividerColorId) {
    // The resource is resolved to a color value once, at call time.
    this.dividerColor = this.getResources().getColor(dividerColorId);
    this.invalidate();
  }

  public void setIndicatorColorResource(int indicatorColorId) {
    this.indicatorColor = this.getResources().getColor(indicatorColorId);
    this.invalidate();
  }

  public void setTextColorResource(int textColorId) {
    this.textColor = this.getResources().getColor(textColorId);
    this.updateTabStyles();
  }

  public void setUnderlineColorResource(int underlineColorId) {
    this.underlineColor = this.getResources().getColor(underlineColorId);
    this.invalidate();
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SSPagerSlidingTabStrip.SavedState savedState = new SSPagerSlidingTabStrip.SavedState(
        superState);
    // Only the selected index is saved; tabs themselves are rebuilt from the pager's adapter.
    savedState.currentPosition = this.currentPosition;
    return savedState;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The state is expected to be the SavedState produced by onSaveInstanceState above.
    SSPagerSlidingTabStrip.SavedState savedState = (SSPagerSlidingTabStrip.SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    this.currentPosition = savedState.currentPosition;
    this.requestLayout();
    // Recolors titles at once; the indicator follows currentPosition on the next draw.
    updateTabTitleColor();
  }

  @Override
  protected void onDetachedFromWindow() {
    // notifyDataSetChanged registers globalLayoutListener, and it stays registered if no layout
    // pass ran, so it is removed here; API 16 renamed the removal method.
    if (getViewTreeObserver() != null) {
      if (Build.VERSION.SDK_INT >= 16) {
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
      } else {
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this.globalLayoutListener);
      }
    }
    super.onDetachedFromWindow();
  }

  /**
   * Only plain TextView tabs are recolored; inflated and icon tabs are skipped here and get their
   * selected state through updateTabSelection.
   */
  public void updateTabTitleColor() {
    for (int i = 0; i < this.tabCount; ++i) {
      View v = this.tabsContainer.getChildAt(i);
      if (v instanceof TextView) {
        TextView child = (TextView) v;
        int color = i == this.currentPosition ? this.textColorHighlight : this.textColor;
        child.setTextColor(color);
        child.setTypeface(typeface, typefaceStyle);
      }
    }
  }

  /**
   * Applies tabBackground to every tab, then text size, typeface, color and caps to text tabs, or
   * the selected state to other tabs.
   */
  private void updateTabStyles() {
    int j = 0;

    while (true) {
      while (j < this.tabCount) {
        View v = this.tabsContainer.getChildAt(j);
        v.setBackgroundResource(this.tabBackground);
        if (v instanceof TextView) {
          TextView tab = (TextView) v;
          // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because textSize is already stored in pixels.
          tab.setTextSize(0, (float) this.textSize);
          tab.setTypeface(typeface, typefaceStyle);
          int color = j == this.currentPosition ? this.textColorHighlight : this.textColor;
          tab.setTextColor(color);
          if (this.textAllCaps) {
            // From API 14 caps are a display transformation; below it the text itself is replaced
            // by its uppercase form in the configuration locale.
            if (Build.VERSION.SDK_INT >= 14) {
              tab.setAllCaps(true);
            } else {
              tab.setText(tab.getText().toString().toUpperCase(this.locale));
            }
          }
        } else {
          updateTabSelection(v, j == this.currentPosition);
        }

        ++j;
      }

      // Returns after a single pass over all tabs.
      return;
    }
  }

  /**
   * Call after the adapter's page count or titles change; every existing tab is removed and
   * rebuilt in page order.
   */
  public void notifyDataSetChanged() {
    this.tabsContainer.removeAllViews();
    this.tabCount = this.pager.getAdapter().getCount();

    for (int i = 0; i < this.tabCount; ++i) {
      if (this.pager.getAdapter() instanceof PageIconProvider) {
        this.addIconTab(i,
            ((PageIconProvider) this.pager.getAdapter()).getPageIconResId(i));
      } else {
        // Text-tab adapters must return a non-null title for every page, since toString is called
        // on it.
        this.addTextTab(i, this.pager.getAdapter().getPageTitle(i).toString());
      }
    }

    updateTabStyles();
    // Tab positions are only known after layout, so this one-shot listener re-reads the pager's
    // current item and scrolls again once the new tabs are laid out.
    this.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    // Scrolls at once with whatever positions the tabs have now; the layout listener corrects it
    // afterwards.
    scrollToChild(currentPosition, 0);
  }

  public SSPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
    // Defaults below are in dp or sp, are converted to pixels further down and are then overridden
    // by any XML attribute values.
    super(context, attrs, defStyle);
    this.accelerateInterpolator = new AccelerateInterpolator();
    this.decelerateInterpolator = new DecelerateInterpolator(0.5F);
    this.indicatorWidth = -1;
    this.indicatorMarginBottom = 0;
    this.indicatorCornerRadius = 0;
    this.pageChangeListener = new SSPagerSlidingTabStrip.PageChangeListener();
    this.currentPosition = 0;
    this.currentPositionOffset = 0.0F;
    this.indicatorColor = 0xFF666666;
    this.underlineColor = 0x1a000000;
    this.dividerColor = 0;
    this.shouldExpand = false;
    this.textAllCaps = true;
    this.scrollOffset = 52;
    this.indicatorHeight = 8;
    this.underlineHeight = 2;
    this.dividerPadding = 12;
    this.firstTabPaddingLeft = 0;
    this.lastTabPaddingRight = 0;
    this.tabPaddingLeftRight = 24;
    this.dividerWidth = 1;
    this.textSize = 12;
    this.textColor = 0xFF666666;
    this.textColorHighlight = 0xFF000000;
    this.typeface = null;
    this.typefaceStyle = Typeface.NORMAL;
    this.lastScrollX = 0;
    this.tabBackground = R.drawable.bym;
    this.drawIndicator = true;
    this.isSlideTabToCenter = false;
    this.firstTabLeftMargin = 0;
    this.indicatorRect = new RectF();
    // Removes itself on its first call, so it runs once per notifyDataSetChanged.
    this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressWarnings("deprecation")
      @Override
      public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < 16) {
          SSPagerSlidingTabStrip.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          SSPagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        currentPosition = pager.getCurrentItem();
        scrollToChild(currentPosition, 0);
      }
    };
    this.scrolledDuringTouch = false;
    this.scrolledByPageChanged = false;
    // fillViewport stretches tabsContainer to at least the strip's width so expanded tabs can fill
    // it; willNotDraw false makes the view group call onDraw for the indicator.
    this.setFillViewport(true);
    this.setWillNotDraw(false);

    this.tabsContainer = new LinearLayout(context);
    // Orientation 0 is LinearLayout.HORIZONTAL; the -1 sizes are MATCH_PARENT.
    this.tabsContainer.setOrientation(0);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
    this.tabsContainer.setLayoutParams(params);
    this.addView(this.tabsContainer);
    DisplayMetrics dm = this.getResources().getDisplayMetrics();
    // Unit 1 is COMPLEX_UNIT_DIP: on a display of density 2.0 the 52 dp scrollOffset becomes 104
    // px.
    this.scrollOffset = (int) TypedValue
        .applyDimension(1, (float) this.scrollOffset, dm);
    this.indicatorHeight = (int) TypedValue
        .applyDimension(1, (float) this.indicatorHeight, dm);
    this.underlineHeight = (int) TypedValue
        .applyDimension(1, (float) this.underlineHeight, dm);
    this.dividerPadding = (int) TypedValue
        .applyDimension(1, (float) this.dividerPadding, dm);
    this.firstTabPaddingLeft = (int) TypedValue
        .applyDimension(1, (float) this.firstTabPaddingLeft, dm);
    this.lastTabPaddingRight = (int) TypedValue
        .applyDimension(1, (float) this.lastTabPaddingRight, dm);
    this.tabPaddingLeftRight = (int) TypedValue
        .applyDimension(1, (float) this.tabPaddingLeftRight, dm);
    this.dividerWidth = (int) TypedValue
        .applyDimension(1, (float) this.dividerWidth, dm);
    // Unit 2 is COMPLEX_UNIT_SP, so the user's font scale is included as well as density.
    this.textSize = (int) TypedValue
        .applyDimension(2, (float) this.textSize, dm);
    // Indices 0, 1 and 2 follow the order of textAttributes: textSize, textColor,
    // textColorHighlight.
    TypedArray a = context.obtainStyledAttributes(attrs, textAttributes);
    this.textSize = a.getDimensionPixelSize(0, this.textSize);
    this.textColor = a.getColor(1, this.textColor);
    this.textColorHighlight = a.getColor(2, this.textColorHighlight);
    a.recycle();
    // Each styleable index is read into the field it is assigned to, falling back to the pixel
    // defaults computed above; textColorHighlight is read a second time here and wins over the
    // value from textAttributes.
    a = context.obtainStyledAttributes(attrs,
        com.ss.android.ugc.live.baseui.R.styleable.SSPagerSlidingTabStrip);
    this.indicatorColor = a.getColor(6, this.indicatorColor);
    this.underlineColor = a.getColor(18, this.underlineColor);
    this.dividerColor = a.getColor(3, this.dividerColor);
    this.indicatorHeight = a.getDimensionPixelSize(8, this.indicatorHeight);
    this.underlineHeight = a.getDimensionPixelSize(19, this.underlineHeight);
    this.dividerPadding = a.getDimensionPixelSize(4, this.dividerPadding);
    this.firstTabPaddingLeft = a.getDimensionPixelSize(5, this.firstTabPaddingLeft);
    this.lastTabPaddingRight = a.getDimensionPixelSize(11, this.lastTabPaddingRight);
    this.tabPaddingLeftRight = a.getDimensionPixelSize(16, this.tabPaddingLeftRight);
    this.tabBackground = a.getResourceId(14, this.tabBackground);
    this.shouldExpand = a.getBoolean(13, this.shouldExpand);
    this.scrollOffset = a.getDimensionPixelSize(12, this.scrollOffset);
    this.textAllCaps = a.getBoolean(17, this.textAllCaps);
    // Tab height and width default to WRAP_CONTENT, so tab params wrap their content when the
    // attributes are absent.
    this.tabHeight = a.getDimensionPixelSize(22, LayoutParams.WRAP_CONTENT);
    this.customTabWidth = a.getDimensionPixelOffset(25, LayoutParams.WRAP_CONTENT);
    this.tabLeftMargin = a.getDimensionPixelSize(23, 0);
    this.tabRightMargin = a.getDimensionPixelSize(24, 0);
    this.useDefaultTabLayout = a.getBoolean(21, false);
    this.drawIndicator = a.getBoolean(27, true);
    this.firstTabLeftMargin = a.getDimensionPixelOffset(26, 0);
    this.indicatorWidth = a.getDimensionPixelSize(10, this.indicatorWidth);
    this.indicatorMarginBottom = a.getDimensionPixelSize(9, this.indicatorMarginBottom);
    this.indicatorCornerRadius = a.getDimensionPixelSize(7, this.indicatorCornerRadius);
    this.isSlideTabToCenter = a.getBoolean(28, false);
    this.textColorHighlight = a.getColor(29, this.textColorHighlight);
    this.typefaceStyle = a.getInt(30, Typeface.NORMAL);
    WindowManager wm =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point point = new Point();
    display.getSize(point);
    a.recycle();
    this.indicatorPaint = new Paint();
    this.indicatorPaint.setAntiAlias(true);
    this.indicatorPaint.setStyle(Paint.Style.FILL);
    this.dividerPaint = new Paint();
    this.dividerPaint.setAntiAlias(true);
    this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
    // Shared by all tabs: normal tabs wrap their width, while expanded tabs get width 0 and weight
    // 1 so they split the container width equally.
    this.tabLayoutParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    this.expandedTabLayoutParams =
        new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
    // Used only to uppercase titles on devices below API 14.
    if (this.locale == null) {
      this.locale = this.getResources().getConfiguration().locale;
    }
  }

  public void setCustomTabWidth(int customTabWidth) {
    this.customTabWidth = customTabWidth;
  }

  public SSPagerSlidingTabStrip(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Image tabs get no text styling; updateTabStyles treats them as non-text tabs.
   */
  private void addIconTab(int position, int resId) {
    ImageButton tab = new ImageButton(this.getContext());
    tab.setImageResource(resId);
    this.addTabView(position, tab);
  }

  /**
   * Gravity 17 is Gravity.CENTER; single-line keeps every tab one text row high.
   */
  private void addTextTab(int position, String title) {
    if (tabResId > 0) {
      View tabView =
          InflaterProvider.createInflater(getContext()).inflate(tabResId, null);
      // The inflated layout must contain a TextView with titleResId, or setText below has no view
      // to write to.
      TextView txtTitle = (TextView) tabView.findViewById(this.titleResId);
      this.addTabView(position, tabView);
      txtTitle.setText(title);
      txtTitle.setGravity(17);
      txtTitle.setSingleLine();
    } else {
      TextView tab = new TextView(this.getContext());
      this.addTabView(position, tab);
      tab.setText(title);
      tab.setGravity(17);
      tab.setSingleLine();
    }
  }

  /**
   * Scrolls so the tab at position, moved by offset pixels, starts scrollOffset from the left
   * edge; the very first tab with no offset scrolls to exactly its left. Example: left 300, offset
   * 0, scrollOffset 104 gives scrollX 196. Nothing happens when centering mode is on, since
   * slideTabToCenter then controls scrolling.
   */
  public void scrollToChild(int position, int offset) {
    if (this.tabCount != 0 && !isSlideTabToCenter &&
        this.tabsContainer.getChildAt(position) != null) {
      int newScrollX =
          this.tabsContainer.getChildAt(position).getLeft() + offset;
      if (position > 0 || offset > 0) {
        newScrollX -= this.scrollOffset;
      }

      // lastScrollX holds the last target set here, so repeated calls with the same target skip
      // scrollTo.
      if (newScrollX != this.lastScrollX) {
        this.lastScrollX = newScrollX;
        this.scrollTo(newScrollX, 0);
      }
    }
  }

  /**
   * Builds per-tab params from customTabWidth, tabHeight and the margins, but unless
   * useDefaultTabLayout is set, addView below replaces them with the shared tabLayoutParams or
   * expandedTabLayoutParams, so the margins and height apply only in that mode.
   */
  private void addTabView(final int position, View tab) {
    tab.setFocusable(true);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(customTabWidth, tabHeight);
    int leftMargin = tabLeftMargin;
    if (position == 0 && firstTabLeftMargin != 0) {//只针对第一个tab设置margin
      leftMargin = firstTabLeftMargin;
    }
    params.leftMargin = leftMargin;
    params.rightMargin = tabRightMargin;
    params.gravity = Gravity.CENTER_VERTICAL;
    if (this.shouldExpand) {
      params.weight = 1.0F;
      params.width = 0;
      params.height = tabHeight;
    }

    tab.setLayoutParams(params);
    // position is captured per tab, so each click reports the index the tab was built with.
    tab.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        onTabClick(v);
      }

      public void onTabClick(View v) {
        if (mOnTabClickListener != null) {
          mOnTabClickListener.onClickTab(position);
        }
        pager.setCurrentItem(position);
        if (isSlideTabToCenter) {
          slideTabToCenter(position);
        }
      }
    });
    if (this.customTabWidth > 0) {
      tab.setMinimumWidth(customTabWidth);
    }

    // Edge padding applies only with more than one tab: the first tab uses firstTabPaddingLeft and
    // the last uses lastTabPaddingRight when positive; all other sides use tabPaddingLeftRight.
    if (this.tabCount > 1 && position == 0 && this.firstTabPaddingLeft > 0) {
      tab.setPadding(this.firstTabPaddingLeft, 0, this.tabPaddingLeftRight, 0);
    } else if (this.tabCount > 1 && position == this.tabCount - 1 && this.lastTabPaddingRight > 0) {
      tab.setPadding(this.tabPaddingLeftRight, 0, this.lastTabPaddingRight, 0);
    } else {
      tab.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
    }

    if (this.useDefaultTabLayout) {
      this.tabsContainer.addView(tab, position);
    } else {
      LinearLayout.LayoutParams layoutParams =
          this.shouldExpand ? this.expandedTabLayoutParams : this.tabLayoutParams;
      this.tabsContainer.addView(tab, position, layoutParams);
    }
  }

  /**
   * For inflated tabs: the selected tab's title is marked selected and drawn with fake bold, and a
   * child with the icon id is shown only on the selected tab and removed from layout on the
   * others.
   */
  private void updateTabSelection(View v, boolean isSelected) {
    if (tabResId != 0 && titleResId != 0) {
      TextView txtTitle = (TextView) v.findViewById(titleResId);
      txtTitle.setSelected(isSelected);
      txtTitle.getPaint().setFakeBoldText(isSelected);

      View imageView = v.findViewById(com.ss.android.ugc.live.baseui.R.id.icon);
      if (imageView != null) {
        imageView
            .setVisibility(isSelected ? VISIBLE : GONE);
      }
    }
  }

  /**
   * Touches only non-TextView tabs; plain text tabs show selection through their color instead.
   */
  public void updateAllTab(int selectPosition) {
    for (int i = 0; i < this.tabCount; ++i) {
      View v = this.tabsContainer.getChildAt(i);
      if (!(v instanceof TextView)) {
        this.updateTabSelection(v, i == selectPosition);
      }
    }

  }

  /**
   * Positions up to 3 and out-of-range positions are left alone. Otherwise it scrolls by the tab
   * center in container coordinates minus half the screen width, never negative: a tab at left 900
   * and width 200 on a 1080 px screen gives 1000 - 540 = 460.
   */
  public void initialTabSlide(int position) {
    if (position <= 3 || position >= tabsContainer.getChildCount()) {
      return;
    }
    WindowManager wm =
        (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    int screenWidth = wm.getDefaultDisplay().getWidth();
    int center =
        tabsContainer.getChildAt(position).getLeft() + tabsContainer.getChildAt(position).getWidth() / 2;
    int dis = center - screenWidth / 2;
    dis = dis > 0 ? dis : 0;
    smoothScrollBy(dis, 0);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl,
      int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // Set by every scroll change, including scrolls caused by the pager, not only by drags.
    this.scrolledDuringTouch = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // On release or cancel, a touch that scrolled the strip fires onScrollEndListener once and
    // clears the flag.
    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
      if (this.scrolledDuringTouch) {
        if (onScrollEndListener != null) {
          onScrollEndListener.run();
        }

        this.scrolledDuringTouch = false;
      }
    }
    return super.onTouchEvent(ev);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn before tabs exist or in the layout editor.
    if (!this.isInEditMode() && this.tabCount != 0) {
      int height = this.getHeight();
      this.indicatorPaint.setColor(this.indicatorColor);
      View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
      float lineLeft = (float) currentTab.getLeft();
      float lineRight = (float) currentTab.getRight();
      float indicatorCenterX = (lineLeft + lineRight) / 2.0F;
      // Starts under the current tab, centered on it, either as wide as the tab or indicatorWidth
      // wide.
      float currentTabWidth = lineRight - lineLeft;
      if (this.indicatorWidth > 0) {
        currentTabWidth = this.indicatorWidth;
      }
      lineLeft = indicatorCenterX - currentTabWidth / 2.0F;
      lineRight = indicatorCenterX + currentTabWidth / 2.0F;
      if (this.currentPositionOffset > 0.0F &&
          this.currentPosition < this.tabCount - 1) {
        View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
        float nextTabLeft = (float) nextTab.getLeft();
        // the left edge accelerates and the right edge decelerates, so the indicator stretches while moving
        float moveDistance = (nextTab.getRight() - lineRight + (nextTabLeft - lineLeft)) / 2.0F;
        lineLeft += this.accelerateInterpolator.getInterpolation(this.currentPositionOffset) * moveDistance;
        lineRight += moveDistance * this.decelerateInterpolator.getInterpolation(this.currentPositionOffset);
      }

      // Tab coordinates are relative to tabsContainer, which sits inside the strip's left padding.
      float wholeLineLeft = (float) this.getPaddingLeft();
      this.indicatorRect.left = lineLeft + wholeLineLeft;
      // The indicator sits on the bottom edge, lifted by indicatorMarginBottom.
      this.indicatorRect.top =
          (float) (height - this.indicatorHeight - this.indicatorMarginBottom);
      this.indicatorRect.right = lineRight + wholeLineLeft;
      this.indicatorRect.bottom = this.indicatorHeight + this.indicatorRect.top;
      if (this.drawIndicator) {
        canvas.drawRoundRect(this.indicatorRect, (float) this.indicatorCornerRadius,
            (float) this.indicatorCornerRadius, this.indicatorPaint);
      }

      // indicatorPaint is reused for the underline, so its color is changed only after the
      // indicator has been drawn; the underline spans the whole container and is also hidden when
      // drawIndicator is false.
      this.indicatorPaint.setColor(this.underlineColor);
      if (this.drawIndicator) {
        canvas.drawRect(0.0F, (float) (height - this.underlineHeight),
            (float) this.tabsContainer.getWidth(), (float) height, this.indicatorPaint);
      }
      this.dividerPaint.setColor(this.dividerColor);

      // One vertical divider at the right edge of every tab but the last, inset by dividerPadding
      // at top and bottom; the default color 0 is transparent.
      for (int i = 0; i < this.tabCount - 1; ++i) {
        View tab = this.tabsContainer.getChildAt(i);
        canvas.drawLine((float) tab.getRight(), (float) this.dividerPadding,
            (float) tab.getRight(), (float) (height - this.dividerPadding),
            this.dividerPaint);
      }
    }

  }

  /**
   * Uses the tab's on-screen position, not its container offset. A tab right of screen center
   * scrolls right unless it is among the last three; one left of center scrolls left if it is at
   * index 3 or later. Example: screen 1080, tab at x 700 and width 200 gives center 800, so it
   * scrolls 260 px right.
   */
  public void slideTabToCenter(int position) {
    if ((position >= tabsContainer.getChildCount()) || position < 0) {
      return;
    }
    WindowManager wm =
        (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    int screenWidth = wm.getDefaultDisplay().getWidth();
    int[] tabLocation = new int[2];
    tabsContainer.getChildAt(position).getLocationInWindow(tabLocation);
    int childCenter = tabLocation[0] + tabsContainer.getChildAt(position).getWidth() / 2;
    int dis = childCenter - screenWidth / 2;
    if (dis > 0 && position < tabsContainer.getChildCount() - 3) {
      smoothScrollBy(dis, 0);
    }
    int left = tabLocation[0] + tabsContainer.getChildAt(position).getWidth() / 2;
    dis = screenWidth / 2 - left;
    if (dis > 0 && position >= 3) {
      smoothScrollBy(-dis, 0);
    }

    // the first and last three tabs are aligned to the edge instead of centered
    int currentCenter = tabsContainer.getChildAt(position).getLeft();
    if (position < 3) {
      // For the first three tabs, container left minus window x is the amount already scrolled, so
      // scrolling back by it returns the strip to its start.
      dis = currentCenter - tabLocation[0];
      dis = dis > 0 ? dis : 0;
      smoothScrollBy(-dis, 0);
    } else if (position >= tabsContainer.getChildCount() - 3) {
      // Content right of this tab minus the visible space right of it is how far the strip can
      // still scroll, which brings the last tab to the right edge.
      dis = tabsContainer.getChildAt(tabsContainer.getChildCount() - 1).getRight()
          - tabsContainer.getChildAt(position).getRight()
          - (screenWidth - (tabLocation[0] + tabsContainer.getChildAt(position).getWidth()));
      dis = dis > 0 ? dis : 0;
      smoothScrollBy(dis, 0);
    }
  }

  public void setOnScrollEndListener(Runnable onScrollEndListener) {
    this.onScrollEndListener = onScrollEndListener;
  }

  public void setAllCaps(boolean textAllCaps) {
    // Only stored; it takes effect at the next updateTabStyles, for example from
    // notifyDataSetChanged or a text style setter.
    this.textAllCaps = textAllCaps;
  }

  public void setTabRes(int tabResId, int titleResId) {
    // Must be set before setViewPager or notifyDataSetChanged, since both ids are read while tabs
    // are built and selected.
    this.tabResId = tabResId;
    this.titleResId = titleResId;
  }

  /**
   * Follows the pager's pages and builds one tab per page. The pager must hold its adapter.
   */
  public void setViewPager(ViewPager pager) {
    this.pager = pager;
    if (pager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
    pager.addOnPageChangeListener(this.pageChangeListener);
    this.notifyDataSetChanged();
  }

  public void setOnPageChangeListener(
      ViewPager.OnPageChangeListener listener) {
    // The delegate gets every pager callback after the strip has handled it.
    this.delegatePageListener = listener;
  }

  public void setTypeface(Typeface typeface, int style) {
    this.typeface = typeface;
    this.typefaceStyle = style;
    updateTabStyles();
  }

  public void setTabTypefaceStyle(int style) {
    // Only stored; it is applied by the next updateTabTitleColor, which runs on every page scroll,
    // or updateTabStyles.
    this.typefaceStyle = style;
  }

  public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    this.mOnTabClickListener = onTabClickListener;
  }

  private final AccelerateInterpolator accelerateInterpolator;
  private final DecelerateInterpolator decelerateInterpolator;
  private final Paint indicatorPaint;
  private final Paint dividerPaint;
  private final PageChangeListener pageChangeListener;
  private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
  public ViewPager pager;
  public LinearLayout tabsContainer;
  public ViewPager.OnPageChangeListener delegatePageListener;
  public OnTabClickListener mOnTabClickListener;
  private int indicatorColor;
  private int underlineColor;
  private int indicatorWidth;
  private int indicatorMarginBottom;
  private int indicatorCornerRadius;
  private int dividerColor;
  private int indicatorHeight;
  private int underlineHeight;
  private int dividerPadding;
  private int tabPaddingLeftRight;
  private int tabBackground;
  private boolean drawIndicator;
  private int scrollOffset;
  private boolean shouldExpand;
  private boolean textAllCaps;
  private int firstTabPaddingLeft;
  private int lastTabPaddingRight;
  private int tabHeight;
  private int customTabWidth;
  private int tabLeftMargin;
  private int tabRightMargin;
  private int firstTabLeftMargin;
  public boolean isSlideTabToCenter;
  private LinearLayout.LayoutParams tabLayoutParams;
  private LinearLayout.LayoutParams expandedTabLayoutParams;
  private int dividerWidth;
  private int textSize;
  private int textColor;
  private int textColorHighlight;
  private int lastScrollX;
  /**
   * The page left of the current swipe as reported by onPageScrolled, or the restored or clicked
   * index; onDraw and text colors follow it.
   */
  public int currentPosition;
  /**
   * Fraction from 0 to 1 of the way from currentPosition to the next page; onDraw stretches the
   * indicator only while it is above 0.
   */
  public float currentPositionOffset;
  private boolean scrolledDuringTouch;
  private boolean useDefaultTabLayout;
  private Locale locale;
  /**
   * True while the pager is driving the strip, cleared 100 ms after the pager goes idle or reaches
   * an offset of 0.
   */
  public boolean scrolledByPageChanged;
  /**
   * The order here sets the indices 0, 1 and 2 that the constructor reads.
   */
  private static final int[] textAttributes = new int[]{android.R.attr.textSize,
      android.R.attr.textColor, android.R.attr.textColorHighlight};
  private Typeface typeface;
  private int typefaceStyle;

  private RectF indicatorRect;

  /**
   * Keeps the strip in step with the pager and then forwards each callback to
   * delegatePageListener.
   */
  private class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
      if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
        SSPagerSlidingTabStrip.this.delegatePageListener.onPageSelected(position);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // State 0 is ViewPager.SCROLL_STATE_IDLE: the strip snaps to the settled page and the
      // page-driven flag is cleared shortly after.
      if (state == 0) {
        scrollToChild(pager.getCurrentItem(), 0);
        SSPagerSlidingTabStrip.this.postDelayed(() -> scrolledByPageChanged = false, 100);
      }

      if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
        SSPagerSlidingTabStrip.this.delegatePageListener.onPageScrollStateChanged(state);
      }

    }

    @Override
    public void onPageScrolled(int position,
        float positionOffset, int positionOffsetPixels) {
      SSPagerSlidingTabStrip.this.currentPosition = position;
      updateTabTitleColor();
      SSPagerSlidingTabStrip.this.currentPositionOffset = positionOffset;
      // The strip scrolls by the same fraction of the current tab's width: offset 0.5 on a 200 px
      // tab moves it 100 px past that tab.
      SSPagerSlidingTabStrip.this.scrollToChild(position,
          (int) (positionOffset * (float) SSPagerSlidingTabStrip.this.tabsContainer.getChildAt(
              position).getWidth()));
      SSPagerSlidingTabStrip.this.invalidate();

      if (tabResId > 0) {
        // Inflated tabs switch selection halfway through the swipe: position 1 at offset 0.6
        // selects tab 2.
        final int currentItem =  positionOffset > 0.5f ? position + 1 : position;
        updateAllTab(currentItem);
      }

      if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
        SSPagerSlidingTabStrip.this.delegatePageListener.onPageScrolled(position, positionOffset,
            positionOffsetPixels);
      }

      scrolledByPageChanged = true;
      if (positionOffset == 0 ) {
        SSPagerSlidingTabStrip.this.postDelayed(() -> scrolledByPageChanged = false, 100);
      }
    }
  }

  /**
   * Carries the selected index across state saves; the parcel holds the super state followed by
   * one int, and the reading constructor must take fields in the same order writeToParcel writes
   * them.
   */
  static class SavedState extends BaseSavedState {
    int currentPosition;

    SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      this.currentPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.currentPosition);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  public void setTabBackground(int resId) {
    // Only stored; it is applied at the next updateTabStyles.
    this.tabBackground = resId;
  }

  public boolean isScrolledByPageChanged() {
    // Tells callers whether the strip's current scroll came from the pager rather than from the
    // user.
    return scrolledByPageChanged;
  }
}
