/*
 * Sets FindFriendViewModel's five injected fields from Dagger providers. The view model's
 * constructor calls injectMembers on itself, so every field is set before the constructor
 * continues. Each field has a static setter, which injectMembers uses and other generated code can
 * call directly. The activity monitor is the only field that receives a lazy wrapper rather than a
 * resolved instance.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FindFriendViewModel_MembersInjector implements MembersInjector<FindFriendViewModel> {
    private final Provider<IFindFriendRepository> repositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<ContactsUploadManager> friendManagerProvider;
    private final Provider<ActivityMonitor> monitorProvider;

    public FindFriendViewModel_MembersInjector(Provider<IFindFriendRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<ContactsUploadManager> friendManagerProvider, Provider<ActivityMonitor> monitorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userCenterProvider = userCenterProvider;
        this.factoryProvider = factoryProvider;
        this.friendManagerProvider = friendManagerProvider;
        this.monitorProvider = monitorProvider;
    }

    /**
     * Static factory that takes the providers in the same order as the constructor.
     */
    public static MembersInjector<FindFriendViewModel> create(Provider<IFindFriendRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<ContactsUploadManager> friendManagerProvider, Provider<ActivityMonitor> monitorProvider) {
        return new FindFriendViewModel_MembersInjector(repositoryProvider, userCenterProvider, factoryProvider, friendManagerProvider, monitorProvider);
    }

    @Override
    public void injectMembers(FindFriendViewModel instance) {
        // Each call gets values from the providers anew; whether two view models share an instance
        // depends on how each provider is scoped.
        injectRepository(instance, repositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectFactory(instance, factoryProvider.get());
        injectFindFriendManager(instance, friendManagerProvider.get());
        // DoubleCheck.lazy defers monitorProvider.get() until the first Lazy.get() and then caches
        // the result, using double-checked locking for concurrent first calls.
        injectMonitorLazy(instance, DoubleCheck.lazy(monitorProvider));
    }

    /**
     * The setters write package-private fields directly, which requires this class to share the
     * view model's package.
     */
    public static void injectRepository(FindFriendViewModel instance, IFindFriendRepository repository) {
        instance.repository = repository;
    }

    public static void injectUserCenter(FindFriendViewModel instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectFactory(FindFriendViewModel instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectFindFriendManager(FindFriendViewModel instance, ContactsUploadManager findFriendManager) {
        instance.friendManager = findFriendManager;
    }

    public static void injectMonitorLazy(FindFriendViewModel instance, Lazy<ActivityMonitor> monitorLazy) {
        instance.activityMonitor = monitorLazy;
    }
}
