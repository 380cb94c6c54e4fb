/*
 * Connects an ABTestPreferenceActivity to its layout through ButterKnife. bind finds the title and
 * right-text views and stores them in the activity's mTitle and mReset fields. It also adds
 * debounced click listeners that send taps on the right-text and back views to onRightTextClick
 * and onBackClick. unbind clears the two view fields but leaves the listeners on the views. bind
 * and each listener first ask the Robust PatchProxy whether a patch is installed for them and, if
 * so, run the patch instead of their own body.
 */
package com.ss.android.ugc.live.setting;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class ABTestPreferenceActivity$$ViewBinder<T extends com.ss.android.ugc.live.setting.ABTestPreferenceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // When a patch takes over bind, none of the lookups below run, so the activity's view
        // fields stay null unless the patch fills them.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 16089, new Class[]{butterknife.ButterKnife.Finder.class, com.ss.android.ugc.live.setting.ABTestPreferenceActivity.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 16089, new Class[]{butterknife.ButterKnife.Finder.class, com.ss.android.ugc.live.setting.ABTestPreferenceActivity.class, Object.class}, Void.TYPE);
            return;
        }
        View view;
        // findRequiredView throws when the id is missing from source; the quoted description is
        // used only in that error message.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.right_text, "field 'mReset' and method 'onRightTextClick'");
        target.mReset = finder.<TextView>castView(view, R.id.right_text, "field 'mReset'");
        // One view is both the mReset field and the click target for onRightTextClick; debouncing
        // drops taps that come too soon after one already handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16090, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16090, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onRightTextClick(v);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16091, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16091, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick(v);
                }
            }
        });
    }

    /**
     * Nulls both fields set in bind; the listeners stay attached to their views, and unlike bind
     * this method has no patch check.
     */
    public void unbind(T target) {
        target.mTitle = null;
        target.mReset = null;
    }
}
