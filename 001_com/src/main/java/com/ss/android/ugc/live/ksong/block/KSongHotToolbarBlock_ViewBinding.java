/*
 * ButterKnife binding for KSongHotToolbarBlock. The constructor finds the required title TextView
 * and back view in the inflated source and keeps the back view so unbind can detach its listener.
 * Back clicks reach onBack through a DebouncingOnClickListener. unbind clears the target, the
 * title and the listener.
 */
package com.ss.android.ugc.live.ksong.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class KSongHotToolbarBlock_ViewBinding implements Unbinder {
    private KSongHotToolbarBlock target;
    private View view2131493147;

    public KSongHotToolbarBlock_ViewBinding(final KSongHotToolbarBlock target, View source) {
        this.target = target;
        target.title = (TextView) Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onBack'");
        this.view2131493147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        KSongHotToolbarBlock target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
            this.view2131493147.setOnClickListener(null);
            this.view2131493147 = null;
        }
    }
}
