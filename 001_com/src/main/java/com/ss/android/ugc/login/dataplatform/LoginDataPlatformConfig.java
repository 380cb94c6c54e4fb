/*
 * Boolean client data source subclass that adds no members of its own.
 */
package com.ss.android.ugc.login.dataplatform;

import com.bytedance.dataplatform.BooleanClientDataSource;

public class LoginDataPlatformConfig extends BooleanClientDataSource {
}
