/*
 * Wraps a friends response whose data object splits users into followed_users and unfollowed_users
 * lists, with an extra object beside it. The two list getters on the outer class reach through
 * data so callers need not test it themselves. They return null when data is absent, and otherwise
 * return the inner list as stored, which may itself be null.
 */
package com.ss.android.ugc.live.contacts.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.model.live.Extra;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class ContactsFriends {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "data")
    private Friends data;

    @JSONField(name = "extra")
    private Extra extra;

    public Friends getData() {
        return data;
    }

    public void setData(Friends data) {
        this.data = data;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public List<User> getFollowedFriends() {
        // Unless a Robust patch handles the call, a null data yields null rather than a
        // NullPointerException, so callers must still null-check the result.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], List.class)) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], List.class) : (data == null ? null : data.getFollowedFriends());
    }

    public List<User> getUnFollowedFriends() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], List.class)) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], List.class) : (data == null ? null : data.getUnFollowedFriends());
    }

    /**
     * Its package-private list fields are bound by fastjson to the annotated keys; the outer
     * getters read them through data.
     */
    public static class Friends {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "followed_users")
        List<User> followedFriends;
        @JSONField(name = "unfollowed_users")
        List<User> unFollowedFriends;

        public List<User> getFollowedFriends() {
            return followedFriends;
        }

        public void setFollowedFriends(List<User> followedFriends) {
            this.followedFriends = followedFriends;
        }

        public List<User> getUnFollowedFriends() {
            return unFollowedFriends;
        }

        public void setUnFollowedFriends(List<User> unFollowedFriends) {
            this.unFollowedFriends = unFollowedFriends;
        }
    }
}
