/*
 * Enumerates login platforms, each with a numeric type, a string key, a name string resource and
 * two icon resources. The types are distinct powers of two from 1 to 8192. The two static get()
 * methods look up a platform by its type or by its key.
 */
package com.ss.android.ugc.login.model;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;

public enum LoginPlatform {
    Mobile(1, "phone", R.string.jst, R.drawable.cn6, R.drawable.cn6),
    Facebook(2, "facebook", R.string.jsg, R.drawable.cn1, R.drawable.cn1),
    Google(4, "google", R.string.jsk, R.drawable.cn2, R.drawable.cn2),
    UserName(8, "username", R.string.jrn, R.drawable.cn0, R.drawable.cn0),
    Line(16, "line", R.string.jsp, R.drawable.cn4, R.drawable.cn4),
    KaoKao(32, "kakaotalk", R.string.jsn, R.drawable.cn8, R.drawable.cn8),
    Twitter(64, "twitter", R.string.jt8, R.drawable.cn9, R.drawable.cn9),
    VK(128, "vk", R.string.jta, R.drawable.cn_, R.drawable.cn_),
    Naver(256, "naver", R.string.jsq, R.drawable.cn5, R.drawable.cn5),
    Instagram(512, "instagram", R.string.jsm, R.drawable.cn3, R.drawable.cn3),
    EMAIL(1024, "email", R.string.jsf, R.drawable.c9h, R.drawable.c9h),
    VISITOR(2048, "visitor", R.string.d3k, R.drawable.oh, R.drawable.oh),
    MORE(4096, "more", R.string.cj3, R.drawable.og, R.drawable.og),
    /**
     * LAST passes 0 for both icons, so getHighIcon() and getLowIcon() return 0 for it.
     */
    LAST(8192, "last", R.string.cj6, 0, 0);
    
    /**
     * Every constant supplies the same value for highIcon and lowIcon.
     */
    private final int highIcon;
    private final String key;
    private final int lowIcon;
    private final int name;
    private final int type;

    public int getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public int getName() {
        return this.name;
    }

    public int getHighIcon() {
        return this.highIcon;
    }

    public int getLowIcon() {
        return this.lowIcon;
    }

    private LoginPlatform(int type, String key, int name, int highIcon, int lowIcon) {
        this.type = type;
        this.key = key;
        this.name = name;
        this.highIcon = highIcon;
        this.lowIcon = lowIcon;
    }

    /**
     * Linear scan over values() that returns the first constant whose type equals the argument, or
     * null for an unmatched value such as 0 or 3.
     */
    public static LoginPlatform get(int type) {
        for (LoginPlatform loginPlatform : values()) {
            if (loginPlatform.type == type) {
                return loginPlatform;
            }
        }
        return null;
    }

    /**
     * Compares keys with TextUtils.equals, so a null key matches nothing and returns null. The
     * match is case-sensitive, so "Email" does not find EMAIL.
     */
    public static LoginPlatform get(String key) {
        for (LoginPlatform loginPlatform : values()) {
            if (TextUtils.equals(loginPlatform.key, key)) {
                return loginPlatform;
            }
        }
        return null;
    }
}
