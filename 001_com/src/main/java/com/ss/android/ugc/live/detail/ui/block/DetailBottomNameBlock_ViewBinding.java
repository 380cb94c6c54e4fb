/*
 * Connects DetailBottomNameBlock to its views with ButterKnife. The constructor finds the avatar,
 * name, follow, mLight and mOrgEntName views, attaches debouncing click listeners that forward to
 * the block's handlers, and reads a pixel size. unbind reverses this by clearing the block's
 * fields and removing the four listeners, and it may run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class DetailBottomNameBlock_ViewBinding implements Unbinder {

    private DetailBottomNameBlock target;
    /**
     * The four views that carry listeners are kept so that unbind can detach their listeners after
     * the block's own fields are nulled.
     */
    private View avatarClickView;
    private View nameClickView;
    private View followClickView;
    private View orgEntClickView;

    @Override
    public void unbind() {
        DetailBottomNameBlock target = this.target;
        // Nulling target first makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mFollowView = null;
        target.mLight = null;
        target.mOrgEntName = null;
        // Clearing each listener stops the view from holding the block through the anonymous
        // listener that captured it.
        avatarClickView.setOnClickListener((View.OnClickListener) null);
        avatarClickView = null;
        nameClickView.setOnClickListener((View.OnClickListener) null);
        nameClickView = null;
        followClickView.setOnClickListener((View.OnClickListener) null);
        followClickView = null;
        orgEntClickView.setOnClickListener((View.OnClickListener) null);
        orgEntClickView = null;
    }

    public DetailBottomNameBlock_ViewBinding(DetailBottomNameBlock target, View source) {
        this.target = target;
        View view =
            Utils.findRequiredView(source, R.id.aby, "field \'mAvatarView\' and method \'onAuthorClick\'");
        target.mAvatarView = Utils.castView(view, R.id.aby, "field \'mAvatarView\'",
            LiveHeadView.class);
        avatarClickView = view;
        // Avatar and name both route to onAuthorClick with the clicked view. ButterKnife's
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fvc,
            "field \'mNameView\' and method \'onAuthorClick\'");
        target.mNameView = Utils.castView(view, R.id.fvc, "field \'mNameView\'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ey5,
            "field \'mFollowView\' and method \'onFollowClick\'");
        target.mFollowView = Utils.castView(view, R.id.ey5, "field \'mFollowView\'", TextView.class);
        followClickView = view;
        // The follow and mOrgEntName handlers take no view argument, so the clicked view is not
        // passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowClick();
            }
        });
        // mLight is bound without a listener, so unbind only nulls it.
        target.mLight = Utils.findRequiredViewAsType(source, R.id.fc8, "field \'mLight\'",
            ImageView.class);
        view = Utils.findRequiredView(source, R.id.fxk,
            "field \'mOrgEntName\' and method \'onClickOrgEnt\'");
        target.mOrgEntName =
            Utils.castView(view, R.id.fxk, "field \'mOrgEntName\'", TextView.class);
        orgEntClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrgEnt();
            }
        });
        // bfr is read once as whole pixels, rounded by getDimensionPixelSize.
        target.size =
            source.getContext().getResources().getDimensionPixelSize(R.dimen.bfr);
    }
}
