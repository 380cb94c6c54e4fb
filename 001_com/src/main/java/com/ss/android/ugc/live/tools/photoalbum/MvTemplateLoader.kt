/*
 * Contract for fetching a single MV template effect through an EffectManager and reporting to the
 * given listener, and for preloading a list of TemplateModels.
 */
package com.ss.android.ugc.live.tools.photoalbum

import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.model.TemplateModel

interface MvTemplateLoader {
    fun downLoadMvTemplate(effectManager: EffectManager, effect: Effect?, iEffectListener: IFetchEffectListener)
    fun preLoadMvTemplate(list: ArrayList<TemplateModel>, effectManager: EffectManager)
}
