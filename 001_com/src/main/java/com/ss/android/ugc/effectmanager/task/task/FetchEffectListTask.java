/*
 * Downloads the effect channel list from the configured host, retrying failed attempts, and posts
 * an EffectChannelTaskResult to the handler. execute builds a GET request from the configuration,
 * reads the response into a string and passes it to dealResponse. That method checks the server
 * status, converts the "default" object and fills local paths. checkEffectList then drops cache
 * entries for effects no longer listed and stores the new list under "effectchannel", the key
 * FetchEffectListCacheTask reads back.
 */
package com.ss.android.ugc.effectmanager.task.task;

import android.os.Handler;
import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.EffectRequest;
import com.ss.android.ugc.effectmanager.common.EffectUtils;
import com.ss.android.ugc.effectmanager.listener.ICache;
import com.ss.android.ugc.effectmanager.listener.IJsonConverter;
import com.ss.android.ugc.effectmanager.model.Effect;
import com.ss.android.ugc.effectmanager.model.EffectChannel;
import com.ss.android.ugc.effectmanager.task.result.EffectChannelTaskResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FetchEffectListTask extends NormalTask {
    private static final String COMPRESSED_FILE_SUFFIX = ".zip";

    private IJsonConverter mJsonConverter;
    private EffectConfiguration mConfiguration;
    private ICache mFileCache;

    /**
     * Attempts left, set to the retry count plus one; execute decrements it in the loop test, so
     * one run of execute uses it up.
     */
    private int mCurCnt;

    public FetchEffectListTask(EffectConfiguration effectConfiguration, Handler handler) {
        super(handler);
        mConfiguration = effectConfiguration;
        mFileCache = mConfiguration.getCache();
        mJsonConverter = mConfiguration.getJsonConverter();
        mCurCnt = mConfiguration.getRetryCount() + 1;

    }

    @Override
    public void execute() {
        EffectRequest request = buildEffectListRequest();
        String result = null;
        // Post-decrement: with a retry count of 2, mCurCnt starts at 3, and the body runs three
        // times, seeing 2, 1 and 0; only the attempt that sees 0 reports a failure, and the fourth
        // test ends the loop.
        while (mCurCnt-- != 0) {
            // Cancellation is checked only before each attempt, so an attempt already under way
            // still finishes; a cancelled task posts an error and stops.
            if (isCanceled()) {
                sendMessage(12, new EffectChannelTaskResult(null, new Exception("Cancel download")));
                break;
            }

            try {
                InputStream inputStream = mConfiguration.getEffectNetWorker().execute(request);
                // A null stream counts as a failed attempt: it is retried silently and reported
                // only when no attempts remain.
                if (inputStream == null) {
                    if (mCurCnt == 0) {
                        sendMessage(12, new EffectChannelTaskResult(null, new Exception("Download error")));
                    }
                    continue;
                }
                result = EffectUtils.convertStreamToString(inputStream);
                // dealResponse runs inside the try, so a parse error or a non-zero status lands in
                // the catch and leads to another attempt rather than an immediate error.
                sendMessage(12, new EffectChannelTaskResult(dealResponse(result), null));
                break;
            } catch (Exception e) {
                if (mCurCnt == 0) {
                    sendMessage(12, new EffectChannelTaskResult(null, e));
                }
                continue;
            }
        }
    }

    /**
     * Needs a JSON object whose "status_code" is 0; a missing code reads as -1 and throws. Paths
     * are filled before checkEffectList saves the list, so the cached JSON already carries them.
     */
    private EffectChannel dealResponse(String response) throws Exception {
        JSONObject responseJsonObject = new JSONObject(response);
        int statusCode = responseJsonObject.optInt("status_code", -1);
        if (statusCode != 0) {
            throw new Exception("Effect List fetch error: server status code = " + statusCode);
        }
        String defaultJsonString = responseJsonObject.optString("default");
        EffectChannel effectChannel = mJsonConverter.convertJsonToObj(defaultJsonString, EffectChannel.class);
        fillEffectPath(effectChannel);
        checkEffectList(effectChannel);
        return effectChannel;

    }

    /**
     * Matches by id: each old effect whose id is missing from the new list has its cache entries
     * removed, then the new list replaces the stored one. With no usable cached list only the save
     * happens. The lock is this task instance.
     */
    private synchronized void checkEffectList(EffectChannel newList) {
        EffectChannel oldList = null;
        String effectListData = mFileCache.query("effectchannel");
        if (!TextUtils.isEmpty(effectListData)) {
            oldList = mJsonConverter.convertJsonToObj(effectListData, EffectChannel.class);
        }
        List<Effect> oldEffectList;

        if (oldList != null && oldList.getEffects() != null) {
            oldEffectList = oldList.getEffects();
        } else {
            oldEffectList = new ArrayList<>();
        }
        List<Effect> newEffectList = newList.getEffects();

        if (!oldEffectList.isEmpty()) {
            for (Effect oldEffect : oldEffectList) {
                boolean contain = false;
                for (Effect newEffect : newEffectList) {
                    if (TextUtils.equals(newEffect.getId(), oldEffect.getId())) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    deleteEffect(oldEffect);
                }
            }
        }
        saveEffectList(newList);
    }

    private void saveEffectList(EffectChannel effectChannel) {
        String newEffectList = mJsonConverter.convertObjToJson(effectChannel);
        mFileCache.save("effectchannel", newEffectList);
    }

    /**
     * Effects that EffectUtils.isEffectValid rejects are skipped; otherwise the entries keyed by
     * the id and by the id plus ".zip" are removed, matching the names fillEffectPath builds.
     */
    private void deleteEffect(Effect effect) {
        if (!EffectUtils.isEffectValid(effect)) {
            return;
        }
        mFileCache.remove(effect.getId());
        mFileCache.remove(effect.getId() + COMPRESSED_FILE_SUFFIX);
    }

    /**
     * With effect directory D and id 42, the zip path becomes D/42.zip and the unzip path D/42,
     * joined with the platform separator. A null or empty effect list is left untouched.
     */
    private void fillEffectPath(EffectChannel effectChannel) {
        List<Effect> effectList = effectChannel.getEffects();
        if (effectList == null || effectList.isEmpty()) {
            return;
        }
        for (Effect effect : effectList) {
            effect.setZipPath(mConfiguration.getEffectDir() + File.separator + effect.getId() + COMPRESSED_FILE_SUFFIX);
            effect.setUnzipPath(mConfiguration.getEffectDir() + File.separator + effect.getId());
        }
    }

    /**
     * Each configuration value becomes a query parameter only when it is non-empty, so absent
     * settings are left out rather than sent blank; EffectUtils.buildRequestUrl joins them with
     * the host.
     */
    private EffectRequest buildEffectListRequest() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mConfiguration.getAccessKey())) {
            params.put("access_key", mConfiguration.getAccessKey());
        }
        if (!TextUtils.isEmpty(mConfiguration.getAppVersion())) {
            params.put("app_version", mConfiguration.getAppVersion());
        }
        if (!TextUtils.isEmpty(mConfiguration.getSdkVersion())) {
            params.put("sdk_version", mConfiguration.getSdkVersion());
        }
        if (!TextUtils.isEmpty(mConfiguration.getChannel())) {
            params.put("channel", mConfiguration.getChannel());
        }
        if (!TextUtils.isEmpty(mConfiguration.getAppChannel())) {
            params.put("app_channel", mConfiguration.getAppChannel());
        }
        if (!TextUtils.isEmpty(mConfiguration.getPlatform())) {
            params.put("device_platform", mConfiguration.getPlatform());
        }
        if (!TextUtils.isEmpty(mConfiguration.getDeviceId())) {
            params.put("device_id", mConfiguration.getDeviceId());
        }
        if (!TextUtils.isEmpty(mConfiguration.getRegion())) {
            params.put("region", mConfiguration.getRegion());
        }
        if (!TextUtils.isEmpty(mConfiguration.getDeviceType())) {
            params.put("device_type", mConfiguration.getDeviceType());
        }
        String url = EffectUtils.buildRequestUrl(params, mConfiguration.getHost());
        return new EffectRequest(EffectRequest.HttpMethod.GET, url);
    }

}
