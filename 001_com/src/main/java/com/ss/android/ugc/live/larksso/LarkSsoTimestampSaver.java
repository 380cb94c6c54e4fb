/*
 * Stores System.currentTimeMillis in the preference that LarkSsoConfig.getLastSSOTimestamp reads
 * back.
 */
package com.ss.android.ugc.live.larksso;

import com.bytedance.sso.lark.SSOCallback;

public class LarkSsoTimestampSaver extends SSOCallback {
    @Override
    public void saveSSOTimestamp(long timestamp) {
        LarkSsoConfig.ssoTimeCache.setValue(System.currentTimeMillis());
    }
}
