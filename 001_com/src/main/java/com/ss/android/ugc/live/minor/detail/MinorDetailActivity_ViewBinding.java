/*
 * Binds MinorDetailActivity's viewPager field to the view with id enj. The one-argument
 * constructor searches the window's decor view. unbind clears the field and the stored target, and
 * throws IllegalStateException if called a second time.
 */
package com.ss.android.ugc.live.minor.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.RtlViewPager;

public class MinorDetailActivity_ViewBinding implements Unbinder {
    private MinorDetailActivity target;

    @Override
    public void unbind() {
        MinorDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
    }

    public MinorDetailActivity_ViewBinding(MinorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MinorDetailActivity_ViewBinding(MinorDetailActivity target, View source) {
        this.target = target;
        // Fails with an exception naming field 'viewPager' if the view is missing or not an
        // RtlViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.enj, "field 'viewPager'", RtlViewPager.class);
    }
}
