/*
 * Asks a remote service whether the current user should be sent to a punishment page, and hands
 * the resulting URL to the caller's callback. One process-wide instance from inst() owns a flag
 * that lets only one request start until afterSelfPunish clears it.
 */
package com.ss.android.ugc.browser.live.jsbridge;

import android.text.TextUtils;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SelfPunishManager {

    private volatile static SelfPunishManager instance;

    /**
     * Set to true when a request starts and set back to false only by afterSelfPunish; while it is
     * true, doSelfPunish calls are dropped without running either callback.
     */
    private AtomicBoolean punishing = new AtomicBoolean(false);

    public void afterSelfPunish() {
        punishing.set(false);
    }


    /**
     * Double-checked locking, with the volatile field making the fully built instance visible to
     * other threads.
     */
    public static SelfPunishManager inst() {
        if (instance == null) {
            synchronized (SelfPunishManager.class) {
                if (instance == null) {
                    instance = new SelfPunishManager();
                }
            }
        }
        return instance;
    }

    // Returns the target url when the response carries error code 31000, otherwise an empty string
    private String parseTargetUrl(String r) {
        try {
            // Any parse failure, such as a missing "data" object, falls through to the catch and
            // returns the empty string.
            JSONObject json = new JSONObject(r);
            json = json.getJSONObject("data");
            int errorCode = json.optInt("error_code");
            if (31000 == errorCode) {
                String url = json.optString("target_url");
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                return url;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public void doSelfPunish(Consumer<String> onSuccess, final Consumer<String> onError, String encUserId) {
        // Without both callbacks nothing is sent and the flag is not touched.
        if (onSuccess == null || onError == null) {
            return;
        }
        if (TextUtils.isEmpty(encUserId)) {
            // A null or empty id falls back to the logged-in user's encrypted id.
            encUserId = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId();
        }
        if (punishing.compareAndSet(false, true)) {
            // onSuccess receives the parsed URL, which is empty unless the code matched; a failed
            // request calls onError with an empty string.
            GraphProvider.binding(NetworkComponent.class)
                    .retrofitFactory()
                    .get("https://rc.sdk.example")
                    .create(PunishApi.class)
                    .getPunishInfo(AppConfig2.AID, encUserId)
                    .subscribe(r -> onSuccess.accept(parseTargetUrl(r)), throwable -> onError.accept(""));
        }
    }

    interface PunishApi {
        @GET("/punish/toast_info")
        Single<String> getPunishInfo(@Query("aid") int aid, @Query("encrypted_id") String encryptedId);

    }
}
