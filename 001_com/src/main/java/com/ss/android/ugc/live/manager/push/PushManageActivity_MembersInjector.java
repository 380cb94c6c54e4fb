/*
 * Fills PushManageActivity's injected members from five providers. The Android injector, user
 * center and privacy manager are resolved with get() inside injectMembers. The view-model factory
 * and block-injector map are wrapped in DoubleCheck.lazy, so each is resolved on its first get()
 * and then reused. The static inject helpers assign the activity's non-private fields directly,
 * while create and the constructor only keep the providers.
 */
package com.ss.android.ugc.live.manager.push;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import com.ss.android.lightblock.LightBlock;

public final class PushManageActivity_MembersInjector implements MembersInjector<PushManageActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<IUserCenter> userCenter;

    private final Provider<PrivacyManager> allowSettingRepository;

    @Override
    public void injectMembers(PushManageActivity instance) {
        // The ActivityMembersInjector helpers fill the base activity's members before this class
        // sets its own two fields.
        ActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector.get());
        // Each call builds a new Lazy, so the cached value is held per activity instance, not
        // shared across activities.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
        // Both fields must be set before onCreate, which calls userCenter.currentUser(), and
        // before any click handler uses allowSettingRepository.
        injectUserCenter(instance, userCenter.get());
        injectAllowSettingRepository(instance, allowSettingRepository.get());
    }

    /**
     * Public and static so other code can set this field without an instance of this injector.
     */
    public static void injectAllowSettingRepository(PushManageActivity instance,
                                                    PrivacyManager allowSettingRepository) {
        instance.allowSettingRepository = allowSettingRepository;
    }

    public static void injectUserCenter(PushManageActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public PushManageActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IUserCenter> userCenter, Provider<PrivacyManager> allowSettingRepository) {
        this.dispatchingAndroidInjector = dispatchingAndroidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.userCenter = userCenter;
        this.allowSettingRepository = allowSettingRepository;
    }

    public static MembersInjector<PushManageActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IUserCenter> userCenter, Provider<PrivacyManager> allowSettingRepository) {
        return new PushManageActivity_MembersInjector(dispatchingAndroidInjector, viewModelFactory, blockInjectors, userCenter, allowSettingRepository);
    }
}
