/*
 * Forwards each client-to-server ad event callback to AdTrackUtils.sendAdsStats, passing the URL
 * list and event data unchanged. The event callbacks never use the view argument and always take
 * their context from ResourceUtils.getContext(). The click flag is true only for click events.
 */
package com.ss.android.ugc.live.adtracker

import android.content.Context
import android.view.View
import com.ss.android.ugc.core.model.ad.SSAdEventData
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.adtracker.utils.AdTrackUtils
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker

class C2SAdTrackerImpl : C2SAdTracker {

    override fun onC2SExpose(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), false, eventData)
    }

    /**
     * This is the only callback that passes true as the click flag; expose and every play variant
     * pass false.
     */
    override fun onC2SClick(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), true, eventData)
    }

    override fun onC2SPlay(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), false, eventData)
    }

    override fun onC2SPlayActively(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), false, eventData)
    }

    override fun onC2SPlayOver(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), false, eventData)
    }

    override fun onC2SPlayEffectively(view: View?, urls: List<String>?, eventData: SSAdEventData?) {
        AdTrackUtils.sendAdsStats(urls, ResourceUtils.getContext(), false, eventData)
    }

    /**
     * Reports the C2S SDK as disabled whatever the settings contain.
     */
    override fun isEnableC2SSDK() = false

    /**
     * Unlike the event callbacks, this passes through the caller's context, which may be null,
     * instead of calling ResourceUtils.getContext().
     */
    override fun sendAdsStats(
        urls: List<String>?,
        context: Context?,
        click: Boolean,
        event: SSAdEventData?
    ) {
        AdTrackUtils.sendAdsStats(urls, context, click, event)
    }
}
