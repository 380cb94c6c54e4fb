/*
 * Sets the share dialog's title from the d2_ string, formatted with the user's shortId. The title
 * bar block adds it only when sharing someone else's profile.
 */
package com.ss.android.ugc.live.profile.newprofile

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.utils.ResourceUtils

import io.reactivex.functions.Consumer

internal  class ShareTitleConsumer(private val user:IUser ) : Consumer<ShareDialog2> {
    override fun accept(shareDialog: ShareDialog2) {
        shareDialog.setTitle(ResourceUtils.getString(R.string.d2_, user.shortId))
    }

}
