/*
 * ButterKnife binding for TopTabViewHolder: it finds the three tab views and two other views, and
 * wires each tab's clicks to the holder's handler through a debouncing listener. The tab views are
 * kept so that unbind can remove their listeners after clearing the holder's fields.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.NumberDotView;

public class TopTabViewHolder_ViewBinding implements Unbinder {
    private TopTabViewHolder target;
    private View inviteView;
    private View scanView;
    private View qrcodeView;

    public TopTabViewHolder_ViewBinding(final TopTabViewHolder target, View source) {
        this.target = target;

        View view;
        // The shared view variable is reused for each tab, so each view is saved to its own field
        // before the next lookup.
        view = Utils.findRequiredView(source, R.id.g_3, "field 'mTabInvite' and method 'onInviteClick'");
        target.mTabInvite = Utils.castView(view, R.id.g_3, "field 'mTabInvite'", RelativeLayout.class);
        inviteView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.g_6, "field 'mTabScan' and method 'onScanClick'");
        target.mTabScan = Utils.castView(view, R.id.g_6, "field 'mTabScan'", RelativeLayout.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.g_5, "field 'mTabQrcode' and method 'onQrcodeClick'");
        target.mTabQrcode = Utils.castView(view, R.id.g_5, "field 'mTabQrcode'", RelativeLayout.class);
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrcodeClick();
            }
        });
        // Each lookup throws if its view is missing, and the divider is kept as a plain View.
        target.mFirstDivider = Utils.findRequiredView(source, R.id.ew8, "field 'mFirstDivider'");
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.g73, "field 'redPoint'", NumberDotView.class);
    }

    @Override
    public void unbind() {
        TopTabViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabInvite = null;
        target.mTabScan = null;
        target.mTabQrcode = null;
        target.mFirstDivider = null;
        target.redPoint = null;

        // Removing the listeners drops their references to the holder.
        inviteView.setOnClickListener(null);
        inviteView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
    }
}
