/*
 * Describes a friend source (phone contacts, Weibo or Facebook) by a title string resource and
 * three strings: a page name, a source name and a URL path. Three shared instances are built once,
 * and getFriendPlatform maps an int code to one of them.
 */
package com.ss.android.ugc.live.contacts.model;

import com.ss.android.ugc.boom.R;

public class FriendPlatform {
    /**
     * Every caller that passes the same code gets the same object back. The fields have no
     * setters, so these instances keep the values they were built with.
     */
    private static final FriendPlatform PLATFORM_CONTACTS = new FriendPlatform(R.string.j3k, "contacts", "contact", "mobile_contact");
    private static final FriendPlatform PLATFORM_FACEBOOK = new FriendPlatform(R.string.j_l, "facebook_friends_page", "facebook", "facebook_contact");
    private static final FriendPlatform PLATFORM_WEIBO = new FriendPlatform(R.string.knr, "weibo_friends_page", "weibo","weibo_contact");
    private int title;
    private String umengPage;
    private String umengSource;
    private String urlPath;

    public int getTitle() {
        return this.title;
    }

    public String getUmengPage() {
        return this.umengPage;
    }

    public String getUmengSource() {
        return this.umengSource;
    }

    public String getUrlPath() {
        return this.urlPath;
    }

    /**
     * Maps 1 to contacts, 2 to Weibo and 3 to Facebook. Any other code, such as 0 or 4, falls back
     * to contacts, so the result is never null.
     */
    public static FriendPlatform getFriendPlatform(int which){

        FriendPlatform friendPlatform = null;
        switch (which) {
            case 1:
                friendPlatform = PLATFORM_CONTACTS;
                break;
            case 2:
                friendPlatform = PLATFORM_WEIBO;
                break;
            case 3:
                friendPlatform = PLATFORM_FACEBOOK;
                break;
            default:
                friendPlatform = PLATFORM_CONTACTS;
                break;
        }
        return friendPlatform;
    }

    public FriendPlatform(int title, String umengPage, String umengSource, String urlPath) {
        this.title = title;
        this.umengPage = umengPage;
        this.umengSource = umengSource;
        this.urlPath = urlPath;
    }
}
