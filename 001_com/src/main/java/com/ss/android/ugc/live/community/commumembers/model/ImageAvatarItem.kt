/*
 * Image-bearing avatar; its type getter returns itemType, the same value that is handed to the
 * base class.
 */
package com.ss.android.ugc.live.community.commumembers.model

import com.ss.android.ugc.core.model.ImageModel

class ImageAvatarItem(val imageModel: ImageModel?, private val itemType : Int) : AvatarItem(itemType) {
    override val type: Int
        get() = itemType
}
