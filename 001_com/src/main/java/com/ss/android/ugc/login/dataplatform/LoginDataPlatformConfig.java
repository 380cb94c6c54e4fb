package com.ss.android.ugc.login.dataplatform;

import com.bytedance.dataplatform.a_2;

/**
 * Adds no members; all behaviour comes from the superclass.
 */
public class LoginDataPlatformConfig extends a_2 {
}
