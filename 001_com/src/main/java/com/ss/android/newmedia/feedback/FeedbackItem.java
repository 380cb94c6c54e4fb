/*
 * Holds one feedback message with its identifiers, app key, text, publication date and sender
 * type, all as public fields. It declares Parcelable, and describeContents reports 0, meaning no
 * special parcel contents.
 */
package com.ss.android.newmedia.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedbackItem implements Parcelable {
	public String id = null;
	public String appkey = null;
	public String uuid = null;
	public String content = null;
	public String pubdate = null;
	public int type = 0; //0=user, 1=server, 2=default
	public static final int TYPE_USER = 0;
	public static final int TYPE_SERVER = 1;
	public static final int TYPE_DEFAULT = 2;
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
