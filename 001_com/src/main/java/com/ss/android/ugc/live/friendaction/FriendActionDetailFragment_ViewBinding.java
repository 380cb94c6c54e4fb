/*
 * Butter Knife binding for FriendActionDetailFragment: the constructor looks up the back button,
 * stores it in the fragment and routes its debounced clicks to close. unbind undoes both and may
 * run only once.
 */
package com.ss.android.ugc.live.friendaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class FriendActionDetailFragment_ViewBinding implements Unbinder {

    private FriendActionDetailFragment target;
    private View backBtnView;

    @Override
    public void unbind() {
        FriendActionDetailFragment target = this.target;
        // A second unbind fails here because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.backBtn = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }

    public FriendActionDetailFragment_ViewBinding(final FriendActionDetailFragment target,
        View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ezf, "field 'backBtn' and method 'close'");
        target.backBtn = view;
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }
}
