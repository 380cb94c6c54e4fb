/*
 * ButterKnife binding for WebTestBlock that assigns textView from R.id.gmg and forwards debounced
 * clicks on R.id.gm_ to onClickDesc; unbind removes both again.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class WebTestBlock_ViewBinding implements Unbinder {
    private WebTestBlock target;
    private View clickView;

    public WebTestBlock_ViewBinding(final WebTestBlock target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        // The click view is remembered so unbind can take its listener off; findRequiredView
        // throws if the id is absent.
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
        WebTestBlock target = this.target;
        // A repeated unbind throws, because target was nulled by the first call.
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
