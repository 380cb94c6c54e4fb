/*
 * Loads one page of local photos from the MediaStore image table in the background and publishes
 * the page through LiveData. getLatestTwentyPhotos builds its filter with createSelectStr and
 * queries newest first by _ID using LIMIT and OFFSET. It skips rows whose path is empty or ends in
 * gif, and hands the subscription to the inherited register. The list goes to photoListLiveData
 * and any error to photoListErrorLiveData, both set on the main thread.
 */
package com.ss.android.ugc.live.shortvideo.matting

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair

import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MattingPhotoViewModel: RxViewModel() {

    companion object

    //照片
    var photoListLiveData = MutableLiveData<ArrayList<LocalImage>>()

    //照片错误
    var photoListErrorLiveData = MutableLiveData<Throwable>()

    /**
     * 拼接相册查询条件
     */
    fun createSelectStr(bucketId: String?): Pair<String, Array<String?>> {
        // Each ? is filled by position from the returned array, so clauses and arguments must stay
        // in the same order. Example: bucketId 12 on Android P or later gives bucket_id=?) and
        // (mime_type=? or mime_type=? or mime_type=?, with arguments 12, image/jpeg, image/png,
        // image/heif.
        var mSelectionArg: Array<String?>
        var mSelection: String
        // A null or empty id, or the value all_piv_id, means all albums, so only the MIME filter
        // applies.
        if (TextUtils.isEmpty(bucketId) || bucketId == "all_piv_id") {
            mSelection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            // HEIF is allowed only from Android P on, and it adds one placeholder together with
            // one argument so the counts stay equal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSelection += (" or " + MediaStore.Images.Media.MIME_TYPE + "=?")
                mSelectionArg = arrayOf("image/jpeg", "image/png", "image/heif")
            } else {
                mSelectionArg = arrayOf("image/jpeg", "image/png")
            }
        } else {
            // The text starts with a closing parenthesis and ends without one, so it groups
            // correctly only inside an outer pair, as (bucket_id=?) and (…). The bucket test stays
            // first because it takes the first argument.
            mSelection = MediaStore.Images.Media.BUCKET_ID + "=?) and (" +
                    MediaStore.Images.Media.MIME_TYPE + "=? or " +
                    MediaStore.Images.Media.MIME_TYPE + "=?"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSelection += (" or " + MediaStore.Images.Media.MIME_TYPE + "=?")
                mSelectionArg = arrayOf(bucketId, "image/jpeg", "image/png", "image/heif")
            } else {
                mSelectionArg = arrayOf(bucketId, "image/jpeg", "image/png")
            }
        }
        return Pair(mSelection, mSelectionArg)
    }

    /**
     * 获取最新的n张照片
     */
    fun getLatestTwentyPhotos(context: Context, bucketId: String, limit: Int, offsetBase: Int) {
        // The body runs on the io scheduler because the query blocks.
        register(Observable.create(ObservableOnSubscribe<ArrayList<LocalImage>> {
            val numPhoto = ArrayList<LocalImage>()
            var localImage: LocalImage
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val pair = createSelectStr(bucketId)
            val cursor = context.contentResolver.query(imageUri, null,
                    pair.first, pair.second, MediaStore.Images.Media._ID + " DESC LIMIT " + limit + " OFFSET " + offsetBase)
            // A null cursor still emits an empty list and completes, so observers get an empty
            // page instead of an error.
            if (cursor == null) {
                it.onNext(numPhoto)
                it.onComplete()
                return@ObservableOnSubscribe
            }

            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws on a missing column, and create routes that to
                // onError and so to photoListErrorLiveData.
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                val mimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val imagePath = cursor.getString(pathIndex)
                localImage = LocalImage(cursor.getInt(idIndex).toString(),
                        imagePath,
                        cursor.getLong(dateIndex))
                // getString may return null. The check is case-sensitive and tests only the path's
                // ending.
                if (imagePath.isNullOrEmpty() || imagePath.endsWith("gif")) {
                    continue
                } else {
                    numPhoto.add(localImage)
                }
            }
            try {
                cursor.close()
            } catch (rexp: Throwable) {
                cursor.close()
            }
            it.onNext(numPhoto)
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // observeOn puts this on the main thread, which setting value directly
                    // requires.
                    photoListLiveData.value = it
                }, Consumer {
                    photoListErrorLiveData.value = it
                }))
    }
}
