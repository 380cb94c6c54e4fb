package com.ss.android.ugc.live.search.easteregg.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

/**
 * An animation shown over the search results for some keywords: a gif (type 1) or a web page
 * (type 2), shown at most maxShowTime seconds once loaded, and given up after loadTimeout seconds.
 * A tap opens the scheme url, else the open url.
 */
public class EasterEgg implements Parcelable {

    /** Stands for "no easter egg" in streams that cannot carry null. */
    public static final EasterEgg VOID_VALUE = new EasterEgg();

    public static final int TYPE_GIF = 1;
    public static final int TYPE_H5 = 2;

    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private int type;

    @SerializedName("gif")
    private ImageModel gif;

    @SerializedName("h5_url")
    private String h5Url;

    @SerializedName("open_url")
    private String openUrl;

    @SerializedName("scheme_url")
    private String schemeUrl;

    @SerializedName("max_show_time")
    private long maxShowTime = 8L;

    @SerializedName("load_timeout")
    private long loadTimeout = 2L;

    public EasterEgg() {
    }

    protected EasterEgg(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        gif = in.readParcelable(ImageModel.class.getClassLoader());
        h5Url = in.readString();
        openUrl = in.readString();
        schemeUrl = in.readString();
        maxShowTime = in.readLong();
        loadTimeout = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeParcelable(gif, flags);
        dest.writeString(h5Url);
        dest.writeString(openUrl);
        dest.writeString(schemeUrl);
        dest.writeLong(maxShowTime);
        dest.writeLong(loadTimeout);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EasterEgg> CREATOR = new Creator<EasterEgg>() {
        @Override
        public EasterEgg createFromParcel(Parcel in) {
            return new EasterEgg(in);
        }

        @Override
        public EasterEgg[] newArray(int size) {
            return new EasterEgg[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public ImageModel getGif() {
        return gif;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public long getMaxShowTime() {
        return maxShowTime;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    /** A gif egg needs its gif, a web egg its page. */
    public boolean valid() {
        switch (type) {
            case TYPE_GIF:
                return gif != null;
            case TYPE_H5:
                return !TextUtils.isEmpty(h5Url);
            default:
                return false;
        }
    }
}
