package com.ss.android.ugc.user.usercenter;

import com.ss.android.ugc.core.model.user.User;

/**
 * The user that stands in when nobody is signed in: id 0 and every field at its default, so
 * callers can read it without null checks.
 */
public class BlankUser extends User {
}
