/*
 * ButterKnife binding that sets the block's textView from R.id.gmg and wires R.id.gm_ to
 * onClickDesc through a debouncing listener; unbind undoes both.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UnlovelyPeopleBlock_ViewBinding implements Unbinder {
    private UnlovelyPeopleBlock target;
    private View clickView;

    public UnlovelyPeopleBlock_ViewBinding(final UnlovelyPeopleBlock target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        // The click view is kept so unbind can remove its listener; findRequiredView throws if the
        // id is missing from the layout.
        this.clickView = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind() {
        UnlovelyPeopleBlock target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textView = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
