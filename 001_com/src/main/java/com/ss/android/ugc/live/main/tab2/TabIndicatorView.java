/*
 * Tab indicator: a centred vertical container with id R.id.flr holds an icon and a label. Up to
 * three badge views and an optional image layer are created lazily the first time they are needed.
 * The badges are a plain new dot, a custom image dot and a number dot; each show method makes one
 * visible and hides whichever of the other two exist. The query methods check visibility without
 * creating anything. MainTabActivity obtains these views through createIndicator, sets their title
 * and icon, and recolours the label while scrolling.
 */
package com.ss.android.ugc.live.main.tab2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.main.MainTabIconConfig;
import com.ss.android.ugc.live.main.redpoint.widget.StringDotView;

public class TabIndicatorView extends RelativeLayout {
    /**
     * Set in initLayout, which every constructor calls, so these are never null after
     * construction.
     */
    private ImageView iconView;
    private TextView labelView;
    /**
     * Created by genIconLayerSafely on first use and null until then.
     */
    private HSImageView iconLayer;

    /**
     * Badge views; each stays null until its getOrCreate method is called with forceCreate true.
     */
    private ImageView newDot;
    private ImageView customDot;
    private StringDotView numberDot;

    /**
     * Returns an empty string when the number dot was never created or is hidden, otherwise the
     * number it shows.
     */
    public String getIndicatorNumber() {
        return isIndicatorNumberVisible() ? numberDot.getDotNumber() : "";
    }

    /**
     * Only hides the layer; the view is kept and reused by setIconLayer.
     */
    public void hideIconLayerSafely() {
        if (iconLayer != null) {
            iconLayer.setVisibility(View.GONE);
        }
    }

    /**
     * These queries pass false, so checking visibility never adds a badge view, and a dot that was
     * never created counts as not visible.
     */
    public boolean isIndicatorCustomVisible() {
        ImageView dot = getOrCreateCustomDot(false);
        return dot != null && dot.getVisibility() == View.VISIBLE;
    }

    public boolean isIndicatorNewVisible() {
        ImageView dot = getOrCreateNewDot(false);
        return dot != null && dot.getVisibility() == View.VISIBLE;
    }

    public boolean isIndicatorNumberVisible() {
        StringDotView dot = getOrCreateNumberDot(false);
        return dot != null && dot.getVisibility() == View.VISIBLE;
    }

    /**
     * Creates the new dot if needed and shows it. The other badges are hidden only if they exist,
     * since they are fetched without forcing creation.
     */
    public void showIndicatorNew() {
        ImageView newDot = getOrCreateNewDot(true);
        ImageView customDot = getOrCreateCustomDot(false);
        StringDotView numberDot = getOrCreateNumberDot(false);

        newDot.setVisibility(VISIBLE);
        if (customDot != null) {
            customDot.setVisibility(GONE);
        }
        if (numberDot != null) {
            numberDot.setVisibility(GONE);
        }
    }

    /**
     * Returns false only when there is no context. Otherwise it inflates the layer once with
     * IndicatorInflaterFactory, using this view as parent with attachToRoot false so the layout
     * params are generated for it, then adds it manually. It returns true even when the layer
     * already existed.
     */
    public boolean genIconLayerSafely() {
        boolean showed = false;
        Context ctx = getContext();
        if (ctx != null) {
            if (iconLayer == null) {
                iconLayer = (HSImageView) IndicatorInflaterFactory.createLayoutInflater(ctx)
                        .inflate(R.layout.bu9, this, false);
                addView(iconLayer);
            }
            showed = true;
        }
        return showed;
    }

    /**
     * Hides whichever badges exist without creating any.
     */
    public void hideIndicators() {
        ImageView newDot = getOrCreateNewDot(false);
        ImageView customDot = getOrCreateCustomDot(false);
        StringDotView numberDot = getOrCreateNumberDot(false);

        if (newDot != null) {
            newDot.setVisibility(GONE);
        }
        if (customDot != null) {
            // Re-applies the default top-right layout to the custom dot, dropping any margins and
            // 16dp size set by showIndicatorCustomWithMargins. In the non-i18n build this gives a
            // 4dp right margin, while getOrCreateCustomDot starts with 0.
            layoutTopRight(customDot);
            customDot.setVisibility(GONE);
        }
        if (numberDot != null) {
            numberDot.setVisibility(GONE);
        }
    }

