/*
 * Loads the "font" effect channel through the shared effect manager and turns each effect into a
 * CaptionFont whose typeface is read from the effect's unzipped font.ttf. loadRemoteCaptionFont
 * picks the network or cache path. On a non-empty success, the shared fonts list is cleared and
 * refilled by dealWithFont, and then the registered LoadOverListener is told. downloadEffect
 * fetches one font's files, and FontDownloadListener reloads that font's typeface before reporting
 * the row index back. The singleton holds one fonts list and one listener slot for every caller.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.font

import android.graphics.Typeface
import com.bytedance.common.utility.Lists
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.CaptionFont
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

/**
 * The constructor is private, so the lazily built instance in the companion is the only object,
 * and its fonts list is shared state.
 */
class CaptionFontProvider private constructor() {
    /**
     * Read once when the singleton is built; loadRemoteCaptionFont returns early when it is null.
     */
    val effectManager = ShortVideoEffectManager.inst().effectManager
    val fonts = ArrayList<CaptionFont>()
    /**
     * A single slot, so each new assignment replaces the previous listener.
     */
    var mOnLoadOverListener: LoadOverListener? = null

    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers get the same instance.
         */
        val instance: CaptionFontProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CaptionFontProvider() }
    }

    /**
     * Java callers also get a no-argument overload, which behaves as forceFromCache = false.
     */
    @JvmOverloads
    fun loadRemoteCaptionFont(forceFromCache: Boolean = false) {
        if (effectManager == null) {
            return
        }
        val listener =
                object: CusFetchEffectChannelListener() {
                    override fun onFail(e: ExceptionResult) {
                        // A failed remote fetch falls back to the cached list once
                        if (this.loadRemote) {
                            this@CaptionFontProvider.effectManager.fetchEffectListFromCache("font", this.report(false))
                        }
                    }

                    // A null response or an empty category list leaves the existing fonts
                    // untouched, and no listener is called.
                    override fun onSuccess(response: EffectChannelResponse?) {
                        if (null == response) {
                            return
                        }
                        if (!Lists.isEmpty(response.allCategoryEffects)) {
                            // The list is cleared before it is refilled, so a second successful
                            // load replaces the fonts instead of appending duplicates.
                            this@CaptionFontProvider.fonts.clear()
                            this@CaptionFontProvider.dealWithFont(response.allCategoryEffects)
                            mOnLoadOverListener?.onLoadOver()
                        }
                    }

                }
        // The network is used only when it is reachable and the caller did not force the cache;
        // for example, forceFromCache = true with the network up still reads the cache.
        if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !forceFromCache) {
            effectManager.fetchEffectList("font", false, listener.report(true))
        } else {
            effectManager.fetchEffectListFromCache("font", listener.report(false))
        }
    }

    /**
     * A null effect answers false without asking the manager.
     */
    fun isDownloadEffect(effect: Effect?): Boolean {
        if (effect != null) {
            return effectManager.isEffectDownloaded(effect)
        }
        return false
    }

    fun dealWithFont(effects: List<Effect>) {
        for (effect in effects) {
            val font = CaptionFont()
            font.fontName = effect.name
            // For an effect whose files are not on disk yet, this file is absent, so
            // createFromFile throws and DEFAULT is kept until a download reloads it.
            font.fontPath = effect.unzipPath + "/font.ttf"
            font.effect = effect
            try {
                font.typeface = Typeface.createFromFile(font.fontPath)
            } catch (e: Exception) {
                font.typeface = Typeface.DEFAULT
            }

            fonts.add(font)
        }
    }

    /**
     * Returns silently when offline or when the font has no effect, and in those cases the
     * listener gets neither callback.
     */
    fun downloadEffect(font: CaptionFont, indexInAll: Int, listener: FilterEffectProvider.EffectItemDownLoadListener?) {
        if (!NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            return
        }
        val item = font.effect
        if (item != null) {
            effectManager.fetchEffect(item, FontDownloadListener(font, listener, indexInAll))
        }
    }

    /**
     * Carries the row index so that the caller's listener learns which item finished.
     */
    class FontDownloadListener(private val font: CaptionFont,
                               private val listener: FilterEffectProvider.EffectItemDownLoadListener?,
                               private val index: Int): IFetchEffectListener {

        override fun onStart(effect: Effect) {
        }

        /**
         * The same fontPath is read again now that the files exist, with DEFAULT as the fallback
         * if it still cannot be parsed.
         */
        override fun onSuccess(effect: Effect) {
            try {
                font.typeface = Typeface.createFromFile(font.fontPath)
            } catch (e: Exception) {
                font.typeface = Typeface.DEFAULT
            }
            listener?.onDownLoadedSuccess(index)
        }

        override fun onFail(failedEffect: Effect?, e: ExceptionResult) {
            listener?.onDownLoadedFailure(index)
        }
    }

}
