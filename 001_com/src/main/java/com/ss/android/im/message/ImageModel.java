/*
 * Holds an image reference, a uri plus a list of URL strings, mapped by fastjson from "uri" and
 * "url_list" and passed through a Parcel. ChatGroup.getPortrait builds one from its avatar JSON.
 */
package com.ss.android.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ImageModel implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "uri")
    public String uri;
    @JSONField(name = "url_list")
    public List<String> urlList;

    public ImageModel() {

    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * Reads uri and then the list, matching writeToParcel. A list written as null comes back as
     * null rather than as an empty list.
     */
    public ImageModel(Parcel in) {
        uri = in.readString();
        urlList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch that reports this method does the write itself, and neither field below is
        // written.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5335, new Class[]{Parcel.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5335, new Class[]{Parcel.class, int.class}, Void.TYPE);
        } else {
            dest.writeString(uri);
            dest.writeStringList(urlList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel code uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ImageModel createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 5336, new Class[]{Parcel.class}, ImageModel.class) ? (ImageModel) PatchProxy
                    .accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 5336, new Class[]{Parcel.class}, ImageModel.class) : new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

}
