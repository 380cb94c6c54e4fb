/*
 * Fills MyQrcodeBlock's desc FrameLayout and text view from a source view, and sends clicks on
 * desc to onClickDesc. Lookups throw if a view is missing or of the wrong type. unbind clears both
 * fields and the listener, and may run only once.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyQrcodeBlock_ViewBinding implements Unbinder {
    private MyQrcodeBlock target;

    private View descViewOnClick;

    public MyQrcodeBlock_ViewBinding(final MyQrcodeBlock target, View source) {
        this.target = target;

        View view;
        // One lookup gives both the desc field and the click source; castView then checks that it
        // is a FrameLayout.
        view = Utils.findRequiredView(source, R.id.gm_, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.gm_, "field 'desc'", FrameLayout.class);
        this.descViewOnClick = view;
        // Debounced, so a fast double tap opens the route only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDesc();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        MyQrcodeBlock target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.desc = null;
        target.textView = null;

        // Removing the listener stops later clicks from reaching the block.
        this.descViewOnClick.setOnClickListener(null);
        this.descViewOnClick = null;
    }
}
