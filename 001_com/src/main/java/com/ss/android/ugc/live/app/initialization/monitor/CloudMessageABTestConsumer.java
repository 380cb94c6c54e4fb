/*
 * Accepts pushed A/B test models by merging each one into the SERVER_SETTING_VALUES JSON kept by
 * SettingUtil. It reports the error from the last merge, if there was one.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import android.text.TextUtils;

import com.ss.android.ugc.core.setting.SettingUtil;

import org.json.JSONObject;

public class CloudMessageABTestConsumer implements com.monitor.cloudmessage.a.a_2 {

    private String lastError;

    @Override
    public boolean isUpdateABTestInfoInSP() {
        return true;
    }

    @Override
    public void notifyABTestSPUpdate(String abTestSPName, Object abTestModel) {
        // nothing
    }

    @Override
    public void notifyABTestModelUpdate(String abtestModelName, Object abTestModel) {
        try {
            // Reads the object, puts the model under its name and writes it back; an existing key
            // is overwritten. Any failure, such as a null object, is kept as the error text.
            JSONObject obj = SettingUtil.getABTest("SERVER_SETTING_VALUES");
            obj.put(abtestModelName, abTestModel);
            SettingUtil.updateABTest("SERVER_SETTING_VALUES", obj);
            lastError = null;
        } catch (Exception e) {
            lastError = e.toString();
        }
    }

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        return com.monitor.cloudmessage.b.b.build(TextUtils.isEmpty(lastError), lastError, null);
    }
}
