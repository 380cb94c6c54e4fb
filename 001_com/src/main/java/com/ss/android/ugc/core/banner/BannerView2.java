/*
 * Abstract FrameLayout base for a banner view. Subclasses supply a layout resource id, accept one
 * FeedBanner or a list of them, and start or stop playback. The three constructors only pass their
 * arguments on to FrameLayout.
 */
package com.ss.android.ugc.core.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

public abstract class BannerView2 extends FrameLayout {
    public BannerView2(Context context) {
        super(context);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setBanner(FeedBanner banner);

    public abstract void setBanner(List<FeedBanner> list);

    public abstract void play();

    public abstract void stop();

    public abstract int getLayoutResId();
}