    public TabIndicatorView(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Sets the drawable without changing visibility, unlike setIcon(int).
     */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setText(int resid) {
        labelView.setText(resid);
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setText(CharSequence text) {
        labelView.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        labelView.setTextColor(color);
    }

    /**
     * Anchors a badge to the parent's top-right corner, 6dp from the top and 12dp (i18n) or 4dp
     * from the right. Above API 17 the end margin and ALIGN_PARENT_END are also set, so
     * right-to-left layouts place it at the end.
     */
    private void layoutTopRight(ImageView iv) {
        LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int right = AppInfo.I18N ? 12 : 4;
        rl.setMargins(0, ResourceUtils.dp2Px(6), ResourceUtils.dp2Px(right), 0);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (Build.VERSION.SDK_INT > 17) {
            rl.setMarginEnd(ResourceUtils.dp2Px(right));
            rl.addRule(ALIGN_PARENT_END);
        }
        iv.setLayoutParams(rl);
    }

    /**
     * Shows the new dot with a different background when drawable is positive. The background
     * stays on the reused view, so later showIndicatorNew calls show it too.
     */
    public void changeNewIndicatorWithCustom(int drawable) {
        ImageView redDot = getOrCreateNewDot(true);
        ImageView iv = getOrCreateCustomDot(false);
        StringDotView dv = getOrCreateNumberDot(false);

        if (drawable > 0) {
            redDot.setBackgroundResource(drawable);
        }
        redDot.setVisibility(VISIBLE);
        if (iv != null) {
            iv.setVisibility(GONE);
        }
        if (dv != null) {
            dv.setVisibility(GONE);
        }
    }

    /**
     * A positive id loads the drawable through the application context and shows the icon. Zero or
     * a negative id hides it, which is how createIndicator handles tabs without an icon.
     */
    public void setIcon(int drawable) {
        if (drawable > 0) {
            iconView.setImageDrawable(
                    getContext().getApplicationContext().getResources().getDrawable(drawable));
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * A non-positive drawableId shows the custom dot with whatever image it already has.
     */
    public void showIndicatorCustom(int drawableId) {
        ImageView newDot = getOrCreateNewDot(false);
        ImageView iv = getOrCreateCustomDot(true);
        StringDotView dv = getOrCreateNumberDot(false);

        iv.setVisibility(VISIBLE);
        if (drawableId > 0) {
            iv.setImageResource(drawableId);
        }
        if (newDot != null) {
            newDot.setVisibility(GONE);
        }
        if (dv != null) {
            dv.setVisibility(GONE);
        }
    }

    /**
     * Margins are raw pixels passed straight through, while the size is fixed at 16dp converted by
     * dp2Px. The cast holds because the custom dot only ever receives RelativeLayout params in
     * this class. On Jelly Bean MR1 and later the end margin is also set to rightMargin, for
     * right-to-left layouts.
     */
    public void showIndicatorCustomWithMargins(int drawableId,int leftMargin,int topMargin,int rightMargin,int bottomMargin) {
        ImageView newDot = getOrCreateNewDot(false);
        ImageView iv = getOrCreateCustomDot(true);
        StringDotView dv = getOrCreateNumberDot(false);

        RelativeLayout.LayoutParams lp = (LayoutParams) iv.getLayoutParams();
        lp.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        lp.height = ResourceUtils.dp2Px(16);
        lp.width = ResourceUtils.dp2Px(16);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginEnd(rightMargin);
        }
        iv.setLayoutParams(lp);
        iv.setVisibility(VISIBLE);
        if (drawableId > 0) {
            iv.setImageResource(drawableId);
        }
        if (newDot != null) {
            newDot.setVisibility(GONE);
        }
        if (dv != null) {
            dv.setVisibility(GONE);
        }
    }

    /**
     * Shows the number dot with the given text, and hides the other badges if they exist.
     */
    public void showIndicatorNumber(String value) {
        ImageView newDot = getOrCreateNewDot(false);
        ImageView iv = getOrCreateCustomDot(false);
        StringDotView dv = getOrCreateNumberDot(true);

        dv.setVisibility(VISIBLE);
        dv.setDotNumber(value);
        if (newDot != null) {
            newDot.setVisibility(GONE);
        }
        if (iv != null) {
            iv.setVisibility(GONE);
        }
    }

    /**
     * Returns the existing dot, or null when none exists and forceCreate is false. A new dot is
     * 6x6dp and starts GONE. In the i18n build it sits to the right of the R.id.flr container, 4dp
     * down; otherwise it aligns to the container's top-right corner with -2dp margins, so it
     * overhangs that corner by 2dp.
     */
    private ImageView getOrCreateNewDot(boolean forceCreate) {
        if (this.newDot == null && forceCreate) {
            ImageView newDot = new ImageView(getContext());
            newDot.setId(R.id.f9g);
            newDot.setBackgroundResource(R.drawable.c2y);
            newDot.setVisibility(GONE);
            LayoutParams lp;
            lp = new LayoutParams(ResourceUtils.dp2Px(6), ResourceUtils.dp2Px(6));
            if (AppConfig2.IS_I18N) {
                lp.setMargins(0, ResourceUtils.dp2Px(4), 0, 0);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.flr);
                if (Build.VERSION.SDK_INT > 17) {
                    lp.addRule(END_OF, R.id.flr);
                }
            } else {
                lp.setMargins(0, ResourceUtils.dp2Px(-2), ResourceUtils.dp2Px(-2), 0);
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.flr);
                lp.addRule(RelativeLayout.ALIGN_TOP, R.id.flr);
                if (Build.VERSION.SDK_INT > 17) {
                    lp.setMarginEnd(ResourceUtils.dp2Px(-2));
                    lp.addRule(ALIGN_END, R.id.flr);
                }
            }
            addView(newDot, lp);
            this.newDot = newDot;
        }
        return this.newDot;
    }

    /**
     * Creates a wrap-content image pinned to the parent's top-right, 6dp from the top and 12dp
     * (i18n) or 0 from the right, with end alignment added above API 17.
     */
    private ImageView getOrCreateCustomDot(boolean forceCreate) {
        if (this.customDot == null && forceCreate) {
            ImageView iv = new ImageView(getContext());
            iv.setId(R.id.f9e);
            iv.setVisibility(GONE);
            LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            int right = AppInfo.I18N ? 12 : 0;
            rl.setMargins(0, ResourceUtils.dp2Px(6), ResourceUtils.dp2Px(right), 0);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (Build.VERSION.SDK_INT > 17) {
                rl.setMarginEnd(ResourceUtils.dp2Px(right));
                rl.addRule(ALIGN_PARENT_END);
            }
            addView(iv, rl);
            this.customDot = iv;
        }
        return this.customDot;
    }

    /**
     * A 22x16dp dot placed above and to the right of the R.id.flr container, then pulled back over
     * it by negative margins. In the i18n build the start and bottom margins are -16dp; otherwise
     * start is -6dp and bottom is -10dp.
     */
    private StringDotView getOrCreateNumberDot(boolean forceCreate) {
        if (this.numberDot == null && forceCreate) {
            StringDotView numberDot = new StringDotView(getContext());
            numberDot.setId(R.id.f9i);
            numberDot.setBackgroundResource(R.drawable.cq6);
            numberDot.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(ResourceUtils.dp2Px(22), ResourceUtils.dp2Px(16));
            lp.addRule(RelativeLayout.ABOVE, R.id.flr);
            int right = AppConfig2.IS_I18N ? -16 : -6;
            right = ResourceUtils.dp2Px(right);
            lp.setMargins(right, 0, 0, AppConfig2.IS_I18N ? ResourceUtils.dp2Px(-16) : ResourceUtils.dp2Px(-10));
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.flr);
            if (Build.VERSION.SDK_INT > 17) {
                lp.setMarginStart(right);
                lp.addRule(END_OF, R.id.flr);
            }
            addView(numberDot, lp);
            this.numberDot = numberDot;
        }
        return this.numberDot;
    }

