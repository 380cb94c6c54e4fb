/*
 * Deletes the check picture and the compressed file, and emits true only if both removals succeed;
 * the second removal is skipped when the first fails.
 */
package com.ss.android.chat.message.image.upload

import com.ss.android.ugc.core.utils.StorageFileUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CacheDeleteTask(private val checkPic:String,private val compressPath:String) : SingleOnSubscribe<Boolean> {
    override fun subscribe(it: SingleEmitter<Boolean>) {
        it.onSuccess(StorageFileUtils.removeFile(checkPic) && StorageFileUtils.removeFile(compressPath))
    }

}
