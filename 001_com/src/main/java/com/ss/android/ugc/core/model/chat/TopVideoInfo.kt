/*
 * Keeps only the cover images of a list of videos so they can be parcelled and later turned back
 * into VideoModel objects. convertFromVideo reduces each VideoModel to an ItemCoverInfo, and
 * convertToVideo builds new VideoModel instances that hold just those covers, so no other video
 * field survives the round trip.
 */
package com.ss.android.ugc.core.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.core.model.media.VideoModel

data class TopVideoInfo(
    val covers: List<ItemCoverInfo>?
): Parcelable{
    /**
     * When writeTypedList was given a null covers list, createTypedArrayList reads back null, so
     * null survives parcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ItemCoverInfo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(covers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopVideoInfo> {
            override fun createFromParcel(parcel: Parcel): TopVideoInfo {
                return TopVideoInfo(parcel)
            }

            override fun newArray(size: Int): Array<TopVideoInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Null and empty input both give TopVideoInfo(null), never an empty list; two videos give
         * two covers in the same order.
         */
        fun convertFromVideo(videos : List<VideoModel>?) : TopVideoInfo {
            videos?.let {
                if (videos.isEmpty()) {
                    return TopVideoInfo(null)
                }
                val list = arrayListOf<ItemCoverInfo>()
                videos.forEach {
                    list.add(ItemCoverInfo(it.coverModel))
                }
                return TopVideoInfo(list)
            }
            return TopVideoInfo(null)
        }

        /**
         * Returns null for null or empty covers, so the !! calls below cannot fail.
         */
        fun convertToVideo(topVideos: TopVideoInfo?) : List<VideoModel>? {
            if (topVideos?.covers.isNullOrEmpty()) {
                return null
            }
            val list = arrayListOf<VideoModel>()
            topVideos!!.covers!!.forEach {
                val vi = VideoModel()
                vi.coverModel = it.cover
                list.add(vi)
            }
            return list
        }
    }

}
