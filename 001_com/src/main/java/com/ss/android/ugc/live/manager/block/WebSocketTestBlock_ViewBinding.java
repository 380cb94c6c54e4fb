/*
 * ButterKnife binding for WebSocketTestBlock: R.id.gmg becomes textView, and R.id.gm_ calls
 * onClickDesc through a debouncing listener. unbind clears both.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class WebSocketTestBlock_ViewBinding implements Unbinder {
    private WebSocketTestBlock target;
    private View clickView;

    public WebSocketTestBlock_ViewBinding(final WebSocketTestBlock target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        // The click target is stored only so its listener can be removed in unbind;
        // findRequiredView throws if the layout lacks the id.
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
        WebSocketTestBlock target = this.target;
        // Once target has been set to null by a first unbind, any further call throws.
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
