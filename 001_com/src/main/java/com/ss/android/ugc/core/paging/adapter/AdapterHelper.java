/*
 * Static helpers for the paging adapter: they pick a layout inflater based on a quality setting,
 * wrap normal-item binding in a trace section, and add or remove RecyclerView observers on the
 * adapter's own observable while swallowing any error.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.content.Context;
import android.support.hook.TraceLancet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AdapterHelper {

    /**
     * Falls back to the plain inflater when the setting is off or reading it throws.
     */
    static LayoutInflater createInflater(Context ctx) {
        boolean useAsync = false;
        try {
            useAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return useAsync ? new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx) : LayoutInflater.from(ctx);
    }

    /**
     * Observable throws on a null or already registered observer, and the error is dropped, so
     * registering the same observer twice leaves a single registration.
     */
    static void registerObserverSafely(PagingAdapter3.DataObservable observable, Object observer) {
        try {
            observable.registerObserver((RecyclerView.AdapterDataObserver) observer);
        } catch (Throwable ignored) {
        }
    }

    public static void traceOnBindNormalViewHolder(PagingAdapter3 adapter, RecyclerView.ViewHolder holder, int pos) {
        // The trace section is named after the holder's class, so each holder type shows up
        // separately.
        TraceLancet.traceBegin(null, "rc_bind_" + holder.getClass().getSimpleName());
        adapter.bindNormalViewHolder(holder, pos);
        TraceLancet.traceEnd();
    }

    static void unregisterObserverSafely(PagingAdapter3.DataObservable observable, Object observer) {
        try {
            observable.unregisterObserver((RecyclerView.AdapterDataObserver) observer);
        } catch (Throwable ignored) {
        }
    }
}
