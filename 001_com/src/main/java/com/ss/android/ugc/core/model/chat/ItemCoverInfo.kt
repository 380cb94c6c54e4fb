/*
 * Wraps one ImageModel cover so it can be written to an Android Parcel; TopVideoInfo parcels lists
 * of these and rebuilds them through CREATOR.
 */
package com.ss.android.ugc.core.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.core.model.ImageModel

data class ItemCoverInfo(
    val cover: ImageModel
) : Parcelable{
    /**
     * Reads the cover with ImageModel's class loader, and the !! throws if the parcel holds null
     * there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageModel::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cover, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCoverInfo> {
            override fun createFromParcel(parcel: Parcel): ItemCoverInfo {
                return ItemCoverInfo(parcel)
            }

            override fun newArray(size: Int): Array<ItemCoverInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
