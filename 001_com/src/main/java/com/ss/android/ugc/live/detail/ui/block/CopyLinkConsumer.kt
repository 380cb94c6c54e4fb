/*
 * Handles the permission result for the copy-link share action. When the permission is NORMAL, it
 * asks the block's short-URL view model for a link for the media, wrapped as an "item", using text
 * built from the user's nickname plus a share suffix. It then reports the click to the block. Any
 * other value, including null, does nothing.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.model.share.ShareableMedia
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.share.ShareSuffixHelper
import com.ss.android.ugc.core.utils.ResourceUtils
import io.reactivex.functions.Consumer

@Suppress("FINAL_UPPER_BOUND")
internal class CopyLinkConsumer<T : Media>(private val user: User
                                           , private val media: T
                                           , private val block: DetailVideoChatBottomBlock
) : Consumer<SharePermission> {
    override fun accept(permission: SharePermission?) {
        when (permission) {
            SharePermission.NORMAL -> {
                val shortUrlViewModel = block.shortUrlViewModel
                // If the view model is null, no link is queried, but the click is still reported
                // below.
                if (shortUrlViewModel != null) {
                    // The second format argument is the literal "%s", so that slot stays a
                    // placeholder instead of being filled here.
                    shortUrlViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jwc, user.nickName,
                            "%s") + ShareSuffixHelper.getShareSuffix(), ShareableMedia(media, "item"))
                }
                block.mocShareClick(ShareAction.COPY_LINK, "share")
            }
            else -> {
            }
        }
    }
}
