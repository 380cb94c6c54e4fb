/*
 * Binds CommunityActivity's views and click handlers from a view tree and clears them again. The
 * one-argument constructor uses the activity window's decor view as the tree. The two-argument one
 * looks up five required views into the activity's fields and wires the picture and video publish
 * buttons. Those two button views are kept here so unbind can detach their listeners. unbind nulls
 * target, so a second call throws.
 */
package com.ss.android.ugc.live.community;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.community.widgets.customviews.NoScrollViewPager;

public class CommunityActivity_ViewBinding implements Unbinder {
    private CommunityActivity target;
    private View publishPicView;
    private View publishVideoView;

    public CommunityActivity_ViewBinding(CommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
        this.target = target;
        // Each required lookup fails instead of returning null when the id is absent, and the
        // quoted text names the field in that failure.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.e4_, "field 'appBarLayout'", AppBarLayout.class);
        target.headerBottomDivider = Utils.findRequiredView(source, R.id.as5, "field 'headerBottomDivider'");
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.gkr, "field 'mTabStrip'", SSPagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.h6k, "field 'viewPager'", NoScrollViewPager.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.azv, "field 'loadingErrorView'", LoadingStatusView.class);
        View view = Utils.findRequiredView(source, R.id.b6r, "method 'onClickPublishPic'");
        this.publishPicView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // fast double tap publishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPublishPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.b6s, "method 'onClickPublishVideo' and method 'onLongClickPublishVideo'");
        this.publishVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPublishVideo();
            }
        });
        // The returned boolean tells Android whether the long press was consumed; when it is true,
        // no click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClickPublishVideo();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.appBarLayout = null;
            target.headerBottomDivider = null;
            target.mTabStrip = null;
            target.viewPager = null;
            target.loadingErrorView = null;
            // Listeners are detached before the references are dropped, so the button views no
            // longer call back into the activity.
            this.publishPicView.setOnClickListener(null);
            this.publishPicView = null;
            this.publishVideoView.setOnClickListener(null);
            this.publishVideoView.setOnLongClickListener(null);
            this.publishVideoView = null;
        }
    }
}
