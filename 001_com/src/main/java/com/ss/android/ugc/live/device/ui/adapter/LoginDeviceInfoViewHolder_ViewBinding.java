/*
 * ButterKnife binding that fills the holder's three TextView fields from the row view and clears
 * them on unbind. findRequiredViewAsType fails if a view is missing or has the wrong type, so the
 * row layout must contain all three ids.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class LoginDeviceInfoViewHolder_ViewBinding implements Unbinder {
    private LoginDeviceInfoViewHolder target;

    public LoginDeviceInfoViewHolder_ViewBinding(LoginDeviceInfoViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.en9, "field 'desc'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gim, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginDeviceInfoViewHolder target = this.target;
        // unbind may run only once; a second call throws because the first call already nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the target reference first makes any repeated unbind fail fast instead of
        // clearing fields again.
        this.target = null;

        target.title = null;
        target.desc = null;
        target.status = null;
    }
}
