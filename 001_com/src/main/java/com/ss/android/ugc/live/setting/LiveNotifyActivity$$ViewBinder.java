/*
 * Binds LiveNotifyActivity's two view fields and its back button by looking each id up in source
 * through the ButterKnife Finder. bind fills livePushRecycleView and mStatusView with
 * findRequiredView, so both ids must be present in the layout. It also sends back-button taps to
 * target.onBackClick through a debouncing listener. unbind clears the two fields again. The
 * target's fields are package-private, so this class can assign them directly from the same
 * package.
 */
package com.ss.android.ugc.live.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class LiveNotifyActivity$$ViewBinder<T extends LiveNotifyActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 16203, new Class[]{ButterKnife.Finder.class, LiveNotifyActivity.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 16203, new Class[]{ButterKnife.Finder.class, LiveNotifyActivity.class, Object.class}, Void.TYPE);
            return;
        }
        // castView checks the found view's type, and the id and field description are passed so
        // that a failure can name what went wrong.
        target.livePushRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.live_push_list, "field 'livePushRecycleView'"), R.id.live_push_list, "field 'livePushRecycleView'");
        target.mStatusView = (LoadingStatusView) finder.castView((View) finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'"), R.id.status_view, "field 'mStatusView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // DebouncingOnClickListener drops rapid repeat taps before doClick runs; each accepted
            // tap goes to onBackClick unless a patch takes over.
            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16204, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16204, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick();
                }
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listener set on the back view stays attached
        // to it.
        target.livePushRecycleView = null;
        target.mStatusView = null;
    }
}
