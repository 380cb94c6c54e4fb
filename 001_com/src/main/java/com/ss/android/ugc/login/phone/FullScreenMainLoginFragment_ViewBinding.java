/*
 * Binds the login fragment's views and click handlers when constructed and clears them on unbind.
 * The constructor finds the platform view and four clickable views in the source view, assigns the
 * fragment's fields, attaches listeners that call the fragment's handlers, and reads the avatar
 * size dimension. Each clicked view is kept so unbind can detach its listener later.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.login.ui.widget.PlatformView;

public class FullScreenMainLoginFragment_ViewBinding implements Unbinder {
    private FullScreenMainLoginFragment fragment;

    /**
     * Despite their names these hold the bound views, not listeners, so unbind can clear each
     * view's click listener.
     */
    private View  feedbackClickListener;
    private View  termsClickListener;
    private View  privacyClickListener;
    private View  communityClickListener;

    /**
     * The source view must contain every id looked up here; a missing one makes the required
     * lookup throw.
     */
    public FullScreenMainLoginFragment_ViewBinding(final FullScreenMainLoginFragment fragment, View source) {
        this.fragment = fragment;

        fragment.platformView = Utils.findRequiredViewAsType(source, R.id.fod, "field 'platformView'", PlatformView.class);
        View view = Utils.findRequiredView(source, R.id.evc, "field 'feedback' and method 'gotoFeedback'");
        fragment.feedback = view;
        feedbackClickListener = view;
        // The debouncing listener ignores taps that arrive too close together, so a quick double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.gotoFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.gm1, "method 'termsPolicy'");
        termsClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.termsPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.g1k, "method 'privacyPolicy'");
        privacyClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.privacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ej8, "method 'communityPolicy'");
        communityClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.communityPolicy();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // The dimension is converted to whole pixels for the current display density.
        fragment.avatarSize = resources.getDimensionPixelSize(R.dimen.ic);
    }

    @Override
    public void unbind() {
        // The fragment reference is cleared first, so a second unbind call hits the exception
        // before touching the already nulled fields.
        FullScreenMainLoginFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.platformView = null;
        fragment.feedback = null;

        feedbackClickListener.setOnClickListener(null);
        feedbackClickListener = null;
        termsClickListener.setOnClickListener(null);
        termsClickListener = null;
        privacyClickListener.setOnClickListener(null);
        privacyClickListener = null;
        communityClickListener.setOnClickListener(null);
        communityClickListener = null;
    }
}
