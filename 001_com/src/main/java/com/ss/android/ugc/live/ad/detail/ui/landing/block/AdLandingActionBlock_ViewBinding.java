/*
 * Connects AdLandingActionBlock to its inflated layout. The constructor looks up the avatar and
 * title views, casts them into the block's fields, and makes a tap on either view call
 * onAuthorClick; unbind undoes all of it.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock_ViewBinding;

public class AdLandingActionBlock_ViewBinding extends BaseVideoAdActionBlock_ViewBinding {
    private AdLandingActionBlock target;
    /**
     * The raw views are kept so unbind can remove their click listeners after the block's fields
     * are cleared.
     */
    private View avatarClickView;
    private View titleClickView;

    @Override
    public void unbind() {
        AdLandingActionBlock target = this.target;
        // A second unbind finds the target already null and throws, so unbind must run only once
        // for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatarView = null;
        target.titleView = null;
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        titleClickView.setOnClickListener(null);
        titleClickView = null;
        super.unbind();
    }

    public AdLandingActionBlock_ViewBinding(final AdLandingActionBlock target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView fails with this description if the id is absent, so both views must
        // exist in the source layout.
        View avatarView = Utils.findRequiredView(source, R.id.e1x, "field 'avatarView' and " +
                "method 'onAuthorClick'");
        target.avatarView = Utils.castView(avatarView, R.id.e1x, "field 'avatarView'", HSImageView.class);
        this.avatarClickView = avatarView;
        // DebouncingOnClickListener ignores taps that come too close together.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorClick();
            }
        });
        View titleView = Utils.findRequiredView(source, R.id.e1z, "field 'titleView' and method 'onAuthorClick'");
        target.titleView = Utils.castView(titleView, R.id.e1z, "field 'titleView'", TextView.class);
        this.titleClickView = titleView;
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorClick();
            }
        });
    }
}
