/*
 * ButterKnife binding for NewUserProfileAvatarBlock: the constructor finds the container and the
 * large image view in the inflated layout, stores them on the block and wires a debounced click on
 * the container to onLargeAvatarClick; unbind undoes all of this once.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class NewUserProfileAvatarBlock_ViewBinding implements Unbinder {
    private NewUserProfileAvatarBlock target;
    private View largeAvatarContainerView;

    public NewUserProfileAvatarBlock_ViewBinding(NewUserProfileAvatarBlock target, View source) {
        this.target = target;
        // Throws if the container id is not found, naming the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.large_avatar_container, "field 'mLargeAvatarContainer' and method 'onLargeAvatarClick'");
        target.mLargeAvatarContainer = view;
        this.largeAvatarContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLargeAvatarClick();
            }
        });
        target.mLargeAvatarView = (HSImageView) Utils.findRequiredViewAsType(source, R.id.large_avatar, "field 'mLargeAvatarView'", HSImageView.class);
    }

    @Override
    public void unbind() {
        NewUserProfileAvatarBlock target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLargeAvatarContainer = null;
        target.mLargeAvatarView = null;
        // Removing the listener drops its reference to the block.
        this.largeAvatarContainerView.setOnClickListener(null);
        this.largeAvatarContainerView = null;
    }
}
