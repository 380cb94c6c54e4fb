/*
 * Dagger members injector for KaraokeReRecordSegmentFragment: injectMembers fetches an
 * IHeadSetService from the provider and passes it to the static injectHeadSetService, which
 * assigns the fragment's headSetService field.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import com.ss.android.ugc.core.depend.host.IHeadSetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeReRecordSegmentFragment_MembersInjector implements MembersInjector<KaraokeReRecordSegmentFragment> {
    /**
     * Read lazily: get() runs on each injectMembers call, not when the injector is built.
     */
    private final Provider<IHeadSetService> headSetServiceProvider;

    public KaraokeReRecordSegmentFragment_MembersInjector(Provider<IHeadSetService> headSetServiceProvider) {
        this.headSetServiceProvider = headSetServiceProvider;
    }

    public static MembersInjector<KaraokeReRecordSegmentFragment> create(Provider<IHeadSetService> headSetServiceProvider) {
        return new KaraokeReRecordSegmentFragment_MembersInjector(headSetServiceProvider);
    }

    @Override
    public void injectMembers(KaraokeReRecordSegmentFragment instance) {
        injectHeadSetService(instance, headSetServiceProvider.get());
    }

    public static void injectHeadSetService(KaraokeReRecordSegmentFragment instance, IHeadSetService headSetService) {
        // Direct assignment, so the fragment's field must stay visible to this package.
        instance.headSetService = headSetService;
    }
}
