/*
 * Starts MV template effect downloads through EffectManager, either as a background prefetch or on
 * request with the caller's listener. A prefetch runs only on Wi-Fi and requests each template
 * effect that is neither downloaded nor downloading. A requested download fails with the same
 * ExceptionResult code for a null effect or no network. It succeeds at once if the effect is
 * already downloaded, and otherwise logs the name and id and passes the caller's listener to
 * fetchEffect.
 */
package com.ss.android.ugc.live.tools.photoalbum

import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider

class MvTemplateDownloader : MvTemplateLoader {
    override fun preLoadMvTemplate(allCategoryEffects: ArrayList<TemplateModel>?, effectManager: EffectManager) {
        if (NetworkUtils.isWifi(EnvUtils.context()) && allCategoryEffects != null) {
            for (templateModel in allCategoryEffects) {
                val effect = templateModel?.effect
                if (effectManager != null && !ToolsSourceProvider.isEffectDownloaded(effectManager, effect)) {
                    // Skipping effects already being fetched avoids starting a second download of
                    // the same effect.
                    if (!effectManager.isEffectDownloading(effect)) {
                        // The listener ignores every callback, so prefetch results and failures
                        // are never reported.
                        effectManager.fetchEffect(effect, NoOpFetchListener())
                    }
                }
            }
        }

    }

    /**
     * Serializes calls on the same instance, so one call's downloaded check and fetch request are
     * not interleaved with another's; an effect already downloaded gets onSuccess without a
     * preceding onStart.
     */
    @Synchronized
    override fun downLoadMvTemplate(effectManager: EffectManager, effect: Effect?, fetchEffectListener: IFetchEffectListener) {
        if (effect == null) {
            val ex = ExceptionResult(17)
            fetchEffectListener.onFail(effect, ex)
            return
        }
        if (ToolsSourceProvider.isEffectDownloaded(effectManager, effect)) {
            fetchEffectListener.onSuccess(effect)
            return
        }
        if (NetworkUtils.isNetworkAvailable(EnvUtils.context())) {
            AlogSubmitter.submitAlog("DOWNLOAD", "download mvTemplate: " + effect.name + " + " + effect.effectId)
            effectManager.fetchEffect(effect, fetchEffectListener)
        } else {
            val ex = ExceptionResult(17)
            fetchEffectListener.onFail(effect, ex)
        }
    }

    private class NoOpFetchListener : IFetchEffectListener {
        override fun onStart(effect: Effect?) {}
        override fun onSuccess(effect: Effect?) {}
        override fun onFail(failedEffect: Effect?, e: ExceptionResult) {}
    }
}
