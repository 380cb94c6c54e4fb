/*
 * Picks the layout inflater for the image preview pager: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is on, otherwise what
 * PoiImagePagerAdapter.access$600 returns for the context. A failure while reading the setting
 * counts as off.
 */
package com.ss.android.ugc.live.detail.poi;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ImgPreviewLayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean enable = false;
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) { }

        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : PoiImagePagerAdapter.access$600(context);
    }
}
