/*
 * Image view that hosts the view supplied by FoundationDepend and forwards every AvatarView call
 * to it. The inner view is created once in the constructor and kept only if it is an ImageView.
 * Without a usable inner view the wrapper stays empty and all calls do nothing.
 */
package com.alvabex.feature.fantasy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvabex.feature.fantasy.depend.AvatarView;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.FoundationDepend;

/**
 * 包装由FoundationDepend提供的图片view，并将调用转发给它
 */
public class FantasyImageWrapperView extends FrameLayout implements AvatarView {
    /**
     * Null when no FoundationDepend is registered or its view is not an ImageView; every setter
     * checks for this.
     */
    private AvatarView imageView;
    /**
     * Last URL requested, kept to skip repeated loads of the same address.
     */
    private String url;

    public FantasyImageWrapperView(Context context) {
        super(context);
        initImageView(context);
    }


    public FantasyImageWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageView(context);
    }

    public FantasyImageWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initImageView(context);
    }

    private void initImageView(Context context) {
        FoundationDepend foundationDepend = DependManager.getFoundationDepend();
        // getFantasyImageView is only called when a dependency is registered.
        AvatarView newImageView = foundationDepend == null ? null : foundationDepend.getFantasyImageView(context);
        //假定不能是非imageView
        if (newImageView instanceof ImageView) {
            imageView = newImageView;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The inner view fills the wrapper, so the wrapper's own size decides the image size.
            this.addView((ImageView) newImageView, lp);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageResource(int drawableId) {
        if (imageView != null) {
            imageView.setImageResource(drawableId);
        }
    }

    @Override
    public void setPlaceHolderImage(int drawableId) {
        if (imageView != null) {
            imageView.setPlaceHolderImage(drawableId);
        }
    }

    @Override
    public void setRoundAsCircle(boolean rounAsCircle) {
        if (imageView != null) {
            imageView.setRoundAsCircle(rounAsCircle);
        }
    }

    @Override
    public void setUrl(String urlStr) {
        // TextUtils.equals treats two nulls as equal, so a first call with null does nothing; the
        // URL is recorded even when there is no inner view.
        if (!TextUtils.equals(urlStr, url)) {
            url = urlStr;
            if (imageView != null) {
                imageView.setUrl(urlStr);
            }
        }
    }
}
