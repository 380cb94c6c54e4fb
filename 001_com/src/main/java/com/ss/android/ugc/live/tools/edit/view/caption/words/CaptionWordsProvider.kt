/*
 * Loads the words effect channel and keeps its effects as a shuffled list of CaptionWord. One
 * lazily created instance is shared. A caller sets mOnLoadOverListener and then calls
 * loadRemoteCaptionWords, which fetches remotely when the network is up and otherwise reads the
 * cache. A non-empty response replaces words and then notifies the listener; an empty or null
 * response leaves words as they were and sends no notice.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.words

import com.bytedance.common.utility.Lists
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.CaptionWord
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

import java.util.Collections

import kotlin.LazyThreadSafetyMode

class CaptionWordsProvider private constructor() {

    companion object{
        /**
         * SYNCHRONIZED lazy init means concurrent first calls to instance still build only one
         * provider.
         */
        private val INSTANCE: CaptionWordsProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CaptionWordsProvider() }
        val instance: CaptionWordsProvider
            get() = INSTANCE
    }

    val effectManager = ShortVideoEffectManager.inst().effectManager
    val words = ArrayList<CaptionWord>()
    var mOnLoadOverListener:LoadOverListener?=null


    @JvmOverloads
    fun loadRemoteCaptionWords(forceFromCache: Boolean = false) {
        // With no effect manager the call does nothing, and the listener is never told.
        effectManager?.let {
            val fetchListener = object : CusFetchEffectChannelListener() {
                override fun onSuccess(response: EffectChannelResponse?) {
                    response?.let {
                        if (!Lists.isEmpty(it.allCategoryEffects)) {
                            words.clear()
                            val list = ArrayList<CaptionWord>()
                            for (effect in it.allCategoryEffects) {
                                list.add(CaptionWord(effect))
                            }
                            words.addAll(list)
                            // The list is shuffled in place after each successful load, so the
                            // same effects can come back in a different order and an index chosen
                            // earlier may then point to another word.
                            Collections.shuffle(words)
                            mOnLoadOverListener?.onLoadOver()
                        }

                    }
                }

                override fun onFail(result: ExceptionResult) {
                    // a failed remote fetch falls back to the cached list
                    if (loadRemote) {
                        it.fetchEffectListFromCache("words", report(false))
                    }
                }

            }

            // forceFromCache = true skips the network check and reads the cache directly.
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !forceFromCache) {
                it.fetchEffectList("words", false, fetchListener.report(true))
            } else {
                it.fetchEffectListFromCache("words", fetchListener.report(false))
            }
        }
    }
}
