/*
 * Dagger module that binds three push dependencies, each under the PerApplication scope. The
 * extractor needs no inputs. The repeat checker is built from a RepeatCheckStrategy and an
 * ExtraCache of Long to Integer. The config gets the Context and a lazy setting service, which
 * PushConfigImpl resolves only when it first needs it.
 */
package com.ss.android.ugc.live.push;

import android.content.Context;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.depend.push.IPushExtractor;
import com.ss.android.ugc.core.depend.push.IPushRepeatCheck;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class PushModule {
	@PerApplication
	@Provides
	public IPushExtractor providePushExtractor() {
		return new PushExtractorImpl();
	}
	
	@PerApplication
	@Provides
	public IPushRepeatCheck providePushRepeatCheck(RepeatCheckStrategy feed, ExtraCache<Long, Integer> cache) {
		// The arguments go to the checker in cache, feed order, the reverse of this method's
		// parameters.
		return new PushRepeatChecker(cache, feed);
	}

	@PerApplication
	@Provides
	public IPushConfig providePushSettings(Context context, Lazy<ISettingService> settingService) {
		return new PushConfigImpl(context, settingService);
	}
}
