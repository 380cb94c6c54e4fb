/*
 * Wraps a PoiVideoListFragment as a mutable property reference bound to that fragment, letting a
 * KMutableProperty0 holder read or replace its videoScrollPlayManager.
 */
package com.ss.android.ugc.live.detail.poi

import com.ss.android.ugc.live.community.playback.ScrollPlayController
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The constructor argument is the PoiVideoListFragment that becomes the bound receiver for every
 * get and set.
 */
internal class PoiVideoListFragmentSetUserVisibleHint1(mVideoScrollPlayManager: PoiVideoListFragment) : MutablePropertyReference0(mVideoScrollPlayManager) {

    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).getVideoScrollPlayManager()
    }

    /**
     * The value is cast to a non-null ScrollPlayController before the setter runs, so null or
     * another type throws and nothing is stored.
     */
    public override fun set(value: Any?) {
        (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).setVideoScrollPlayManager(value as ScrollPlayController)
    }

    public override val name: String
        get() {
            return "videoScrollPlayManager"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.PoiVideoListFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getVideoScrollPlayManager()Lcom/ss/android/ugc/live/community/video/VideoScrollPlayManager;"
    }
}
