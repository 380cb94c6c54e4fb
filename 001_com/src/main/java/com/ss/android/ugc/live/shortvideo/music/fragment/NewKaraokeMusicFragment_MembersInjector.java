/*
 * A Dagger members injector that sets the liveStreamService and progressDialogHelper fields of
 * NewKaraokeMusicFragment. The constructor and create only keep the two providers. Each
 * injectMembers call pulls one value from each provider and hands it to the matching static inject
 * method, which writes the field directly. The static methods can also be used alone to set a
 * single field.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewKaraokeMusicFragment_MembersInjector implements MembersInjector<NewKaraokeMusicFragment> {
	private final Provider<ILiveStreamService> liveStreamServiceProvider;
	private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

	public NewKaraokeMusicFragment_MembersInjector(Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
		this.liveStreamServiceProvider = liveStreamServiceProvider;
		this.progressDialogHelperProvider = progressDialogHelperProvider;
	}

	@Override
	public void injectMembers(NewKaraokeMusicFragment instance) {
		// The live stream service is set first, then the dialog helper. Neither provider is called
		// until injection actually happens.
		injectLiveStreamService(instance, liveStreamServiceProvider.get());
		injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
	}

	public static MembersInjector<NewKaraokeMusicFragment> create(Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
		return new NewKaraokeMusicFragment_MembersInjector(liveStreamServiceProvider, progressDialogHelperProvider);
	}

	public static void injectLiveStreamService(NewKaraokeMusicFragment instance, ILiveStreamService liveStreamService) {
		// The assignment compiles only while the target field stays non-private and in this
		// package.
		instance.liveStreamService = liveStreamService;
	}

	public static void injectProgressDialogHelper(NewKaraokeMusicFragment instance, ProgressDialogHelper progressDialogHelper) {
		instance.progressDialogHelper = progressDialogHelper;
	}
}
