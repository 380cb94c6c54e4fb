/*
 * Supplies the banner widget's ImageLoader with rounded, padded drawee views and fills them from
 * Banner models. createImageView builds each page view, and displayImage later loads the banner's
 * first image URL into it; a path object of any other type leaves the view unchanged.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    private Context mContext;

    public BannerImageLoader(Context context) {
        mContext = context;
    }


    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding and corner radius are converted from dp using the context given to the
        // constructor, not the one passed in: 12dp on each side and 8dp corners.
        imageView.setPadding((int) UIUtils.dip2Px(mContext, 12), 0, (int) UIUtils.dip2Px(mContext, 12), 0);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(UIUtils.dip2Px(mContext, 8));
        imageView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                .setRoundingParams(roundingParams)
                .build());
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
     if (path instanceof Banner){
         imageView.setImageURI(Uri.parse(((Banner) path).getImageModel().getUrls().get(0)));

     }
    }
}
