/*
 * With no ActivityManager the memory class is taken as 64 MB, and the heap limit caps it. Example:
 * memory class 256 MB, heap limit 512 MB, divisor 6 gives 268435456 / 6 = 44739242 bytes.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

/**
 * The decoded-bitmap memory cache: the app's memory class divided by FRESCO_MAX_MEMORY_DIVISOR,
 * holding at most FRESCO_MAX_CACHE_ITEM_COUNT bitmaps.
 */
public class BitmapCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private static final int MB = 1024 * 1024;

    private final Context context;
    private final ActivityManager activityManager;

    public BitmapCacheParamsSupplier(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxSize = getMaxCacheSize();
        // Falls back to 256 entries when the setting is unset, and never allows fewer than 16.
        int maxEntries = Math.max(16, valueOr(CoreSettingKeys.FRESCO_MAX_CACHE_ITEM_COUNT.getValue(), 256));
        // In order: total bytes, entry count, eviction-queue bytes, eviction-queue entries and
        // largest single bitmap. The eviction queue and any one bitmap are each limited to a
        // quarter of the cache, and the eviction queue has no entry limit.
        return new MemoryCacheParams(maxSize, maxEntries, maxSize / 4, Integer.MAX_VALUE, maxSize / 4);
    }

    private int getMaxCacheSize() {
        int memoryClassMb = activityManager == null ? 64 : activityManager.getMemoryClass();
        long available = Math.min((long) memoryClassMb * MB, Runtime.getRuntime().maxMemory());
        // Clamping to at least 1 keeps a zero or negative setting from dividing by zero or giving
        // a negative size.
        int divisor = Math.max(1, valueOr(CoreSettingKeys.FRESCO_MAX_MEMORY_DIVISOR.getValue(), 6));
        return (int) Math.min(Integer.MAX_VALUE, available / divisor);
    }

    private static int valueOr(Integer value, int fallback) {
        return value == null ? fallback : value;
    }
}
