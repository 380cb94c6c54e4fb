/*
 * Binds and releases AdWebDialogFragment's close-button view: the constructor looks it up as a
 * required view in the inflated root, and unbind sets it to null, throwing IllegalStateException
 * on a second call.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdWebDialogFragment_ViewBinding implements Unbinder {
    private AdWebDialogFragment target;

    public AdWebDialogFragment_ViewBinding(AdWebDialogFragment target, View source) {
        this.target = target;

        target.mCloseView = Utils.findRequiredView(source, R.id.h7y, "field 'mCloseView'");
    }

    @Override
    public void unbind() {
        AdWebDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseView = null;
    }
}
