/*
 * Carries the result of checking whether a video can be promoted: a status code, summary and
 * detail texts, and the id of the media being promoted. fastjson fills it from JSON, and
 * Parcelable lets it be passed inside a Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class VideoCheckStatus implements Parcelable {
    /**
     * Status codes read from the status key. Nothing in this class checks them, so any int is
     * stored as is.
     */
    public static final int VIDEO_PROMOTION_STATUS_INVALID = 0;
    public static final int VIDEO_PROMOTION_STATUS_PROMOTING = 1;
    public static final int VIDEO_PROMOTION_STATUS_PROMOTED = 2;
    public static final int VIDEO_PROMOTION_STATUS_PROMOTING_OTHER = 3;
    public static final int VIDEO_PROMOTION_STATUS_NORMAL = 4;
    public static final int VIDEO_PROMOTION_STATUS_VERIFY_FAILED = 5;
    /**
     * Parcelable requires a public static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<VideoCheckStatus> CREATOR = new Creator<VideoCheckStatus>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public VideoCheckStatus createFromParcel(Parcel source) {
            // If a redirect is registered, PatchProxy produces the instance instead of the Parcel
            // constructor.
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 10064, new Class[] { Parcel.class }, VideoCheckStatus.class))
              return (VideoCheckStatus)PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 10064, new Class[] { Parcel.class }, VideoCheckStatus.class);
            return new VideoCheckStatus(source);
        }

        @Override
        public VideoCheckStatus[] newArray(int size) {
            return new VideoCheckStatus[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "status")
    private int status;

    @JSONField(name = "abstract_text")
    private String summary;

    @JSONField(name = "detail_text")
    private String detail;

    /**
     * Read from the item_id key.
     */
    @JSONField(name = "item_id")
    private long promotingMediaId;

    public VideoCheckStatus() {
    }

    /**
     * Reads int, string, string, long, the exact order writeToParcel writes them. Reordering
     * either side shifts every later field and corrupts the values read.
     */
    public VideoCheckStatus(Parcel in) {
        this.status = in.readInt();
        this.summary = in.readString();
        this.detail = in.readString();
        this.promotingMediaId = in.readLong();
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detailText) {
        this.detail = detailText;
    }

    public long getPromotingMediaId() {
        return this.promotingMediaId;
    }

    public void setPromotingMediaId(long promotingMediaId) {
        this.promotingMediaId = promotingMediaId;
    }

    /**
     * Null and empty texts both print as '' so the output never contains null; for example status
     * 4 with no texts gives VideoCheckStatus{status=4, summary='', detail='', promotingMediaId=0}.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10062, new Class[0], String.class)) {
          return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10062, new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("VideoCheckStatus{");
        sb.append("status=").append(this.status);
        sb.append(", summary='");
        sb.append(TextUtils.isEmpty(this.summary) ? "" : this.summary).append('\'');
        sb.append(", detail='");
        sb.append(TextUtils.isEmpty(this.detail) ? "" : this.detail).append('\'');
        sb.append(", promotingMediaId=").append(this.promotingMediaId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 10063, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 10063, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE);
          return;
        }
        // The order here must match the Parcel constructor; flags are not used.
        dest.writeInt(this.status);
        dest.writeString(this.summary);
        dest.writeString(this.detail);
        dest.writeLong(this.promotingMediaId);
    }
}
