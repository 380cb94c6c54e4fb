/*
 * ButterKnife binding for UrlTestBlock. It looks up three required views, stores them in the
 * block's fields, and routes clicks on the go button to enterUrlTest through a debouncing
 * listener. unbind clears all three fields and the listener, and a second call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UrlTestBlock_ViewBinding implements Unbinder {
    private UrlTestBlock target;
    private View clickView;

    public UrlTestBlock_ViewBinding(final UrlTestBlock target, View source) {
        this.target = target;
        target.mUrlTestView = Utils.findRequiredView(source, R.id.h27, "field 'mUrlTestView'");
        target.mUrlTestEditText = Utils.findRequiredViewAsType(source, R.id.h26, "field 'mUrlTestEditText'", EditText.class);
        // One view serves as both the mUrlTestGoBtn field and the click target, so it is looked up
        // once and also kept in clickView for unbind.
        View view = Utils.findRequiredView(source, R.id.h24, "field 'mUrlTestGoBtn' and method 'enterUrlTest'");
        target.mUrlTestGoBtn = view;
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view on, matching enterUrlTest's View parameter.
                target.enterUrlTest(view);
            }
        });
    }

    @Override
    public void unbind() {
        UrlTestBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mUrlTestView = null;
            target.mUrlTestEditText = null;
            target.mUrlTestGoBtn = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
