/*
 * ButterKnife binding in which one required view, R.id.bka, is both the block's CheckedTextView
 * switch and the click target that calls onAdManagerSwitcherClick through a debouncing listener.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileAdManagerBlock_ViewBinding implements Unbinder {
    private UserProfileAdManagerBlock target;
    private View clickView;

    public UserProfileAdManagerBlock_ViewBinding(final UserProfileAdManagerBlock target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.bka, "field 'userProfileAdManagerSwitcher' and method 'onAdManagerSwitcherClick'");
        // castView throws if the found view is not a CheckedTextView, so swapping the widget in
        // the layout fails at bind time.
        target.userProfileAdManagerSwitcher = Utils.castView(view, R.id.bka, "field 'userProfileAdManagerSwitcher'", CheckedTextView.class);
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAdManagerSwitcherClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserProfileAdManagerBlock target = this.target;
        // unbind clears the field and the listener once; a second call throws because target is
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.userProfileAdManagerSwitcher = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
