/*
 * Helpers for PagingAdapter. They build a layout inflater chosen by a quality setting, and they
 * register or unregister RecyclerView observers on the adapter's DataObservable. On each of these
 * paths any Throwable is swallowed.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AdapterUtils {
    /**
     * If the setting cannot be read, enable stays false and the plain LayoutInflater.from(context)
     * is returned.
     */
    static LayoutInflater createInflater(Context context) {
        boolean enable = false;
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        if (enable) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }

    /**
     * android.database.Observable throws for null, duplicate or unknown observers. Those errors
     * are swallowed here, so a repeated register or a stray unregister does nothing.
     */
    static void registerDataObserver(PagingAdapter.DataObservable dataObservable, Object object) {
        try {
            dataObservable.registerObserver(object);
        } catch (Throwable ignored) {

        }
    }

    static void unregisterDataObserver(PagingAdapter.DataObservable dataObservable, Object object) {
        try {
            dataObservable.unregisterObserver(object);
        } catch (Throwable ignored) {

        }
    }
}
