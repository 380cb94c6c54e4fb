/*
 * Dagger members injector for FeedFlashAuthorRankViewHolder. injectMembers gets an IUserCenter
 * from the stored provider and writes it into the holder's userCenter field. The holder calls it
 * from its own constructor.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFlashAuthorRankViewHolder_MembersInjector implements MembersInjector<FeedFlashAuthorRankViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;

    public FeedFlashAuthorRankViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FeedFlashAuthorRankViewHolder> create(Provider<IUserCenter> userCenterProvider) {
        return new FeedFlashAuthorRankViewHolder_MembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(FeedFlashAuthorRankViewHolder instance) {
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Being static, it can set the field without an injector instance; it only assigns the value.
     */
    public static void injectUserCenter(FeedFlashAuthorRankViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
