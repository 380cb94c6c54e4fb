/*
 * Integer codes for a friend source: none, phone contacts or Weibo.
 */
package com.ss.android.ugc.live.contacts.model;

public interface FriendType {
    int None = 0;
    int Contacts = 1;
    int Weibo = 2;
}
