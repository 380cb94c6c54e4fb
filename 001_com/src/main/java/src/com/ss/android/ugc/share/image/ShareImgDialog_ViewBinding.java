/*
 * Connects ShareImgDialog to its inflated layout. The constructor looks up each required view by
 * id, stores it in the matching dialog field and makes the cancel view call tryCancel. unbind
 * undoes this, clearing those fields and the click listener so the dialog no longer holds the
 * views.
 */
package com.ss.android.ugc.share.image;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.InterceptionFrameLayout;

public class ShareImgDialog_ViewBinding implements Unbinder {
    private ShareImgDialog target;
    private View cancelView;

    /**
     * Only one unbind is allowed; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ShareImgDialog target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.shareTitle = null;
        target2.powerShare = null;
        target2.shareThird = null;
        target2.webContainer = null;
        target2.progress = null;
        target2.loading = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }

    /**
     * findRequiredView throws if an id is missing from source, so the constructor either binds
     * every field or fails.
     */
    public ShareImgDialog_ViewBinding(final ShareImgDialog target2, View source) {
        this.target = target2;
        target2.shareTitle = Utils.findRequiredViewAsType(source, R.id.gfa, "field 'shareTitle'", TextView.class);
        target2.powerShare = Utils.findRequiredView(source, R.id.g10, "field 'powerShare'");
        target2.shareThird = Utils.findRequiredViewAsType(source, R.id.gf_, "field 'shareThird'", RecyclerView.class);
        target2.webContainer = Utils.findRequiredViewAsType(source, R.id.h7w, "field 'webContainer'", InterceptionFrameLayout.class);
        target2.progress = Utils.findRequiredView(source, R.id.g26, "field 'progress'");
        target2.loading = Utils.findRequiredView(source, R.id.fcb, "field 'loading'");
        View view = Utils.findRequiredView(source, R.id.gep, "method 'tryCancel'");
        this.cancelView = view;
        // A debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
        // double tap does not run tryCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.tryCancel();
            }
        });
    }
}
