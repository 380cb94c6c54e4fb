/*
 * Describes which friend sources the user has opened, Weibo and phone contacts, and how many users
 * each list holds, parsed by fastjson from the annotated keys. The flags mCanCheckContactAuth and
 * nativeContactAuth have no annotated key and default to false until a setter changes them. The
 * new-friend counts are not stored here: each call asks the ContactsManager singleton, so two
 * calls on the same object can return different values.
 */
package com.ss.android.ugc.live.contacts.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.contacts.ContactsManager;

public class FriendAuthInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mCanCheckContactAuth;
    @JSONField(name = "weibo_access_permit")
    private boolean weiboAccessAuth;

    @JSONField(name = "mobile_access_permit")
    private boolean contactAccessAuth;

    @JSONField(name = "weibo_list_count")
    private int weiboUserCount;

    @JSONField(name = "mobile_list_count")
    private int contactUserCount;

    private boolean nativeContactAuth;

    public boolean canCheckContactAuth() {
        return mCanCheckContactAuth;
    }

    public void setCanCheckContactAuth(boolean mCanCheckContactAuth) {
        this.mCanCheckContactAuth = mCanCheckContactAuth;
    }

    public boolean isWeiboAccessAuth() {
        return weiboAccessAuth;
    }

    public void setWeiboAccessAuth(boolean weiboAccessAuth) {
        this.weiboAccessAuth = weiboAccessAuth;
    }

    public boolean isContactAccessAuth() {
        return contactAccessAuth;
    }

    public void setContactAccessAuth(boolean contactAccessAuth) {
        this.contactAccessAuth = contactAccessAuth;
    }

    public int getWeiboUserCount() {
        return weiboUserCount;
    }

    public void setWeiboUserCount(int weiboUserCount) {
        this.weiboUserCount = weiboUserCount;
    }

    public int getContactUserCount() {
        return contactUserCount;
    }

    public void setContactUserCount(int contactUserCount) {
        this.contactUserCount = contactUserCount;
    }

    public boolean isNativeContactAuth() {
        return nativeContactAuth;
    }

    public void setNativeContactAuth(boolean nativeContactAuth) {
        this.nativeContactAuth = nativeContactAuth;
    }

    public int getNewContactFriend() {
        // A Robust patch, if present, answers first; otherwise the count comes live from
        // ContactsManager.inst() rather than from any field of this object.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10305, new Class[0], Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10305, new Class[0], Integer.TYPE)).intValue() : ContactsManager.inst().getNewContactFriendCount();
    }

    public int getNewWeiboFriend() {
        // This uses the same lookup as the contact count, but for Weibo friends, and is equally
        // uncached.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Integer.TYPE)).intValue() : ContactsManager.inst().getNewWeiboFriendCount();
    }
}
