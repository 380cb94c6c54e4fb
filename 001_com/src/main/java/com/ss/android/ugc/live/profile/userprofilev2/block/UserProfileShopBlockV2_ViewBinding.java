/*
 * Binds UserProfileShopBlockV2's shop title field to the R.id.g24 view and clears it on unbind,
 * which throws IllegalStateException if called a second time.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileShopBlockV2_ViewBinding implements Unbinder {
    private UserProfileShopBlockV2 target;

    public UserProfileShopBlockV2_ViewBinding(UserProfileShopBlockV2 target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a TextView, naming the field from the
        // description string.
        target.shopTitle = Utils.findRequiredViewAsType(source, R.id.g24, "field 'shopTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        UserProfileShopBlockV2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so the guard above catches any later call.
        this.target = null;

        target.shopTitle = null;
    }
}
