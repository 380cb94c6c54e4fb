/*
 * Fills FashionUITestBlock's text view from a source view and sends clicks on a separate row view
 * to onClickDesc. The constructor throws if either view is missing. unbind may run once, clearing
 * the field and the listener.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FashionUITestBlock_ViewBinding implements Unbinder {
    private FashionUITestBlock target;

    /**
     * The block has no field for this row view; it is kept only so unbind can remove its listener.
     */
    private View descViewOnClick;

    public FashionUITestBlock_ViewBinding(final FashionUITestBlock target, View source) {
        this.target = target;

        View view;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.descViewOnClick = view;
        // Debounced, so a fast double tap starts the test activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDesc();
            }
        });
    }

    @Override public void unbind() {
        FashionUITestBlock target = this.target;
        // A repeated unbind throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        this.descViewOnClick.setOnClickListener(null);
        this.descViewOnClick = null;
    }
}
