/*
 * Keeps the upload auth key in the "live_user" shared preferences. fetchAuthKey requests the key
 * from the publish API on an IO thread and stores non-empty results through updateAuthKey, while
 * getUploadAuthKey reads the key back, returning "" when none is stored.
 */
package com.ss.android.ugc.live.tools.publish;

import android.text.TextUtils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.publish.api.IPublishApi;
import com.ss.android.ugc.live.tools.publish.model.AuthKeyData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublishAuthKeys {

    private static ILiveStreamService liveStreamService = EnvUtils.graph().getLiveStreamService();

    public static String getUploadAuthKey() {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(liveStreamService.getApplicationContext(), "live_user");
        return sharedPrefHelper.getString("key_upload_auth", "");
    }


    public static void fetchAuthKey() {
        liveStreamService.createApi(IPublishApi.class).getAuthKey(PublishUploader.USER_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(ob -> ob.zipWith(Observable.just(1, 3), (throwable, integer) -> throwable).flatMap(integer -> Observable.just(1)))
                .map(response -> (AuthKeyData) response.data)
                .subscribe(authKeyData -> {
                    // A null or empty key leaves any previously stored key unchanged.
                    if (authKeyData == null || TextUtils.isEmpty(authKeyData.getAuthKey())) {

                    } else {
                        updateAuthKey(authKeyData.getAuthKey());
                    }
                }, t -> {
                });
    }

    /**
     * Empty keys are ignored, so a stored key is never overwritten with "".
     */
    public static void updateAuthKey(String authKey) {
        if (!TextUtils.isEmpty(authKey)) {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(liveStreamService.getApplicationContext(), "live_user");
            sharedPrefHelper.put("key_upload_auth", authKey).end();
        }
    }

}
