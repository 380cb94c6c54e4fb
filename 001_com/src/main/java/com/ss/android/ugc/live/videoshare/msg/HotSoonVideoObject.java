/*
 * Carries a local video path as a share message payload that can be passed between components as a
 * Parcelable. checkArgs accepts the object only when videoPath is non-empty, writeToParcel stores
 * that path, and CREATOR rebuilds an instance through the Parcel constructor, which reads it back.
 */
package com.ss.android.ugc.live.videoshare.msg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Video Object
 */
public class HotSoonVideoObject extends HotSoonBaseObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getObjectType() {
        // Fixed type code 1 marks this payload as the video kind.
        return 1;
    }

    @Override
    public boolean checkArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18845, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18845, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // TextUtils.isEmpty is true for both null and "", so either value makes the object
        // invalid.
        return !TextUtils.isEmpty(videoPath);
    }

    /**
     * Video 本地路径
     */
    public String videoPath;

    /**
     * Leaves videoPath null, so checkArgs fails until a path is assigned.
     */
    public HotSoonVideoObject() {
    }

    public static final Parcelable.Creator<HotSoonVideoObject> CREATOR =
            new Parcelable.Creator<HotSoonVideoObject>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public HotSoonVideoObject createFromParcel(Parcel source) {
                    // Unless a patch takes over, each call builds a new object from the parcel's
                    // current read position.
                    return PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 18847, new Class[]{Parcel.class}, HotSoonVideoObject.class) ? (HotSoonVideoObject) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 18847, new Class[]{Parcel.class}, HotSoonVideoObject.class) : new HotSoonVideoObject(source);
                }

                @Override
                public HotSoonVideoObject[] newArray(int size) {
                    // Slots in the new array start out null.
                    return new HotSoonVideoObject[size];
                }
            };

    /**
     * Reads exactly one string; the count and order of reads here must match what writeToParcel
     * writes, or the value read will be wrong.
     */
    public HotSoonVideoObject(Parcel source) {
        videoPath = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18846, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18846, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Counterpart of the single readString in the Parcel constructor.
            dest.writeString(videoPath);
        }
    }
}
