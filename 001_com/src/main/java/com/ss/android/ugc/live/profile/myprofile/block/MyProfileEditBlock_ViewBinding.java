/*
 * Connects the edit view to MyProfileEditBlock.toEditProfileActivity. No field on the block holds
 * this view, so only a listener is set here, and unbind clears it.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileEditBlock_ViewBinding implements Unbinder {
    private MyProfileEditBlock target;

    /**
     * Kept only so that unbind can remove the listener.
     */
    private View editView;

    public MyProfileEditBlock_ViewBinding(final MyProfileEditBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.equ, "method 'toEditProfileActivity'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toEditProfileActivity();
            }
        });
    }

    @Override
    public void unbind() {
        // There are no block fields to null, so unbind only releases the listener; a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        editView.setOnClickListener(null);
        editView = null;
    }
}
