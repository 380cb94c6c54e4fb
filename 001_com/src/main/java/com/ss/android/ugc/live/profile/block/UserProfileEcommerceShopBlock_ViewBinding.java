/*
 * Binds the icon and title views of UserProfileEcommerceShopBlock and clears them on unbind. There
 * is no click wiring here; the block sets its own listener on its root view.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileEcommerceShopBlock_ViewBinding implements Unbinder {
    private UserProfileEcommerceShopBlock target;

    public void unbind() {
        UserProfileEcommerceShopBlock target = this.target;
        // The first unbind nulls target, so calling it twice throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.icon = null;
            target.title = null;
        }
    }

    public UserProfileEcommerceShopBlock_ViewBinding(UserProfileEcommerceShopBlock target, View source) {
        this.target = target;
        // Each lookup fails if the view is missing or is not of the given type.
        target.icon = (ImageView)Utils.findRequiredViewAsType(source, R.id.g23, "field \'icon\'", ImageView.class);
        target.title = (TextView)Utils.findRequiredViewAsType(source, R.id.g24, "field \'title\'", TextView.class);
    }
}
