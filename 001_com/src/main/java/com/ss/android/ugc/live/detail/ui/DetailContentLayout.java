/*
 * Builds a content layout entirely in code: the constructor creates every child view, gives each
 * one an id, sizes it in dp and adds it to this RelativeLayout. The order of adding sets the
 * stacking, because later children draw above earlier ones. Positions come from rules that name
 * sibling ids, such as the pager sitting between the divider and the bottom bar.
 * genRelativeLayoutParams and toPixels turn dp into pixels. The bottom bar, the right-side list,
 * the tip and the top panel start GONE and take no space until their visibility is changed.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.widget.ScrollViewPager;

public class DetailContentLayout extends RelativeLayout {

    /**
     * Static shortcut for ResourceUtils.dp2Px, used for margins and paddings, which
     * genRelativeLayoutParams does not convert.
     */
    public static int toPixels(int dp) {
        return ResourceUtils.dp2Px(dp);
    }

    /**
     * Converts only positive sizes from dp to pixels, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and
     * 0 reach the LayoutParams unchanged. For example, (32, 153) becomes dp2Px(32) by dp2Px(153),
     * while (-1, 44) gives full width and a 44dp height.
     */
    public RelativeLayout.LayoutParams genRelativeLayoutParams(int width, int height) {
        if (width > 0) {
            width = ResourceUtils.dp2Px(width);
        }
        if (height > 0) {
            height = ResourceUtils.dp2Px(height);
        }
        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * Context given to the constructor; every child view is built with it.
     */
    private Context context;

    /**
     * Order matters for drawing: the full-size content container is added after the pager and
     * covers it, and the overlay added last covers everything. Rules that name sibling ids are
     * resolved at measure time, so moving a call changes only the stacking, not the positions.
     */
    public DetailContentLayout(Context context) {
        super(context);
        this.context = context;
        addBottomBar();
        addTextHint();
        addDivider();
        addViewPager();
        addContentContainer();
        addRecyclerView();
        addTipLayout();
        addImageButtons();
        addTopOverlay();
    }

    private void addDivider() {
        View mViewDivider = new View(context);
        mViewDivider.setId(R.id.etv);
        // Height 0 and no vertical rule, so the divider sits at the top edge without taking space;
        // it is the pager's BELOW anchor.
        RelativeLayout.LayoutParams layoutParam = genRelativeLayoutParams(-1, 0);
        mViewDivider.setBackgroundResource(R.color.aaf);
        this.addView(mViewDivider, layoutParam);
    }

    private void addContentContainer() {
        FrameLayout mContainer = new FrameLayout(context);
        mContainer.setId(R.id.e5y);
        // Full-size container with no rules; because it is added after the pager, it is drawn on
        // top of it.
        this.addView(mContainer, genRelativeLayoutParams(-1, -1));
    }

    private void addBottomBar() {
        View mBottomBar = new View(context);
        mBottomBar.setId(R.id.e9t);
        // 44dp high and pinned to the bottom; it starts GONE and is the pager's ABOVE anchor.
        LayoutParams mBottomBarParams = genRelativeLayoutParams(-1, 44);
        mBottomBarParams.addRule(ALIGN_PARENT_BOTTOM);
        mBottomBar.setLayoutParams(mBottomBarParams);
        mBottomBar.setBackgroundResource(R.color.ahc);
        mBottomBar.setVisibility(View.GONE);
        this.addView(mBottomBar);
    }

    private void addViewPager() {
        ScrollViewPager mViewPager = new ScrollViewPager(context);
        mViewPager.setId(R.id.gb3);
        // setImportantForAccessibility exists from API 16, hence the check; NO leaves the pager
        // itself out of the accessibility tree but does not hide its children.
        if (Build.VERSION.SDK_INT >= 16) {
            mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        LayoutParams mViewPagerParams = genRelativeLayoutParams(-1, -1);
        // Fills the space between the divider above and the bottom bar below, finding both by
        // their ids.
        mViewPagerParams.addRule(RelativeLayout.ABOVE, R.id.e9t);
        mViewPagerParams.addRule(RelativeLayout.BELOW, R.id.etv);
        mViewPager.setLayoutParams(mViewPagerParams);
        this.addView(mViewPager);
    }

    private void addRecyclerView() {
        RecyclerView mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(R.id.g6q);
        // 32dp by 153dp at the right edge, 60dp down and 16dp in from the right; it starts GONE.
        LayoutParams layoutParams = genRelativeLayoutParams(32, 153);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, toPixels(60), (int) toPixels(16), 0);
        mRecyclerView.setVisibility(View.GONE);
        this.addView(mRecyclerView, layoutParams);
    }

    private void addTopOverlay() {
        FrameLayout mContainer = new FrameLayout(context);
        // These are plain MarginLayoutParams, so addView below converts them to RelativeLayout
        // params, and the overlay fills the layout with no rules.
        mContainer.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.setBackgroundColor(ResourceUtils.getColor(R.color.awy));
        mContainer.setId(R.id.aoa);
        // Margins for the inner card container: 80dp from the top and 12dp from the right,
        // combined with TOP|RIGHT gravity, which stays on the physical right in any layout
        // direction.
        int topMarginPx = ResourceUtils.dp2Px(80.0F);
        int endMarginPx = ResourceUtils.dp2Px(12.0F);
        FrameLayout mCardViewContainer = new FrameLayout(context);
        mCardViewContainer.setId(R.id.anu);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = topMarginPx;
        params.rightMargin = endMarginPx;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        mCardViewContainer.setLayoutParams(params);
        mContainer.addView(mCardViewContainer);
        // Added last, so it is drawn above every other child.
        this.addView(mContainer);
    }

    private void addTextHint() {
        RelativeLayout mTextHintLayout = new RelativeLayout(context);
        mTextHintLayout.setId(R.id.e9i);
        // Full-width block pinned to the bottom, holding one 44dp text row; it is added second, so
        // every later child draws over it.
        RelativeLayout.LayoutParams mTextHintLayoutParams = genRelativeLayoutParams(-1, LayoutParams.WRAP_CONTENT);
        mTextHintLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        mTextHintLayout.setLayoutParams(mTextHintLayoutParams);
        mTextHintLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        mTextHintLayout.setVisibility(View.VISIBLE);
        TextView mTextHint = new TextView(context);
        mTextHint.setId(R.id.e9p);
        LayoutParams paramsTextHint = genRelativeLayoutParams(-1, 44);

        mTextHint.setLayoutParams(paramsTextHint);
        mTextHint.setContentDescription(ResourceUtils.getString(R.string.jmy));
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        Drawable drawable = getResources().getDrawable(
                R.drawable.ck5);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTextHint.setCompoundDrawables(drawable, null, null, null);
        // Icon on the left with 8dp between it and the text, 16dp of left padding, and a single
        // line of 14sp text centred vertically.
        mTextHint.setCompoundDrawablePadding((int) toPixels(8));
        mTextHint.setGravity(Gravity.CENTER_VERTICAL);
        mTextHint.setPadding((int) toPixels(16), 0, 0, 0);
        mTextHint.setSingleLine();
        mTextHint.setText(ResourceUtils
                .getString(R.string.m0l));
        mTextHint.setBackgroundResource(R.color.ahc);
        mTextHint.setTextColor(ResourceUtils.getColor(R.color.ajk));
        mTextHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextHint.setVisibility(View.VISIBLE);
        mTextHintLayout.addView(mTextHint);

        this.addView(mTextHintLayout);
    }

    private void addTipLayout() {
        LinearLayout mTipLayout = new LinearLayout(context);
        mTipLayout.setId(R.id.ev5);
        // Wraps its content and sits at the right edge, 162dp down and 16dp in from the right.
        RelativeLayout.LayoutParams paramsTipLayout = genRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsTipLayout.addRule(ALIGN_PARENT_RIGHT);
        paramsTipLayout.setMargins(0, (int) toPixels(162), (int) toPixels(16), 0);
        // Hidden two ways, by alpha 0 and by GONE, so showing it needs both a VISIBLE state and an
        // alpha above 0.
        mTipLayout.setAlpha(0f);
        mTipLayout.setBackgroundResource(R.drawable.c0z);
        mTipLayout.setGravity(Gravity.CENTER);
        mTipLayout.setPadding((int) toPixels(8), (int) toPixels(6), (int) toPixels(8),
                (int) toPixels(6));
        mTipLayout.setVisibility(View.GONE);
        this.addView(mTipLayout, paramsTipLayout);

        TextView mPlanDraw = new TextView(context);
        mPlanDraw.setId(R.id.ev7);
        // setLineHeight exists only from API 28; older versions keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mPlanDraw.setLineHeight((int) toPixels(16));
        }
        mPlanDraw.setText(R.string.jem);
        mPlanDraw.setTextColor(ResourceUtils.getColor(R.color.ajw));
        mPlanDraw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTipLayout.addView(mPlanDraw, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView mCloseImage = new ImageView(context);
        mCloseImage.setId(R.id.ev6);
        mCloseImage.setImageResource(R.drawable.cqb);
        // A 16dp square close icon placed after the text in the row.
        mTipLayout.addView(mCloseImage, new LinearLayout.LayoutParams((int) toPixels(16),
                (int) toPixels(16)));
    }

    private void addImageButtons() {
        RelativeLayout mTopPanelView = new RelativeLayout(context);
        mTopPanelView.setId(R.id.gqf);
        mTopPanelView.setVisibility(View.GONE);
        // 48dp full-width panel with no vertical rule, so it sits at the top; it starts GONE and
        // holds the two 32dp buttons.
        this.addView(mTopPanelView, genRelativeLayoutParams(-1, 48));

        ImageView mCloseButton = new ImageView(context);
        mCloseButton.setId(R.id.g7l);
        LayoutParams paramsCloseButton = genRelativeLayoutParams(32, 32);
        // Both START/END and LEFT/RIGHT rules are set; RelativeLayout uses start/end where it
        // supports them and falls back to LEFT/RIGHT on older versions.
        paramsCloseButton.addRule(ALIGN_PARENT_END);
        paramsCloseButton.addRule(CENTER_VERTICAL);
        paramsCloseButton.addRule(ALIGN_PARENT_RIGHT);
        paramsCloseButton.setMargins(0, 0, (int) toPixels(16), 0);
        // FIT_XY stretches the icon to fill the 32dp square, ignoring its aspect ratio.
        mCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        mCloseButton.setImageResource(R.drawable.c2n);

        mTopPanelView.addView(mCloseButton, paramsCloseButton);

        AutoRTLImageView mHateButton = new AutoRTLImageView(context);
        mHateButton.setId(R.id.egu);
        LayoutParams paramsHateButton = genRelativeLayoutParams(32, 32);
        paramsHateButton.addRule(ALIGN_PARENT_START);
        paramsHateButton.addRule(ALIGN_PARENT_LEFT);
        paramsHateButton.addRule(CENTER_VERTICAL);
        paramsHateButton.setMargins((int) toPixels(16), 0, 0, 0);
        mHateButton.setContentDescription(ResourceUtils
                .getString(R.string.jmd));
        mHateButton.setImageResource(R.drawable.bz_);

        mTopPanelView.addView(mHateButton, paramsHateButton);
    }
}
