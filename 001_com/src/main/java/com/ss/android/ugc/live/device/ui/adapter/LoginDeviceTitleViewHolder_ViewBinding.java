/*
 * ButterKnife binding for the title holder. The constructor looks up the required TextView and
 * assigns it to the holder's text field, and unbind clears both that field and the target
 * reference.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class LoginDeviceTitleViewHolder_ViewBinding implements Unbinder {
    private LoginDeviceTitleViewHolder target;

    public LoginDeviceTitleViewHolder_ViewBinding(LoginDeviceTitleViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginDeviceTitleViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.text = null;
    }
}
