/*
 * Wires PopupPNGDialog's views after inflation. It looks up three required views, stores two of
 * them in the dialog's fields and attaches debouncing click listeners that call tryCancel or
 * onAction. unbind() undoes all of it and may run only once.
 */
package com.ss.android.ugc.live.popup.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class PopupPNGDialog_ViewBinding implements Unbinder {
    private PopupPNGDialog target;
    private View           cancelButtonView;
    private View           backgroundView;
    private View           imageView;

    @UiThread
    public PopupPNGDialog_ViewBinding(final PopupPNGDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, so the layout must contain all three
        // views.
        view = Utils.findRequiredView(source, R.id.ed4, "field 'cancelButton' and method 'tryCancel'");
        target.cancelButton = Utils.castView(view, R.id.ed4, "field 'cancelButton'", HSImageView.class);
        cancelButtonView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so one double tap cannot act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e76, "field 'background' and method 'onAction'");
        target.background = Utils.castView(view, R.id.e76, "field 'background'", ImageView.class);
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction();
            }
        });
        // This view has no field in the dialog; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.fy2, "method 'tryCancel'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PopupPNGDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind fail with the exception above instead of
        // touching views that were already cleared.
        this.target = null;

        target.cancelButton = null;
        target.background = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        backgroundView.setOnClickListener(null);
        backgroundView = null;

        imageView.setOnClickListener(null);
        imageView = null;
    }
}
