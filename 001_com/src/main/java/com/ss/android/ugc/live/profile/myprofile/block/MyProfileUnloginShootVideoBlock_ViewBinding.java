/*
 * Binds the R.id.gfk view to the block's shootVideo field and routes its clicks to
 * handleGuideClick. unbind clears the field and the listener and refuses a second call.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileUnloginShootVideoBlock_ViewBinding implements Unbinder {
    private MyProfileUnloginShootVideoBlock target;

    private View shootVideoView;

    public MyProfileUnloginShootVideoBlock_ViewBinding(final MyProfileUnloginShootVideoBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gfk, "field 'shootVideo' and method 'handleGuideClick'");
        target.shootVideo = view;
        shootVideoView = view;
        // This click debouncing comes on top of the 1000 ms double-click check inside
        // handleGuideClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleGuideClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileUnloginShootVideoBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared through a local copy of target, because this.target is nulled first
        // to mark the binding as cleared.
        target.shootVideo = null;

        shootVideoView.setOnClickListener(null);
        shootVideoView = null;
    }
}
