/*
 * A Dagger members injector that fills the two @Inject fields of KaraokeSingerDetailFragment from
 * providers. The constructor and create only store the providers. injectMembers asks each provider
 * for a value on every call and writes it through the static inject methods. Those methods assign
 * the package-private fields directly and can also be called on their own.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeSingerDetailFragment_MembersInjector implements MembersInjector<KaraokeSingerDetailFragment> {
	private final Provider<IFrescoHelper> frescoHelperProvider;
	private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

	public KaraokeSingerDetailFragment_MembersInjector(Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
		this.frescoHelperProvider = frescoHelperProvider;
		this.progressDialogHelperProvider = progressDialogHelperProvider;
	}

	@Override
	public void injectMembers(KaraokeSingerDetailFragment instance) {
		// The Fresco helper is assigned before the progress dialog helper. Whether get returns a
		// new or a shared object depends on the provider's binding.
		injectFrescoHelper(instance, frescoHelperProvider.get());
		injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
	}

	public static MembersInjector<KaraokeSingerDetailFragment> create(Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
		return new KaraokeSingerDetailFragment_MembersInjector(frescoHelperProvider, progressDialogHelperProvider);
	}

	public static void injectFrescoHelper(KaraokeSingerDetailFragment instance, IFrescoHelper frescoHelper) {
		// A plain field write, which is why frescoHelper in the fragment cannot be private.
		instance.frescoHelper = frescoHelper;
	}

	public static void injectProgressDialogHelper(KaraokeSingerDetailFragment instance, ProgressDialogHelper progressDialogHelper) {
		instance.progressDialogHelper = progressDialogHelper;
	}
}