    /**
     * Builds the centred container first, because the badges position themselves relative to its
     * id. The icon is 32dp square when MainTabIconConfig.userNewIcon() holds, otherwise
     * wrap-content; in that same case the label is hidden.
     */
    private void initLayout(Context context) {
        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setId(R.id.flr);
        tabLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tabLayout, rl);

        ImageView iconView = new ImageView(context);
        iconView.setId(R.id.f9f);
        LinearLayout.LayoutParams lp = null;
        if (MainTabIconConfig.userNewIcon()) {
            lp = new LinearLayout.LayoutParams(ResourceUtils.dp2Px(32), ResourceUtils.dp2Px(32));
        } else {
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        tabLayout.addView(iconView, lp);
        this.iconView = iconView;

        TextView labelView = new TextView(context);
        labelView.setId(R.id.f9k);
        // The label starts with the colour state list that updateScrollProgress restores at
        // progress 0, at 16sp, and in fake bold outside the i18n build.
        labelView.setTextColor(context.getResources().getColorStateList(R.color.eb));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        tabLayout.addView(labelView, lp);
        this.labelView = labelView;
        if (MainTabIconConfig.userNewIcon()) {
            labelView.setVisibility(View.GONE);
        }
        if (!AppConfig2.IS_I18N) {
            labelView.getPaint().setFakeBoldText(true);
        }
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Shows the layer and binds the image with a placeholder loaded from placeHolderResID through
     * the application context. Nothing happens when there is no context.
     */
    public void setIconLayer(final ImageModel imageModel, int placeHolderResID) {
        if (genIconLayerSafely()) {
            iconLayer.setVisibility(VISIBLE);
            Drawable placeHolder = getContext()
                    .getApplicationContext()
                    .getResources()
                    .getDrawable(placeHolderResID);
            FrescoImages.bindImage(iconLayer, imageModel, placeHolder, null);
        }
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }
}
