/*
 * Connects EasterEggFragment to its inflated layout by looking up each required view by id and
 * storing it in the fragment's fields. It also attaches debounced click listeners to four views:
 * the close view calls onCloseClick, while the web interceptor, the GIF view and a separate click
 * area call onGifClick. The clickable views are also kept here, so unbind can detach their
 * listeners after it clears the fragment's fields. The constructor must run after inflation, and
 * unbind may run only once.
 */
package com.ss.android.ugc.live.search.easteregg.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.HSImageView;

public class EasterEggFragment_ViewBinding implements Unbinder {

    private EasterEggFragment target;

    private View closeClickView;

    private View interceptorClickView;

    private View gifClickView;

    private View gifClickAreaView;

    public EasterEggFragment_ViewBinding(final EasterEggFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field.
        target.maskView = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.eql, "field 'maskView'");
        View view = Utils.findRequiredView(source,
                com.ss.android.ugc.boom.R.id.eqi, "field 'closeView' and method 'onCloseClick'");
        target.closeView = view;
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        target.easterEggWebView = Utils
                .findRequiredView(source, com.ss.android.ugc.boom.R.id.eqm, "field 'easterEggWebView'");
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.eqn,
                "field 'webViewInterceptorView' and method 'onGifClick'");
        target.webViewInterceptorView = view;
        interceptorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGifClick();
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.eqk,
                "field 'easterEggGifView' and method 'onGifClick'");
        // castView checks that the GIF view is an HSImageView before assigning it.
        target.easterEggGifView = Utils.castView(view,
                com.ss.android.ugc.boom.R.id.eqk, "field 'easterEggGifView'", HSImageView.class);
        gifClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGifClick();
            }
        });
        view = Utils
                .findRequiredView(source, com.ss.android.ugc.boom.R.id.eqj, "method 'onGifClick'");
        gifClickAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGifClick();
            }
        });
    }

    @Override
    public void unbind() {
        EasterEggFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        target.maskView = null;
        target.closeView = null;
        target.easterEggWebView = null;
        target.webViewInterceptorView = null;
        target.easterEggGifView = null;

        closeClickView.setOnClickListener(null);
        closeClickView = null;
        interceptorClickView.setOnClickListener(null);
        interceptorClickView = null;
        gifClickView.setOnClickListener(null);
        gifClickView = null;
        gifClickAreaView.setOnClickListener(null);
        gifClickAreaView = null;
    }
}
