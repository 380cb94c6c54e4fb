/*
 * Fills UpgradeDialog's four view fields from its inflated layout and wires the upgrade button and
 * close icon to the dialog's click methods. ButterKnife.bind(this, view) in
 * UpgradeDialog.onCreateView reaches this binder. unbind clears the same four fields.
 */
package com.ss.android.ugc.live.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class UpgradeDialog$$ViewBinder<T extends UpgradeDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Robust patch hook; when a patch is registered, bind and the click handlers run it instead of
     * their bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 18211, new Class[]{ButterKnife.Finder.class, UpgradeDialog.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 18211, new Class[]{ButterKnife.Finder.class, UpgradeDialog.class, Object.class}, Void.TYPE);
        } else {
            // findRequiredView fails with an error naming the field if the layout lacks the id,
            // and castView checks that the view has the field's type.
            target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
            target.content = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'content'"), R.id.tv_content, "field 'content'");
            // One lookup serves both the field and the click listener; the description names both
            // for the error message.
            View view = (View)finder.findRequiredView(source, R.id.tv_upgrade_btn, "field 'upgradeBtn' and method 'onClickUpgrade'");
            target.upgradeBtn = (TextView)finder.castView(view, R.id.tv_upgrade_btn, "field 'upgradeBtn'");
            // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap calls
            // onClickUpgrade once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18212, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18212, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.onClickUpgrade();
                    }

                }
            });
            // The local view is reused for the close icon, which gets the same lookup, cast and
            // debounced forwarding to onClickClose.
            view = (View)finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClickClose'");
            target.close = (ImageView)finder.castView(view, R.id.close, "field 'close'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18213, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18213, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.onClickClose();
                    }

                }
            });
        }
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and still hold the dialog.
     */
    public void unbind(T target) {
        target.title = null;
        target.content = null;
        target.upgradeBtn = null;
        target.close = null;
    }
}
