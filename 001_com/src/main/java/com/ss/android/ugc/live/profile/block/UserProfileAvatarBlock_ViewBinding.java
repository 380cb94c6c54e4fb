/*
 * Binds UserProfileAvatarBlock's two view fields from the inflated layout and routes clicks on the
 * container to onLargeAvatarClick through a debouncing listener. unbind reverses all of this once.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserProfileAvatarBlock_ViewBinding implements Unbinder {
    private UserProfileAvatarBlock target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View containerView;

    public void unbind() {
        UserProfileAvatarBlock target = this.target;
        // The first unbind nulls target, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLargeAvatarContainer = null;
            target.mLargeAvatarView = null;
            this.containerView.setOnClickListener(null);
            this.containerView = null;
        }
    }

    public UserProfileAvatarBlock_ViewBinding(final UserProfileAvatarBlock target, View source) {
        this.target = target;
        // findRequiredView fails if the id is absent; the message names both the field and the
        // click method that share this view.
        View view = Utils.findRequiredView(source, R.id.e6l, "field \'mLargeAvatarContainer\' and method \'onLargeAvatarClick\'");
        target.mLargeAvatarContainer = view;
        this.containerView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onLargeAvatarClick();
            }
        });
        target.mLargeAvatarView = (HSImageView)Utils.findRequiredViewAsType(source, R.id.e6k, "field \'mLargeAvatarView\'", HSImageView.class);
    }
}
