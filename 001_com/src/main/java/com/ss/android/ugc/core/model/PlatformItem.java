/*
 * A platform entry whose name and verbose value are fixed at construction, with nickname, login
 * state and avatar left mutable; equals and hashCode both cover all five fields.
 */
package com.ss.android.ugc.core.model;

public class PlatformItem {

  public final String mName;
  public final int mVerbose;
  public String mNickname;
  public boolean mLogin;
  public String mAvatar;

  /**
   * Since the mutable nickname, login and avatar fields are hashed, changing them changes the hash
   * of an item already held as a map key or set element.
   */
  @Override public int hashCode() {
    int result = mName != null ? mName.hashCode() : 0;
    result = 31 * result + mVerbose;
    result = 31 * result + (mLogin ? 1 : 0);
    result = 31 * result + (mNickname != null ? mNickname.hashCode() : 0);
    result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
    return result;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    PlatformItem that = (PlatformItem) o;

    if (mVerbose != that.mVerbose) {
      return false;
    }
    if (mLogin != that.mLogin) {
      return false;
    }
    if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
      return false;
    }
    if (mNickname != null ? !mNickname.equals(that.mNickname) : that.mNickname != null) {
      return false;
    }
    return mAvatar != null ? mAvatar.equals(that.mAvatar) : that.mAvatar == null;
  }

  /**
   * Null-safe: two nulls are equal, a null lhs with a non-null rhs is not, and otherwise instance
   * equals decides.
   */
  public static boolean equals(PlatformItem lhs, PlatformItem rhs) {
    if (lhs == null) {
      return rhs == null;
    }
    return lhs.equals(rhs);
  }

  public PlatformItem(String name, int verbose) {
    mName = name;
    mVerbose = verbose;
    // Nickname starts empty, while mAvatar stays null and mLogin false.
    mNickname = "";
  }
}
