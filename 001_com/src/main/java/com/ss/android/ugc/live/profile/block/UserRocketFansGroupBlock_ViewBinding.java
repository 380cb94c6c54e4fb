/*
 * Butter Knife binding that finds the required TextView for UserRocketFansGroupBlock's title and
 * clears it on unbind, throwing if unbind runs twice.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserRocketFansGroupBlock_ViewBinding implements Unbinder {
    private UserRocketFansGroupBlock target;

    public UserRocketFansGroupBlock_ViewBinding(UserRocketFansGroupBlock target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.h3b, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        UserRocketFansGroupBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind fail the null check above.
        this.target = null;

        target.title = null;

    }
}
