/*
 * Forwards delay, retry and execute calls to the CMCCManager singleton, passing along its stored
 * app credentials. configWithSettings reads the get_phone_config object from a settings JSON.
 */
package com.ss.android.uniqueid.getphone;

import android.content.Context;

import org.json.JSONObject;

public class GetPhoneConfig {
	public static final String TAG = GetPhoneConfig.class.getSimpleName() + " -> ";

	private String appId;
	private String appKey;

	public void setDelayTime(long delayTime) {
		CMCCManager.inst().setDelay(delayTime);
	}

	public void setRetryTimes(int retryTimes) {
		CMCCManager.inst().setRetryTimes(retryTimes);
	}

	public void execute(Context context) {
		CMCCManager.inst().execute(context, appId, appKey);
	}

	public void configWithSettings(JSONObject settingJsonObject) {
		if (settingJsonObject == null) {
			settingJsonObject = new JSONObject();
		}

		JSONObject getPhoneJsonObject = settingJsonObject.optJSONObject("get_phone_config");
		if (getPhoneJsonObject == null) {
			getPhoneJsonObject = new JSONObject();
		}

		// A missing settings object or section falls back to defaults, so {} gives setDelay(0) and
		// setRetryTimes(1).
		setDelayTime(getPhoneJsonObject.optLong("get_mobile_delay", 0));
		setRetryTimes(getPhoneJsonObject.optInt("get_mobile_retry_times", 1));
	}
}
