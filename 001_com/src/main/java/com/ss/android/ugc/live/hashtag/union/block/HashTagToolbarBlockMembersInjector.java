/*
 * Dagger members injector for HashTagToolbarBlock. It holds six providers, and on injectMembers it
 * takes one value from each and assigns it to the block's matching field through a static helper.
 * The helpers can also be called on their own with ready-made values, and create() builds the
 * injector from the same six providers.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagToolbarBlockMembersInjector implements MembersInjector<HashTagToolbarBlock> {
    @Override
    public void injectMembers(HashTagToolbarBlock instance) {
        // Fields are set in a fixed order, and each get() is called once per injection, so the
        // provider bindings decide whether values are shared between blocks.
        injectMusicRepository(instance, musicRepositoryProvider.get());
        injectHashTagRepository(instance, hashTagRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectShare(instance, shareProvider.get());
        injectMocCollectMHService(instance, mocCollectMHServiceProvider.get());
        injectIm(instance, imProvider.get());
    }

    /**
     * Assigns the block's musicCollectService field; here, as in injectHashTagRepository and
     * injectMocCollectMHService, the method name differs from the field it sets.
     */
    public static void injectMusicRepository(HashTagToolbarBlock instance,
                                             MusicRepository musicCollectService) {
        instance.musicCollectService = musicCollectService;
    }

    public static void injectHashTagRepository(HashTagToolbarBlock instance,
                                               HashTagRepository hashTagCollectService) {
        instance.hashTagCollectService = hashTagCollectService;
    }

    public static void injectUserCenter(HashTagToolbarBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectShare(HashTagToolbarBlock instance, Share shareHelper) {
        instance.shareHelper = shareHelper;
    }

    public static void injectMocCollectMHService(
            HashTagToolbarBlock instance, HashTagMocService mocCollectMHService) {
        // Sets hashTagMocService, not a field called mocCollectMHService.
        instance.hashTagMocService = mocCollectMHService;
    }

    /**
     * Each helper writes a field directly, so these fields in the block must not be private.
     */
    public static void injectIm(HashTagToolbarBlock instance, IM imService) {
        instance.imService = imService;
    }

    private final Provider<MusicRepository> musicRepositoryProvider;

    private final Provider<HashTagRepository> hashTagRepositoryProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<Share> shareProvider;

    private final Provider<HashTagMocService> mocCollectMHServiceProvider;

    private final Provider<IM> imProvider;

    /**
     * Every provider has a distinct type, so passing them in a different order would not compile.
     */
    public HashTagToolbarBlockMembersInjector(
            Provider<MusicRepository> musicRepositoryProvider,
            Provider<HashTagRepository> hashTagRepositoryProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<Share> shareProvider,
            Provider<HashTagMocService> mocCollectMHServiceProvider,
            Provider<IM> imProvider) {
        this.musicRepositoryProvider = musicRepositoryProvider;
        this.hashTagRepositoryProvider = hashTagRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
        this.shareProvider = shareProvider;
        this.mocCollectMHServiceProvider = mocCollectMHServiceProvider;
        this.imProvider = imProvider;
    }

    public static MembersInjector<HashTagToolbarBlock> create(
            Provider<MusicRepository> musicRepositoryProvider,
            Provider<HashTagRepository> hashTagRepositoryProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<Share> shareProvider,
            Provider<HashTagMocService> mocCollectMHServiceProvider,
            Provider<IM> imProvider) {
        // Forwards the six providers in constructor order.
        return new HashTagToolbarBlockMembersInjector(
                musicRepositoryProvider,
                hashTagRepositoryProvider,
                userCenterProvider,
                shareProvider,
                mocCollectMHServiceProvider,
                imProvider);
    }
}
