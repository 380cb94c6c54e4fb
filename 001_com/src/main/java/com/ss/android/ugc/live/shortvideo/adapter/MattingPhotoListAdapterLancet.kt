package com.ss.android.ugc.live.shortvideo.adapter

import android.content.Context
import android.view.LayoutInflater

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.setting.QualitySettingKeys

object MattingPhotoListAdapterLancet {
    // Uses the lifecycle inflater when the layout inflater hook setting is on; a failing lookup counts as off.
    @JvmStatic
    fun from(c: Context?): LayoutInflater {
        val hookLayoutInflater: Boolean =
                try {
                    // The setting is read on every call, so a change applies to the next
                    // inflation.
                    QualitySettingKeys.HOOK_LAYOUT_INFLATER.value
                } catch (t: Throwable) {
                    false
                }
        return if (hookLayoutInflater) {
            LifecycleAsyncInflater.PrefixedLayoutInflater(c)
        } else {
            LayoutInflater.from(c)
        }
    }
}
