/*
 * Fills MerchantBlock's title view, typed as RedDotTextView, and its description view, and sends
 * clicks on the row view to onCellClick. Lookups throw on missing or mistyped views. unbind clears
 * both fields and the listener, and a second call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class MerchantBlock_ViewBinding implements Unbinder {

    private MerchantBlock target;
    /**
     * Kept only so unbind can remove the row's click listener.
     */
    private View cell;

    public MerchantBlock_ViewBinding(final MerchantBlock target, View source) {
        this.target = target;

        View view;
        // The type check makes sure the title supports setRedDotVisibility.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'titleView'", RedDotTextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'descView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gm_, "method 'onCellClick'");
        this.cell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCellClick();
            }
        });
    }

    @Override
    public void unbind() {
        MerchantBlock target = this.target;
        // Throws on a second unbind, once target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.descView = null;

        // Removing the listener stops the row from calling the block after unbind.
        cell.setOnClickListener(null);
        cell = null;
    }
}
