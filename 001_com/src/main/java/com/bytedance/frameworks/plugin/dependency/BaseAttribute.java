/*
 * Holds a package name and a version code that can travel through an Android Parcel and that
 * compare by value. The parcel constructor and writeToParcel read and write the fields in the same
 * order, name then version, so they must change together.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAttribute implements Parcelable {
	public String mPackageName;
	public int mVersionCode;

	protected BaseAttribute(Parcel in) {
		mPackageName = in.readString();
		mVersionCode = in.readInt();
	}

	public BaseAttribute() {
	}

	public BaseAttribute(String pkg, int version) {
		mPackageName = pkg;
		mVersionCode = version;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPackageName);
		dest.writeInt(mVersionCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BaseAttribute> CREATOR = new Creator<BaseAttribute>() {
		@Override
		public BaseAttribute createFromParcel(Parcel in) {
			return new BaseAttribute(in);
		}

		@Override
		public BaseAttribute[] newArray(int size) {
			return new BaseAttribute[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BaseAttribute that = (BaseAttribute) o;

		if (mVersionCode != that.mVersionCode) return false;
		// A null name equals only another null name, and the versions must also match.
		return mPackageName != null ? mPackageName.equals(that.mPackageName) : that.mPackageName == null;

	}

	@Override
	public int hashCode() {
		// A null name hashes as 0, so a null name with version 5 gives a hash of 5.
		int result = mPackageName != null ? mPackageName.hashCode() : 0;
		result = 31 * result + mVersionCode;
		return result;
	}
}
