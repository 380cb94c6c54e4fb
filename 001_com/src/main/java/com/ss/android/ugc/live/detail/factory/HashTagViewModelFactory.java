/*
 * Builds a ViewModel by calling DetailBlockModule.provideHashTagViewModel with nine collaborators,
 * each read from its own Provider when get() runs. The constructor and create() only store the
 * module and the providers, so no dependency is resolved at construction. The static method
 * carries out the actual module call and null check, and it can be used directly when the nine
 * values are already in hand.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagViewModelFactory implements Factory<ViewModel> {
    private final DetailBlockModule module;
    /**
     * The field names do not match the types they hold: hashTagModel holds MediaDetailActionModel,
     * and shareService holds AccountVerifier. Identify each dependency by its type. The fields are
     * declared in the same order the module method takes its arguments.
     */
    private final Provider<MediaDetailActionModel> hashTagModel;
    private final Provider<DislikeRepository> dislikeModel;
    private final Provider<IUserCenter> userCenter;
    private final Provider<FeedDataManager> feedAdModel;
    private final Provider<IPlugin> plugin;
    private final Provider<DetailCenter> feedModel;
    private final Provider<MediaPinModel> detailModel;
    private final Provider<AccountVerifier> shareService;
    private final Provider<FollowVideoEventHub> followModel;

    @Override
    public ViewModel get() {
        // All nine providers are resolved left to right before the module is called. If any of
        // their get() calls throws, the module method is skipped and no ViewModel is built. Each
        // call of this method repeats every lookup.
        return provideHashTagViewModel(this.module, this.hashTagModel.get(), this.dislikeModel.get(), this.userCenter.get(), this.feedAdModel.get(), this.plugin.get(), this.feedModel.get(), this.detailModel.get(), this.shareService.get(), this.followModel.get());
    }

    public static ViewModel provideHashTagViewModel(DetailBlockModule instance, MediaDetailActionModel hashTagModel, DislikeRepository dislikeModel, IUserCenter userCenter, FeedDataManager feedAdModel, IPlugin plugin, DetailCenter feedModel, MediaPinModel detailModel, AccountVerifier shareService, FollowVideoEventHub followModel) {
        // Passes the nine values to the module in the same order they arrive. A null ViewModel
        // from the module causes NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(instance.provideHashTagViewModel(hashTagModel, dislikeModel, userCenter, feedAdModel, plugin, feedModel, detailModel, shareService, followModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the references without checking them. A null module or provider only fails once get()
     * dereferences it.
     */
    public HashTagViewModelFactory(DetailBlockModule module, Provider<MediaDetailActionModel> hashTagModel, Provider<DislikeRepository> dislikeModel, Provider<IUserCenter> userCenter, Provider<FeedDataManager> feedAdModel, Provider<IPlugin> plugin, Provider<DetailCenter> feedModel, Provider<MediaPinModel> detailModel, Provider<AccountVerifier> shareService, Provider<FollowVideoEventHub> followModel) {
        this.module = module;
        this.hashTagModel = hashTagModel;
        this.dislikeModel = dislikeModel;
        this.userCenter = userCenter;
        this.feedAdModel = feedAdModel;
        this.plugin = plugin;
        this.feedModel = feedModel;
        this.detailModel = detailModel;
        this.shareService = shareService;
        this.followModel = followModel;
    }

    /**
     * Takes its arguments in the same order as the constructor. Each Provider has a distinct type
     * argument, so swapping two of them fails to compile instead of miswiring silently.
     */
    public static HashTagViewModelFactory create(DetailBlockModule module, Provider<MediaDetailActionModel> hashTagModel, Provider<DislikeRepository> dislikeModel, Provider<IUserCenter> userCenter, Provider<FeedDataManager> feedAdModel, Provider<IPlugin> plugin, Provider<DetailCenter> feedModel, Provider<MediaPinModel> detailModel, Provider<AccountVerifier> shareService, Provider<FollowVideoEventHub> followModel) {
        return new HashTagViewModelFactory(module, hashTagModel, dislikeModel, userCenter, feedAdModel, plugin, feedModel, detailModel, shareService, followModel);
    }
}
