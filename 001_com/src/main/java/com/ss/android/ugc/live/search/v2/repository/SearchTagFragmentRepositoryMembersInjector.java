/*
 * Sets the three injected fields of SearchTagFragmentRepository from providers. injectMembers,
 * which the repository's constructor calls, asks each provider for a value on every call, in the
 * order API, user center, tag cache. It writes each value straight into the package-private field.
 * The static inject methods each set one field and can be used on their own.
 */
package com.ss.android.ugc.live.search.v2.repository;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.api.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagFragmentRepositoryMembersInjector implements MembersInjector<SearchTagFragmentRepository> {
    private final Provider<SearchApi> searchApiProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SearchTagCache> tagCacheProvider;

    public SearchTagFragmentRepositoryMembersInjector(Provider<SearchApi> searchApiProvider, Provider<IUserCenter> userCenterProvider, Provider<SearchTagCache> tagCacheProvider) {
        this.searchApiProvider = searchApiProvider;
        this.userCenterProvider = userCenterProvider;
        this.tagCacheProvider = tagCacheProvider;
    }

    /**
     * Static factory equivalent to the constructor, returning the injector under the
     * MembersInjector interface.
     */
    public static MembersInjector<SearchTagFragmentRepository> create(Provider<SearchApi> searchApiProvider, Provider<IUserCenter> userCenterProvider, Provider<SearchTagCache> tagCacheProvider) {
        return new SearchTagFragmentRepositoryMembersInjector(searchApiProvider, userCenterProvider, tagCacheProvider);
    }

    @Override
    public void injectMembers(SearchTagFragmentRepository instance) {
        injectSearchApi(instance, searchApiProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectSearchRepositoryV2(instance, tagCacheProvider.get());
    }

    public static void injectSearchApi(SearchTagFragmentRepository instance, SearchApi searchApi) {
        instance.searchApi = searchApi;
    }

    /**
     * Writes the given SearchTagCache into the repository's tagCache field.
     */
    public static void injectSearchRepositoryV2(SearchTagFragmentRepository instance, SearchTagCache searchRepositoryV2) {
        instance.tagCache = searchRepositoryV2;
    }

    public static void injectUserCenter(SearchTagFragmentRepository instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
