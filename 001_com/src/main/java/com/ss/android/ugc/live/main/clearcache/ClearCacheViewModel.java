/*
 * Decides at most once per process whether to offer the clear-cache prompt, and publishes true
 * through a LiveData when it should. start reads the master flag, then checks the app variant, the
 * show interval and the storage state on the IO scheduler, and delivers a passing result on the
 * main thread; a failing check emits nothing. The interval check shares LAST_SHOW_TIME with
 * ClearCacheDialog, which resets it each time the dialog is shown.
 */
package com.ss.android.ugc.live.main.clearcache;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClearCacheViewModel extends RxViewModel {
    /**
     * Static, so only the first start call in the process subscribes, even across new view model
     * instances; nothing resets it.
     */
    private static boolean hasStarted = false;

    /**
     * Only ever receives true, because the filter passes a flag value only when shouldShowDialog
     * accepts it, which requires the flag to be true.
     */
    private MutableLiveData<Boolean> showClearCacheResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> getShowClearCacheResult() {
        return showClearCacheResult;
    }

    /**
     * 获取可用的内存空间（Mb）
     */
    private long getAvailableSpaceMb() {
        // Two integer divisions truncate, e.g. 1,610,612,736 bytes become 1536 MB.
        return StorageFileUtils.getSDAvailableSize() / 1024 / 1024;
    }

    /**
     * 获取缓存的文件大小（Mb，缓存目录和草稿箱）
     */
    private long getCacheSizeMb() {
        // Each part is truncated separately, so two sources of 900 KB each add up to 0 MB.
        return StorageFileUtils.getCacheSize(ResourceUtils.getContext()) / 1024 / 1024
                + DraftCoverHelper.inst(ResourceUtils.getContext()).getDraftCacheSize() / 1024 / 1024;
    }

    private boolean isStorageLow() {
        if (ClearCacheSettingKeys.RD_SHOW_CLEAR.getValue()) {
            return true;
        }
        // Both conditions must hold, e.g. with the defaults 450 MB free and 320 MB cached passes,
        // but 450 free and 300 cached fails; the cache scan runs only when free space is low.
        return getAvailableSpaceMb() <= ClearCacheSettingKeys.MAX_AVAILABLE_MEMORY_SIZE.getValue()
                && getCacheSizeMb() > ClearCacheSettingKeys.MAX_CACHE_SIZE.getValue();
    }

    /**
     * 是否展示清理缓存弹框：仅海外版，且满足展示间隔与存储条件
     */
    private boolean shouldShowDialog(boolean showClearCacheFlag) {
        if (AppConfig2.IS_I18N) {
            // isIntervalElapsed runs first and may write LAST_SHOW_TIME, and the storage scan runs
            // only if the interval has passed.
            return isIntervalElapsed(showClearCacheFlag) && isStorageLow();
        }
        return false;
    }

    public void start() {
        if (hasStarted) {
            return;
        }
        hasStarted = true;

        // The flag is read on the calling thread when just() builds the source; only the filter
        // runs on the IO scheduler.
        register(Observable.just(ClearCacheSettingKeys.CLEAR_CACHE_SHOW_FLAG.getValue())
                .filter(newShowClearCacheFlag -> shouldShowDialog(newShowClearCacheFlag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showClearCacheResult::setValue));
    }

    /**
     * 判断开关打开、用户未选择不再提示且已到展示间隔；首次调用只记录时间
     */
    private boolean isIntervalElapsed(boolean showClearCacheFlag) {
        if (!showClearCacheFlag || ClearCachePrefs.NOT_SHOW_AGAIN.getValue()) {
            return false;
        }
        boolean isInterval = false;
        // With no stored time, the first check records the current time and returns false, so the
        // earliest prompt comes one full interval later, 10 days by default.
        if (ClearCachePrefs.LAST_SHOW_TIME.getValue() == 0) {
            ClearCachePrefs.LAST_SHOW_TIME.setValue(System.currentTimeMillis());
        } else {
            // Uses >=, so with the default of 10, a gap of exactly 10 days qualifies.
            isInterval =
                    TimeFormatUtils2.getIntervalDay(ClearCachePrefs.LAST_SHOW_TIME.getValue(),
                            System.currentTimeMillis())
                            >= ClearCacheSettingKeys.CLEAR_CACHE_SHOW_INTERVAL.getValue();
        }
        return isInterval;
    }
}
