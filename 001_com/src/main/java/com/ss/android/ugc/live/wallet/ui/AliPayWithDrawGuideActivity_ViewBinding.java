/*
 * Connects AliPayWithDrawGuideActivity's view fields and click handlers to views in its layout.
 * The constructor looks up each required view by id and fails at once if one is missing or of the
 * wrong type. It then attaches debouncing click listeners that forward to bindAli, bindMobile and
 * onClick. It keeps the clickable views so unbind can detach their listeners and clear the
 * activity's fields, and a second unbind throws.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.wallet.R;

public class AliPayWithDrawGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private AliPayWithDrawGuideActivity target;

    private View bindAliView;
    private View bindMobileView;
    private View backView;

    @Override
    public void unbind() {
        AliPayWithDrawGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the cleanup so a repeat call hits the check above instead of
        // unbinding twice.
        this.target = null;
        
        target.mTitle = null;
        target.mBindMobileTv = null;
        target.mBindAliTv = null;
        target.mStatusView = null;

        // Listeners are removed as well as the references, because each anonymous listener holds
        // the activity.
        bindAliView.setOnClickListener(null);
        bindAliView = null;
        bindMobileView.setOnClickListener(null);
        bindMobileView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    public AliPayWithDrawGuideActivity_ViewBinding(AliPayWithDrawGuideActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AliPayWithDrawGuideActivity_ViewBinding(final AliPayWithDrawGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBindMobileTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e90, "field 'mBindMobileTv'", TextView.class);
        target.mBindAliTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e8z, "field 'mBindAliTv'", TextView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.giq, "field 'mStatusView'", LoadingStatusView.class);


        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ffu, "method 'bindAli'");
        bindAliView = view;
        // DebouncingOnClickListener drops a click that comes too soon after one it has just
        // handled; this adds to bindAli's own in-progress guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindAli();
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fg8, "method 'bindMobile'");
        bindMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindMobile();
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }
}
