/*
 * Callback that receives the fetched settings as a JsonObject, or the Throwable when the fetch
 * fails.
 */
package com.bytedance.android.livesdkproxy.settings;

import com.google.gson.JsonObject;

public interface SettingCallback {
    void update();

    void setLocalTest(boolean isLocalTest);

    void onSuccess(JsonObject data);

    void onFail(Throwable throwable);

}
