/*
 * Parcelable and Serializable address of one resource: a uri and its list of urls. The parcel
 * constructor reads the fields in the order writeToParcel writes them, so the two must change
 * together.
 */
package com.ss.android.ugc.effectmanager.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A resource address: its uri and the mirror urls it can be downloaded from, first one preferred.
 */
public class UrlModel implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String uri;
    /**
     * The field name is part of the Java-serialized form, so renaming it breaks reading data saved
     * earlier; getUrlList and setUrlList map to it.
     */
    private List<String> url_list;

    public UrlModel() {
    }

    protected UrlModel(Parcel in) {
        uri = in.readString();
        url_list = in.createStringArrayList();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return url_list;
    }

    public void setUrlList(List<String> urlList) {
        this.url_list = urlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        // A null list is written as empty, so after a parcel round trip getUrlList returns an
        // empty list, never null.
        dest.writeStringList(url_list == null ? new ArrayList<>() : url_list);
    }

    public static final Creator<UrlModel> CREATOR = new Creator<UrlModel>() {
        @Override
        public UrlModel createFromParcel(Parcel in) {
            return new UrlModel(in);
        }

        @Override
        public UrlModel[] newArray(int size) {
            return new UrlModel[size];
        }
    };
}
