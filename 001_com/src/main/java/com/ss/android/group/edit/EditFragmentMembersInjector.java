/*
 * Dagger members injector that fills BaseEditFragment's fields from three providers. injectMembers
 * first sets the view-model factory and block-injector map through the shared
 * InjectableFragmentMembersInjector helpers, then the session service through this class's own
 * static setter. Each provider is asked with get() on every injectMembers call, so whether values
 * are shared is decided by the providers, not here.
 */
package com.ss.android.group.edit;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class EditFragmentMembersInjector implements MembersInjector<BaseEditFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<SessionService> chatSessionRepositoryProvider;

    @Override
    public void injectMembers(BaseEditFragment instance) {
        // Values are fetched at injection time, not when the injector is built.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
    }

    /**
     * Plain field assignment with no null check, so chatSessionRepository must stay visible from
     * this package and a null from the provider is stored as is.
     */
    public static void injectChatSessionRepository(BaseEditFragment instance, SessionService chatSessionRepository) {
        instance.chatSessionRepository = chatSessionRepository;
    }

    /**
     * Forwards to the constructor in the same argument order; only stores the providers and
     * resolves none of them.
     */
    public static MembersInjector<BaseEditFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<SessionService> chatSessionRepositoryProvider) {

        return new EditFragmentMembersInjector(factoryProvider, blockInjectorsProvider, chatSessionRepositoryProvider);
    }

    public EditFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<SessionService> chatSessionRepositoryProvider) {

                this.factoryProvider = factoryProvider;        this.blockInjectorsProvider = blockInjectorsProvider;        this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;    }
}
