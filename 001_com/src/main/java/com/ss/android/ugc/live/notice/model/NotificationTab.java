/*
 * Parcelable tab description with an int id, a module string and a name, so it can be passed in a
 * Bundle or Intent. writeToParcel and the private Parcel constructor must keep the same order: the
 * int, then mocModule, then tabName. The public constructor takes its arguments in a different
 * order: name, id, module.
 */
package com.ss.android.ugc.live.notice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationTab implements Parcelable {
    /**
     * Rebuilding from a Parcel goes through CREATOR, which calls the private constructor; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<NotificationTab> CREATOR = new Parcelable.Creator<NotificationTab>() {
        @Override
        public NotificationTab[] newArray(int size) {
            return new NotificationTab[size];
        }

        @Override
        public NotificationTab createFromParcel(Parcel in) {
            return new NotificationTab(in);
        }
    };
    private int tabId;
    private String mocModule;
    private String tabName;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public String getMocModule() {
        return this.mocModule;
    }

    public int getTabId() {
        return this.tabId;
    }

    public String getTabName() {
        return this.tabName;
    }

    public void setMocModule(String mocModule) {
        this.mocModule = mocModule;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    private NotificationTab(Parcel in) {
        this.tabId = in.readInt();
        this.mocModule = in.readString();
        this.tabName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tabId);
        dest.writeString(this.mocModule);
        dest.writeString(this.tabName);
    }

    public NotificationTab(String tabName, int tabId, String mocModule) {
        this.tabName = tabName;
        this.tabId = tabId;
        this.mocModule = mocModule;
    }
}
