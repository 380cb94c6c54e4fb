/*
 * Reads a JSON config from a UniqueIdHelper on an io thread by calling its private no-argument
 * method reflectively. On the main thread it then hands the config to each IUniqueConfig and runs
 * those that ask to start.
 */
package com.ss.android.ugc.live.lancet.uniqueid;

import com.ss.android.uniqueid.IUniqueConfig;
import com.ss.android.uniqueid.UniqueIdHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class UniqueConfigLoader implements Runnable {
	private UniqueIdHelper uniqueIdHelper;
	private List<IUniqueConfig> configs;

	public UniqueConfigLoader(UniqueIdHelper uniqueIdHelper, List<IUniqueConfig> configs) {
		this.uniqueIdHelper = uniqueIdHelper;
		this.configs = configs;
	}

	@Override
	public void run() {
		Observable.fromCallable(() -> {
			// The config getter is private and looked up by its name
			Method getConfigMethod = UniqueIdHelper.class.getDeclaredMethod("a");
			getConfigMethod.setAccessible(true);
			// A reflection failure, or an exception from the invoked method, becomes an error that
			// the empty error consumer below discards, so no config is delivered.
			return (JSONObject) getConfigMethod.invoke(uniqueIdHelper);
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(config -> {
							if (config != null) {
								// Null entries are skipped. Each config gets onLoadConfig before
								// needIntegrateStart is checked, so execute runs only after that
								// config has been loaded.
								for (IUniqueConfig iUniqueConfig : configs) {
									if (iUniqueConfig != null) {
										iUniqueConfig.onLoadConfig(config);
										if (iUniqueConfig.needIntegrateStart()) {
											iUniqueConfig.execute();
										}
									}
								}
							}
						},
						e -> {
						});
	}
}
