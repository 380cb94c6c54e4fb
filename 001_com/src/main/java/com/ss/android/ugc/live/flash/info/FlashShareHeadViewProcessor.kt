/*
 * Contract that returns an optional header view for a share dialog, built from the activity, media
 * and a string map.
 */
package com.ss.android.ugc.live.flash.info

import android.support.v4.app.FragmentActivity
import android.view.View
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.share.ShareDialog2

interface FlashShareHeadViewProcessor {
    fun provideShareFlashHeadViewProcessor(activity: FragmentActivity, shareDialog: ShareDialog2?, media: Media, mockMap: MutableMap<String, String>): View?
}
