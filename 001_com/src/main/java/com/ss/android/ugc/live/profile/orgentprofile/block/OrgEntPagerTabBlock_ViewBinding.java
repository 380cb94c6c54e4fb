/*
 * ButterKnife binding for OrgEntPagerTabBlock. The constructor looks up each view by id in the
 * inflated source, casts it where the field needs a subtype, and attaches a click listener that
 * calls the tab's select method. The nine clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears every target field and may run only once.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntPagerTabBlock_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private OrgEntPagerTabBlock target;

    /**
     * This field and the eight below are kept only so unbind can remove their listeners. The tabs
     * container gets no listener, so it is not stored.
     */
    private View memberContainerView;
    private View memberIvView;
    private View memberCountView;
    private View videoCountView;
    private View videoIvView;
    private View videoContainerView;
    private View likeContainerView;
    private View likeIvView;
    private View likeCountView;

    public OrgEntPagerTabBlock_ViewBinding(final OrgEntPagerTabBlock target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field in its message, when the id is absent from the
        // source view.
        target.mTabsContainer = Utils.findRequiredView(source, R.id.fxl, "field 'mTabsContainer'");
        View view;
        // The member container, icon and count all call selectMember, so a tap anywhere in the
        // group selects the member page.
        view = Utils.findRequiredView(source, R.id.fpt, "field 'mMemberContainer' and method 'selectMember'");
        target.mMemberContainer = view;
        memberContainerView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.fcj, "field 'mMemberIv' and method 'selectMember'");
        // castView throws, naming the field, if the view found under this id is not an ImageView.
        target.mMemberIv = Utils.castView(view, R.id.fcj, "field 'mMemberIv'", ImageView.class);
        memberIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.fpu, "field 'mMemberCount' and method 'selectMember'");
        target.mMemberCount = Utils.castView(view, R.id.fpu, "field 'mMemberCount'", TextView.class);
        memberCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectMember();
            }
        });
        // The video container, icon and count all call selectPublish.
        view = Utils.findRequiredView(source, R.id.h4o, "field 'mVideoContainer' and method 'selectPublish'");
        target.mVideoContainer = view;
        videoContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPublish();
            }
        });
        view = Utils.findRequiredView(source, R.id.fe9, "field 'mVideoIv' and method 'selectPublish'");
        target.mVideoIv = Utils.castView(view, R.id.fe9, "field 'mVideoIv'", ImageView.class);
        videoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPublish();
            }
        });
        view = Utils.findRequiredView(source, R.id.h4s, "field 'mVideoCount' and method 'selectPublish'");
        // The count must be a TextView, because the block sets its text, color and typeface.
        target.mVideoCount = Utils.castView(view, R.id.h4s, "field 'mVideoCount'", TextView.class);
        videoCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPublish();
            }
        });
        // The like container, icon and count all call selectLike.
        view = Utils.findRequiredView(source, R.id.fhb, "field 'mLikeContainer' and method 'selectLike'");
        target.mLikeContainer = view;
        likeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.fc9, "field 'mLikeIv' and method 'selectLike'");
        target.mLikeIv = Utils.castView(view, R.id.fc9, "field 'mLikeIv'", ImageView.class);
        likeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.fhc, "field 'mLikeCount' and method 'selectLike'");
        target.mLikeCount = Utils.castView(view, R.id.fhc, "field 'mLikeCount'", TextView.class);
        likeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectLike();
            }
        });
    }

    @Override
    public void unbind() {
        OrgEntPagerTabBlock target = this.target;
        // A second unbind fails here instead of dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call to unbind is detected.
        this.target = null;

        // Nulling the block's fields drops its references into the view hierarchy.
        target.mTabsContainer = null;
        target.mMemberContainer = null;
        target.mMemberIv = null;
        target.mMemberCount = null;
        target.mVideoContainer = null;
        target.mVideoIv = null;
        target.mVideoCount = null;
        target.mLikeContainer = null;
        target.mLikeIv = null;
        target.mLikeCount = null;

        // Listeners are removed so the views no longer reference the block; each stored view is
        // then released.
        memberContainerView.setOnClickListener(null);
        memberContainerView = null;
        memberIvView.setOnClickListener(null);
        memberIvView = null;
        memberCountView.setOnClickListener(null);
        memberCountView = null;
        videoCountView.setOnClickListener(null);
        videoCountView = null;
        videoIvView.setOnClickListener(null);
        videoIvView = null;
        videoContainerView.setOnClickListener(null);
        videoContainerView = null;
        likeContainerView.setOnClickListener(null);
        likeContainerView = null;
        likeIvView.setOnClickListener(null);
        likeIvView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
    }
}
