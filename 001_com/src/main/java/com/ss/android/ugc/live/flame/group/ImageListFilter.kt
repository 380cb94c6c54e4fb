/*
 * Lets an image list through only when it is non-empty and its first item exists with a non-empty
 * file path.
 */
package com.ss.android.ugc.live.flame.group

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import io.reactivex.functions.Predicate

object ImageListFilter : Predicate<List<MediaImageHelper.ImageItem>> {
    override fun test(list: List<MediaImageHelper.ImageItem>): Boolean {
        return !CollectionUtils.isEmpty(list) && list[0] != null && !TextUtils.isEmpty(list[0].filePath)
    }
}
