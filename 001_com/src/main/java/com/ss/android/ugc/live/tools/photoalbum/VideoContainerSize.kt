/*
 * Parcelable holder for a width and a height as nullable floats, both defaulting to 0f.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.os.Parcel
import android.os.Parcelable

class VideoContainerSize() : Parcelable {
    var width: Float? = 0f
    var height: Float? = 0f
    constructor(parcel: Parcel) : this() {
        // The read order must match writeToParcel, width then height. A value that is not a Float
        // comes back as null.
        width = parcel.readValue(Float::class.java.classLoader) as? Float
        height = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoContainerSize> {

        override fun createFromParcel(parcel: Parcel): VideoContainerSize {
            return VideoContainerSize(parcel)
        }

        override fun newArray(size: Int): Array<VideoContainerSize?> {
            return arrayOfNulls(size)
        }
    }
}
