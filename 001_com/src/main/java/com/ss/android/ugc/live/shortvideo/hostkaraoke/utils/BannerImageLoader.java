/*
 * Supplies the banner widget with rounded, padded Fresco image views and fills each view from a
 * Banner item. The banner library calls createImageView to build each page's view, then
 * displayImage with that page's item. Items that are not Banner leave the view empty.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Banner;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    /**
     * Used for dip conversion and resources instead of the context passed to createImageView, so
     * sizes follow this context's density.
     */
    private Context mContext;

    public BannerImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public ImageView createImageView(Context context) {
        // 圆角
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 12dp of horizontal padding on each side insets the picture from the banner edges; at
        // density 3.0 that is 36px per side.
        imageView.setPadding((int) UIUtils.dip2Px(mContext, 12), 0, (int) UIUtils.dip2Px(mContext, 12), 0);
        RoundingParams params = new RoundingParams();
        params.setCornersRadius(UIUtils.dip2Px(mContext, 8));
        // The 8dp corner rounding lives in the drawee hierarchy, so setting this hierarchy
        // replaces the one the view built by default.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                .setRoundingParams(params)
                .build();
        imageView.setHierarchy(hierarchy);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        if (path instanceof Banner) {
            Banner banner = (Banner) path;
            // Only the first URL in the list is shown, so the image model must be present and its
            // list must hold at least one entry.
            imageView.setImageURI(Uri.parse((String) banner.getImageModel().getUrls().get(0)));
        }
    }
}
