/*
 * Finds the holder's views in the item layout, assigns them to its fields and wires click
 * listeners: the avatar calls onClickHeaderImage, while the name and the video count both call
 * onClickVideoCount. unbind undoes this once, clearing fields and listeners, and a second call
 * throws.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class OrgEntMemberViewHolder_ViewBinding implements Unbinder {
    private OrgEntMemberViewHolder target;

    /**
     * Views that got a listener are kept so unbind can remove those listeners after the fields are
     * cleared.
     */
    private View headViewView;
    private View memberNameView;
    private View videoCountBtnView;

    public OrgEntMemberViewHolder_ViewBinding(final OrgEntMemberViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.f54, "field 'headView' and method 'onClickHeaderImage'");
        target.headView = Utils.castView(view, R.id.f54, "field 'headView'", LiveHeadView.class);
        headViewView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread pass, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClickHeaderImage();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.fq0, "field 'memberName' and method 'onClickVideoCount'");
        target.memberName = Utils.castView(view2, R.id.fq0, "field 'memberName'", TextView.class);
        memberNameView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideoCount();
            }
        });


        // The follow button and the cover container get no listener here; the follow button gets
        // its own callback in bindContent.
        target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
        target.coverContainer = Utils.findRequiredViewAsType(source, R.id.el_, "field 'coverContainer'", LinearLayout.class);

        View view3 = Utils.findRequiredView(source, R.id.h4s, "field 'videoCountBtn' and method 'onClickVideoCount'");
        target.videoCountBtn = Utils.castView(view3, R.id.h4s, "field 'videoCountBtn'", TextView.class);
        videoCountBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideoCount();
            }
        });

        // Collects the three covers in order; findRequiredViewAsType throws if one is absent, so
        // the list holds three views whose order matches the ids handleClick checks.
        target.coverViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ew7, "field 'coverViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.gc1, "field 'coverViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.gms, "field 'coverViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        OrgEntMemberViewHolder target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.headView = null;
            target.memberName = null;
            target.followButton = null;
            target.coverContainer = null;
            target.videoCountBtn = null;
            target.coverViews = null;
            headViewView.setOnClickListener(null);
            this.headViewView = null;
            memberNameView.setOnClickListener(null);
            this.memberNameView = null;
            videoCountBtnView.setOnClickListener(null);
            this.videoCountBtnView = null;
        }
    }
}
