/*
 * Keeps one process-wide manager that finds optional IUniqueConfig modules by reflection, holds
 * the JSON configuration they consume, and starts them. The constructor looks up the modules by
 * class name and keeps the ones that resolve in configModules. loadConfig caches and persists the
 * JSON. start reads it back, from memory first and then from SharedPreferences, and feeds it to
 * each module. inst must run first because it sets the shared appContext that the lookups and
 * preference access use.
 */
package com.ss.android.uniqueid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.ss.android.uniqueid.util.SingletonHolder;

public class UniqueIdManager {
	private static Context appContext = null;
	/**
	 * The holder builds the instance through create(), which is the only caller of the private
	 * constructor.
	 */
	private static SingletonHolder<UniqueIdManager> instanceHolder =
			new SingletonHolder<UniqueIdManager>() {
		@Override
		protected UniqueIdManager create() {
			return new UniqueIdManager();
		}
	};

	PushRecheckDialogConfig logEvent;
	private JSONObject configJson;
	private IUniqueConfig otherInfoModule;
	private IUniqueConfig subStrthenModule;
	private IUniqueConfig cmccModule;
	/**
	 * Package-private so AnrFixLancetHook can hand it to UniqueConfigLoader; it holds only modules
	 * that resolved, in lookup order.
	 */
	List<IUniqueConfig> configModules = new ArrayList<>();

	public void uploadOtherInfo() {
		// Does nothing when the other-info class could not be resolved.
		if (otherInfoModule == null) {
			return;
		}
		otherInfoModule.execute();
	}

	private UniqueIdManager() {
		// The order of lookups here fixes the order in which modules are configured and started.
		cmccModule = getModule("com.ss.android.uniqueid.getphone.CMCCManager");
		if (cmccModule != null) {
			configModules.add(cmccModule);
		}

		otherInfoModule = getModule("com.ss.android.uniqueid.otherinfo.OtherInfoManager");
		if (otherInfoModule != null) {
			configModules.add(otherInfoModule);
		}
		subStrthenModule = getModule("com.ss.android.uniqueid.substrthen.SubStrthenManager");
		if (subStrthenModule != null) {
			configModules.add(subStrthenModule);
		}
	}

	public static UniqueIdManager inst(Context context) {
		// Set before get() so the constructor's reflective lookups receive a context; every call
		// overwrites it.
		appContext = context.getApplicationContext();
		return instanceHolder.get();
	}

	public void loadConfig(JSONObject appData) {
		if (appData == null) {
			throw new NullPointerException("loadConfig appdata can not be null!");
		}

		configJson = appData;
		// Persisting lets a later start find the config even when loadConfig was not called in
		// that process.
		saveConfigJson(appData);
	}

	private void saveConfigJson(JSONObject jsonObject) {
		try {
			SharedPreferences sp = appContext.getSharedPreferences("KEY_SP_JSON_DATA", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("json_data", jsonObject.toString());
			editor.apply();
		} catch (Exception e) {
		}
	}

	private JSONObject getConfigJson() {
		if (configJson != null) {
			return configJson;
		}

		try {
			SharedPreferences sp = appContext.getSharedPreferences("KEY_SP_JSON_DATA", Context.MODE_PRIVATE);
			// With nothing stored, new JSONObject("") throws, the catch swallows it, and null is
			// returned.
			String str = sp.getString("json_data", "");
			configJson = new JSONObject(str);
			return configJson;
		} catch (Exception e) {
		}

		return null;
	}

	public void setLogEvent(PushRecheckDialogConfig logEvent) {
		if (logEvent == null)
			throw new NullPointerException(
					"setLogEvent()  uniqueidLog can not be null");
		this.logEvent = logEvent;

		// Only modules already found receive the logger; nothing orders this call relative to
		// start.
		for (IUniqueConfig configModule : configModules) {
			if (configModule != null) {
				configModule.setLogEvent(this.logEvent);
			}
		}
	}
	
	/**
	 * The target class must expose a public static inst(Context). Any failure (missing class or
	 * method, or a thrown exception) yields null. The cast is unchecked, so an object of the wrong
	 * type fails at the caller's assignment, outside this try.
	 */
	public synchronized <T> T getModule(String classname) {
		Class<?> cls = null;
		Object obj = null;
		try {
			if (TextUtils.isEmpty(classname)) {
				String error = "classname " + classname + " is empty.";
			} else {
				cls = Class.forName(classname);
				Method method = cls.getMethod("inst", new Class[] { Context.class });
				obj = method.invoke(cls, new Object[] { appContext });
				if (obj != null) {
					return (T) obj;
				}
			}
		} catch (Throwable err) {
		}

		return null;
	}

	public void start() {
		AnrFixLancetHook.com_ss_android_ugc_live_lancet_AnrFixLancet_startUniqueidManager(this);
	}

	public void UniqueidManager__start$___twin___() {
		if (logEvent == null) {
		}
		// This is null when no config was loaded or stored, so start does nothing.
		JSONObject json = getConfigJson();
		if (json == null) {
			return;
		}

		for (IUniqueConfig configModule :configModules) {
			if (configModule != null) {
				configModule.onLoadConfig(json);
				// Every module gets the config, but only those reporting needIntegrateStart are
				// executed now.
				if (configModule.needIntegrateStart()) {
					configModule.execute();
				}
			}
		}
	}
}
