/*
 * Loads the effect channel list cached under "effectchannel", converts it from JSON with the
 * configured converter, and posts the outcome to the constructor's handler; the work runs on
 * whichever thread calls execute.
 */
package com.ss.android.ugc.effectmanager.task.task;

import android.os.Handler;
import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.listener.ICache;
import com.ss.android.ugc.effectmanager.listener.IJsonConverter;
import com.ss.android.ugc.effectmanager.model.EffectChannel;
import com.ss.android.ugc.effectmanager.task.result.EffectChannelTaskResult;

public class FetchEffectListCacheTask extends NormalTask {

    private IJsonConverter mJsonConverter;
    private ICache mCache;
    private EffectConfiguration mConfiguration;

    public FetchEffectListCacheTask(EffectConfiguration configuration, Handler handler) {
        super(handler);
        mConfiguration = configuration;
        mCache = mConfiguration.getCache();
        mJsonConverter = mConfiguration.getJsonConverter();
    }

    @Override
    public void execute() {

        EffectChannel effectChannel = null;
        String effectListData = mCache.query("effectchannel");
        if (!TextUtils.isEmpty(effectListData)) {
            effectChannel = mJsonConverter.convertJsonToObj(effectListData, EffectChannel.class);
        }

        // A null channel, whether from empty data or a null conversion result, always carries an
        // error; the message code 12 matches the one FetchEffectListTask posts.
        sendMessage(12,
                new EffectChannelTaskResult(effectChannel, effectChannel == null ? new Exception("Invalid effect list cache !!!") : null));
    }
}
