/*
 * Fills in a KaraokeClassifyActivity's dependencies. It is built once from five providers, and
 * each injectMembers call first sets the base-activity members through ActivityMembersInjector and
 * then assigns the two fields the activity declares. The android injector, stream service and
 * dialog helper are fetched from their providers on every injection. The view model factory and
 * block-injector map are wrapped with DoubleCheck.lazy, so their providers are not asked until
 * something calls get on the wrapper.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeClassifyActivity_MembersInjector implements MembersInjector<KaraokeClassifyActivity> {
    /**
     * One provider per injected member; the first three serve the shared base-activity members,
     * the last two this activity's own fields.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    @Override
    public void injectMembers(KaraokeClassifyActivity instance) {
        // Base-class members are set before the activity's own fields, in the same order each
        // time.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy makes a fresh Lazy per injection that calls the provider at most once
        // and caches the result, so two injected activities each get their own cached factory.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        injectLiveStreamService(instance, liveStreamServiceProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class lives in the activity's
     * package; it can also set the single field without a full injection.
     */
    public static void injectLiveStreamService(KaraokeClassifyActivity instance, ILiveStreamService liveStreamService) {
        instance.liveStreamService = liveStreamService;
    }

    public static void injectProgressDialogHelper(KaraokeClassifyActivity instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public KaraokeClassifyActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                   Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                   Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                                   Provider<ILiveStreamService> liveStreamServiceProvider,
                                                   Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
    }

    /**
     * Static factory that just forwards all five providers to the constructor.
     */
    public static MembersInjector<KaraokeClassifyActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                                  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                                  Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                                                  Provider<ILiveStreamService> liveStreamServiceProvider,
                                                                  Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new KaraokeClassifyActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, liveStreamServiceProvider, progressDialogHelperProvider);
    }
}
