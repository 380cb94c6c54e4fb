/*
 * Horizontal row of share icons built once from XML attributes. The is_share_img attribute picks
 * which list ShareItemProvider supplies, and each item becomes a padded, fixed-size ImageView
 * tagged with its app name. Weighted spaces between icons spread them across the width. Clicks are
 * turned back into the tagged app name and passed to the registered listener.
 */
package com.alvabex.feature.fantasy.widget.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;

import java.util.List;

public class ShareLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Read from attributes when the view is constructed; changing these fields later does not
     * resize icons that already exist.
     */
    public int shareIconSize;
    public int shareIconPadding;
    public boolean isShareImg;

    private ShareItemClickListener shareItemClickListener;

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public ShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);

    }

    /**
     * Defaults are 56dp for icon size and 14dp for padding when the attributes are absent.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.shareLayout);
        int defaultPadding = (int) UIUtils.dip2Px(context, 14);
        int defaultSize = (int) UIUtils.dip2Px(context, 56);
        shareIconSize = (int) ta.getDimension(R.styleable.shareLayout_share_icon_size, defaultSize);
        shareIconPadding = (int) ta.getDimension(R.styleable.shareLayout_share_icon_padding, defaultPadding);
        isShareImg = ta.getBoolean(R.styleable.shareLayout_is_share_img, false);
        List<ShareItem> mShareItems;
        if (isShareImg){
            mShareItems = ShareItemProvider.getImageShareItemList();
        } else {
            mShareItems = ShareItemProvider.getShareItemList();
        }
        // A null or empty list leaves the layout with no children.
        if (mShareItems != null && mShareItems.size() > 0) {
            int size = mShareItems.size();
            for (int i = 0; i < mShareItems.size(); i++) {
                ShareItem shareItem = mShareItems.get(i);
                ImageView shareIv = new ImageView(context);
                shareIv.setBackgroundResource(R.drawable.bg_fantasy_share_item);
                LayoutParams lp = new LayoutParams(shareIconSize, shareIconSize);
                shareIv.setPadding(shareIconPadding, shareIconPadding, shareIconPadding, shareIconPadding);
                shareIv.setLayoutParams(lp);
                shareIv.setScaleType(ImageView.ScaleType.FIT_XY);
                // The tag carries the app name that onClick sends to the listener.
                shareIv.setTag(shareItem.getAppName());
                shareIv.setImageResource(shareItem.getIconResId());
                shareIv.setOnClickListener(this);
                addView(shareIv);

                // Spaces go only between icons: 3 items give icon, space, icon, space, icon.
                if (i != (size - 1)){
                    addView(getSpaceView());
                }
            }
        }
        // The TypedArray is recycled only after all attribute reads, including the ones needed
        // while building the icons.
        ta.recycle();
    }

    private Space getSpaceView() {
        Space space = new Space(getContext());
        // Zero width with weight 1 makes all spaces share the leftover width equally.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        space.setLayoutParams(lp);
        return space;
    }

    /**
     * 设置分享项点击监听
     */
    public void setOnShareItemClickListener(ShareItemClickListener l){
        // Passing null stops click reporting; clicks made before a listener is set are dropped.
        this.shareItemClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (shareItemClickListener != null) {
            // Every clickable child is an icon from initFromAttributes, so the tag is always the
            // item's app name string.
            shareItemClickListener.onShareItemClick((String)v.getTag());
        }
    }
}
