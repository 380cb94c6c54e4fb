/*
 * Connects UserFlashAndTopFollowerCombineBlock's fields to views in its inflated layout and routes
 * taps on its two root views to the block's click handlers. The constructor fills every field and
 * sets both listeners. unbind reverses this once, clearing the fields and listeners so the views
 * no longer hold the block.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;

public class UserFlashAndTopFollowerCombineBlock_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private UserFlashAndTopFollowerCombineBlock target;
    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * block's own fields are nulled.
     */
    private View flashRootView;
    private View topFollowRootView;

    public UserFlashAndTopFollowerCombineBlock_ViewBinding(UserFlashAndTopFollowerCombineBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, using the description string in its
        // message, so a missing view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.fmm, "field 'flashRoot' and method 'onClickFlashRank'");
        target.flashRoot = Utils.castView(view, R.id.fmm, "field 'flashRoot'", ViewGroup.class);
        flashRootView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a rapid double
        // tap opens the rank page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFlashRank();
            }
        });
        // The second root is bound the same way but routes to onClickRank.
        view = Utils.findRequiredView(source, R.id.fmn, "field 'topFollowRoot' and method 'onClickRank'");
        target.topFollowRoot = Utils.castView(view, R.id.fmn, "field 'topFollowRoot'", ViewGroup.class);
        topFollowRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRank();
            }
        });
        // These containers are bound as plain View, since the block only hands them to
        // UserFlashViewCombinHelper.
        target.flashRankHeadIconContainer = Utils.findRequiredView(source, R.id.exd, "field 'flashRankHeadIconContainer'");
        target.topFanIconContainer = Utils.findRequiredView(source, R.id.gpw, "field 'topFanIconContainer'");
        target.title2 = Utils.findRequiredViewAsType(source, R.id.god, "field 'title2'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.goc, "field 'title'", TextView.class);
        target.gitfArrow = Utils.findRequiredViewAsType(source, R.id.f0l, "field 'gitfArrow'", AutoRTLImageView.class);
        target.gitfArrow2 = Utils.findRequiredViewAsType(source, R.id.f0m, "field 'gitfArrow2'", AutoRTLImageView.class);
    }

    @Override
    public void unbind() {
        UserFlashAndTopFollowerCombineBlock target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flashRoot = null;
        target.topFollowRoot = null;
        target.flashRankHeadIconContainer = null;
        target.topFanIconContainer = null;
        target.title2 = null;
        target.title = null;
        target.gitfArrow = null;
        target.gitfArrow2 = null;

        // Listeners are removed last, using the saved references, since the block's own fields are
        // already null.
        flashRootView.setOnClickListener(null);
        flashRootView = null;
        topFollowRootView.setOnClickListener(null);
        topFollowRootView = null;
    }
}
