/*
 * Connects the block's view fields and two click handlers to views in its inflated layout,
 * following ButterKnife's binding pattern. The constructor looks up each required view, failing
 * with the quoted field description if one is missing, and keeps the two clickable views so unbind
 * can detach their listeners. Clicks go through debouncing listeners to onWatchAllRec and
 * onQueryRecFrame. unbind nulls every field and may run only once.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileAboutRecBlock_ViewBinding implements Unbinder {
    private UserProfileAboutRecBlock target;

    private View view2131498331;
    private View view2131496399;

    @Override
    public void unbind() {
        UserProfileAboutRecBlock target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecListView = null;
        target.mWatchAllRecUserBtn = null;
        target.mQueryRecUserBtn = null;
        target.mRecProgress = null;
        target.mAboutRecLayout = null;
        target.mRecBtnLayout = null;

        // Clearing the listeners stops these views from holding the block through the anonymous
        // click classes.
        view2131498331.setOnClickListener(null);
        view2131498331 = null;
        view2131496399.setOnClickListener(null);
        view2131496399 = null;
    }

    public UserProfileAboutRecBlock_ViewBinding(final UserProfileAboutRecBlock target, View source) {
        this.target = target;

        target.mRecListView = Utils.findRequiredViewAsType(source, R.id.g5a, "field 'mRecListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.h7j, "field 'mWatchAllRecUserBtn' and method 'onWatchAllRec'");
        target.mWatchAllRecUserBtn = Utils.castView(view, R.id.h7j, "field 'mWatchAllRecUserBtn'", TextView.class);
        view2131498331 = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the first
        // one is handled, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWatchAllRec();
            }
        });
        // These two views get no click handling here; the frame around the arrow receives the
        // taps.
        target.mQueryRecUserBtn = Utils.findRequiredViewAsType(source, R.id.g3i, "field 'mQueryRecUserBtn'", ImageView.class);
        target.mRecProgress = Utils.findRequiredViewAsType(source, R.id.g3h, "field 'mRecProgress'", ProgressBar.class);
        target.mAboutRecLayout = Utils.findRequiredViewAsType(source, R.id.e0b, "field 'mAboutRecLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.g3g, "field 'mRecBtnLayout' and method 'onQueryRecFrame'");
        target.mRecBtnLayout = Utils.castView(view, R.id.g3g, "field 'mRecBtnLayout'", FrameLayout.class);
        view2131496399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQueryRecFrame();
            }
        });
    }
}
