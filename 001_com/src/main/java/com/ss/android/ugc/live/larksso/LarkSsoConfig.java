/*
 * Supplies the Lark SSO library's dependencies: the last SSO timestamp from a preference, fixed
 * flags, local-test detection through ChannelUtils, and HTTP GET requests run on an io thread with
 * the result returned through a callback.
 */
package com.ss.android.ugc.live.larksso;

import android.content.Context;

import com.bytedance.sso.lark.LarkSSODepend;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LarkSsoConfig extends LarkSSODepend {
    /**
     * The preference key "sso_time" defaults to 0 when nothing has been saved;
     * LarkSsoTimestampSaver writes it.
     */
    static final PreferenceItem<Long> ssoTimeCache = new PreferenceItem<>(
            "sso_time", 0L);

    @Override
    public boolean skipInIntranet() {
        return true;
    }

    @Override
    public long getLastSSOTimestamp() {
        return ssoTimeCache.getValue();
    }

    @Override
    public boolean isDebugMode(Context context) {
        return false;
    }

    @Override
    public boolean isLocalTest(Context context) {
        return ChannelUtils.isOpen();
    }

    @Override
    public void doHttpGet(String url, ResultCallback callback) {
        // The emitter sends one value and never completes. If executeGet throws, the error handler
        // reports an empty string instead, so the callback receives one result either way.
        Observable.create(emitter -> emitter.onNext(NetworkUtils
                .executeGet(0, 0, url,
                        true, false, null, null, true)))
                .subscribeOn(Schedulers.io())
                .subscribe(HttpResultConsumer.create(callback),
                        (Throwable e) -> callback.onResult(""));
    }
}
