/*
 * A Butter Knife binding finds the view with id R.id.enj under a root view and stores it in the
 * activity's viewPager as a ViewGroup. unbind() clears that reference, and a second call throws.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    public DetailActivity_ViewBinding(DetailActivity target) {
        // When no root is given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.enj, "field 'viewPager'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
    }
}
