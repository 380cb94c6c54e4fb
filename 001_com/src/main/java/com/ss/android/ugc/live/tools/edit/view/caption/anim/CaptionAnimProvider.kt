/*
 * Singleton that loads the "caption-anim" effect channel through EffectManager and turns each
 * returned effect into a CaptionAnim kept in `anims`. loadRemoteCaptionAnims picks a remote or
 * cached fetch based on network state and the force flag. A non-empty response clears and rebuilds
 * the list through dealWithDownload, then calls mOnLoadOverListener. dealWithDownload also starts
 * a download for every effect. Download results reach an index-based item listener through
 * EffectDownloadListener, but the list-building path passes null, so those results are dropped.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.anim

import com.bytedance.common.utility.Lists
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.CaptionAnim
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

class CaptionAnimProvider private constructor(){

    /**
     * Read once when the singleton is built; if it is null, loading and downloading silently do
     * nothing.
     */
    val effectManager: EffectManager? = ShortVideoEffectManager.inst().getEffectManager()

    /**
     * Holds the result of the last non-empty response; a null or empty response leaves the
     * previous contents untouched.
     */
    val anims = ArrayList<CaptionAnim>()

    var mOnLoadOverListener: LoadOverListener? = null

    /**
     * JvmOverloads gives Java callers a no-argument overload that uses the default of false.
     */
    @JvmOverloads
    fun loadRemoteCaptionAnims(forceFromCache: Boolean = false) {
        effectManager?.let {manager ->
            var listener = object : CusFetchEffectChannelListener() {
                override fun onSuccess(response: EffectChannelResponse?) {
                    // Returning early also skips onLoadOver, so a listener gets no signal for an
                    // empty channel.
                    if (response == null || Lists.isEmpty(response.allCategoryEffects)) {
                        return
                    }
                    // Cleared before refilling so repeated loads replace the list rather than
                    // append duplicates.
                    anims.clear()
                    dealWithDownload(response)
                    mOnLoadOverListener?.onLoadOver()
                }

                override fun onFail(e: ExceptionResult) {
                    // A failed remote fetch falls back to the cached list
                    if (loadRemote) manager.fetchEffectListFromCache("caption-anim", report(false))
                }
            }
            // A remote fetch needs both a network and forceFromCache false; for example,
            // forceFromCache true reads the cache even when online.
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !forceFromCache) {
                manager.fetchEffectList("caption-anim", false, listener.report(true))
            } else {
                manager.fetchEffectListFromCache("caption-anim", listener.report(false))
            }
        }
    }

    /**
     * Builds into a local list and adds it to `anims` in one step at the end.
     */
    fun dealWithDownload(response: EffectChannelResponse) {
        val temp = ArrayList<CaptionAnim>()
        for (i in 0 until response.getAllCategoryEffects().size) {
            val effect = response.getAllCategoryEffects().get(i)
            val captionAnim = CaptionAnim(effect)
            // The preview image is expected inside the unzip folder, e.g. unzipPath "/x/y" gives
            // "/x/y/single.png".
            captionAnim.path = effect.unzipPath + "/single.png"
            captionAnim.dir = effect.unzipPath
            // The download starts before the item is listed, and the null listener means its
            // outcome is not reported here.
            downloadEffect(captionAnim, i, null)
            temp.add(captionAnim)
        }
        anims.addAll(temp)
    }


    /**
     * No-op when offline or when the anim has no effect; no failure callback fires in that case.
     */
    fun downloadEffect(captionAnim: CaptionAnim,
                       indexInAll: Int,
                       listener: FilterEffectProvider.EffectItemDownLoadListener?) {
        if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && captionAnim.effect != null) {
            effectManager?.fetchEffect(captionAnim.effect, EffectDownloadListener(
                    listener, indexInAll))
        }
    }

    /**
     * Maps fetch callbacks to the item listener by position; onStart is ignored.
     */
    private class EffectDownloadListener(private val listener: FilterEffectProvider.EffectItemDownLoadListener?,
                                         private val indexInAll: Int) : IFetchEffectListener {
        override fun onStart(effect: Effect) {
        }

        override fun onSuccess(effect: Effect) {
            listener?.onDownLoadedSuccess(indexInAll)

        }

        override fun onFail(effect: Effect?, e: ExceptionResult) {
            listener?.onDownLoadedFailure(indexInAll)
        }
    }

    companion object {
        /**
         * Lazily created under a lock, so every caller shares the one instance the private
         * constructor allows.
         */
        val instance : CaptionAnimProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CaptionAnimProvider()
        }
    }
}
