/*
 * Contract for the flash send panel: it is set up inside a fragment for one media item and then
 * receives balance animation, follow state and visibility updates. initFlashSendView takes the
 * root view, the container, the autoHide and click-to-hide flags, and a string map.
 */
package com.ss.android.ugc.live.flash.info

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.model.media.Media

/**
 * 闪照发送view
 */
interface FlashSendView {
    fun vigoSendFlashToStrangerEnable(enable: Boolean)

    fun initFlashSendView(
            fragment: Fragment,
            viewModelFactory: ViewModelFactory,
            media: Media,
            rootView: View,
            container: ViewGroup,
            autoHide: Boolean,
            mockMap: MutableMap<String, String>,
            isCanClickToBeHide: Boolean)

    fun showBalanceAnim(delay: Long)

    fun followAuthorStatusChange(isFollow: Boolean, activity: FragmentActivity, media: Media)

    fun changeShowFlagWhileInvisible()
}
