package com.ss.android.ugc.live.contacts.presenter;

/**
 * 无读取通讯录权限异常
 */
public class NoReadContactsPermissionException extends Exception {

}
