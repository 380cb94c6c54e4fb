package com.ss.android.ugc.live.contacts.presenter;

/**
 * 无通讯录异常
 */
public class ContactsEmptyException extends Exception {

}
