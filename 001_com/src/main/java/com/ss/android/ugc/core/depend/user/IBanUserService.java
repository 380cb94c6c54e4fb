/*
 * Handles a banned account. It shows the ban from API data, forces a new login, runs
 * self-punishment and tries automatic unbanning.
 */
package com.ss.android.ugc.core.depend.user;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import java.util.Map;

public interface IBanUserService {

    /**
     * Passed to the onForceToLogin overload to hear of the log-out.
     */
    interface CallBack {
        void onLogOut();
    }

    void afterSelfPunish();

    String getSelfPunishUrl(String json);

    void tryAutoUnbannedAccount(Map<String, String> data, int requestCode);

    void onForceToLogin(boolean showBanned, String prompts, String reason);

    void onForceToLogin(boolean showBanned, String prompts, String reason, CallBack callBack);

    void doSelfPunish(Consumer<String> success, Consumer<String> fail, String encryptedId);

    void handleApiBanned(JSONObject data, JSONObject userBanInfo, String punishUrl);

    void handleApiBanned(String nickName, String reason, int banTime, String secInfo, String alert, int requestCode, String punishUrl);
}
