/*
 * Inflates a layout either through a generated per-layout inflater looked up by id in
 * InflaterRegistry or through a standard LayoutInflater as fallback. Remote settings decide which
 * path is used. init copies the master switch into enable and into PushRecheckDialogConfig.
 * getFeedView and getDetailView each pass their own sub-flag to getViewInner, which tries the
 * registry only when enable and that flag are both true. Any null result from the registry path
 * falls back to XML inflation, so a view is always returned.
 */
package com.ss.android.ugc.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.by.inflate_lib.InflaterRegistry
import com.by.inflate_lib.PushRecheckDialogConfig
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.setting.LowDeviceOptSettingKeys
import com.ss.android.ugc.core.setting.QualitySettingKeys

object Xml2Code {
    /**
     * Starts true and is overwritten by init; it is read on every inflation, so a later change
     * affects the next call.
     */
    var enable = true

    private fun x2cOpen(): Boolean {
        // A missing config counts as off.
        return LowDeviceOptSettingKeys.X2C_CONFIG.value?.switch ?: false
    }

    private fun detailX2cOpt(): Boolean {
        // Needs both the master switch and the detail flag; a null config yields false.
        return LowDeviceOptSettingKeys.X2C_CONFIG.value?.let { it.switch && it.detailOpt }
                ?: false
    }

    private fun feedX2cOpt(): Boolean {
        return LowDeviceOptSettingKeys.X2C_CONFIG.value?.let { it.switch && it.feedOpt } ?: false
    }

    fun init() {
        enable = x2cOpen()
        PushRecheckDialogConfig.toggleSwitch(enable)
    }

    fun getFeedView(context: Context, layoutId: Int, container: ViewGroup): View {
        // Feed views are never attached to the container, and the fallback path always builds a
        // fresh inflater.
        return getViewInner(context, null, layoutId, container, feedX2cOpt(), false, "")
    }

    @Suppress("UNUSED_PARAMETER")
    private operator fun get(
        context: Context,
        layoutId: Int,
        container: ViewGroup?,
        prefix: String
    ): View? {
        if (enable) {
            val inflater = InflaterRegistry.get(layoutId)
            var view: View? = null
            // A layout id with no registered inflater, or any throw from the generated inflater,
            // leaves the view null, so the caller falls back to XML inflation.
            if (inflater != null) {
                try {
                    view = inflater.inflate(context, container, false)
                } catch (e: Throwable) {
                }
            }
            return view
        }
        return null
    }

    @JvmStatic
    fun getDetailView(
        context: Context,
        inflater: LayoutInflater?,
        layoutId: Int,
        container: ViewGroup?,
        attachToRoot: Boolean = false
    ): View {
        return getViewInner(context, inflater, layoutId, container, detailX2cOpt(), attachToRoot, "")
    }

    private fun getViewInner(
        context: Context,
        inflater: LayoutInflater?,
        layoutId: Int,
        container: ViewGroup?,
        x2cInflate: Boolean,
        attachToRoot: Boolean = false,
        prefix: String
    ): View {
        var view: View? = null
        if (enable && x2cInflate) {
            view = get(context, layoutId, container, prefix)
        }
        // The caller's inflater is preferred, otherwise one is created per call. attachToRoot
        // applies only on this fallback path, because the registry path always inflates detached.
        return view
                ?: (inflater
                        ?: LayoutInflaterHook.createInflater(context)).inflate(
                layoutId,
                container,
                attachToRoot
        )
    }

    // Uses the async inflater when the layout inflater hook setting is on.
    private object LayoutInflaterHook {
        fun createInflater(context: Context): LayoutInflater {
            // A failure reading the setting is treated as off.
            val hookInflater: Boolean = try {
                QualitySettingKeys.HOOK_LAYOUT_INFLATER.value
            } catch (ignored: Throwable) {
                false
            }
            return if (hookInflater)
                LifecycleAsyncInflater.PrefixedLayoutInflater(context)
            else
                LayoutInflater.from(context)
        }
    }
}
