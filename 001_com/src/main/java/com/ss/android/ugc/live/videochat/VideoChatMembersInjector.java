/*
 * Fills six fields of a VideoChatFragment: its feed adapter, a VideoChatFeedViewModel, a publish
 * notify service, the FeedDataManager, a common ViewModelProvider.Factory and a
 * FollowPublishPresenter. injectMembers calls every provider once, eagerly, and hands each value
 * to its own static setter. No field is wrapped as a Lazy, so all six dependencies are obtained at
 * injection time, whether or not the fragment later uses them.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoChatMembersInjector implements MembersInjector<VideoChatFragment> {
    private final Provider<VideoChatFeedAdapter> chatFeedAdapterProvider;

    /**
     * Supplies a VideoChatFeedViewModel, which is stored in the fragment's field named factory, a
     * different field from commonFactory.
     */
    private final Provider<VideoChatFeedViewModel> factoryProvider;

    private final Provider<PublishNotifyService> publishNotifyServiceProvider;

    private final Provider<FeedDataManager> feedDataManagerProvider;

    /**
     * Supplies the ViewModelProvider.Factory that is stored as commonFactory.
     */
    private final Provider<ViewModelProvider.Factory> commonFactoryProvider;

    /**
     * Supplies a FollowPublishPresenter, which is stored as uploadItemTrans.
     */
    private final Provider<FollowPublishPresenter> uploadItemTransProvider;

    public VideoChatMembersInjector(Provider<VideoChatFeedAdapter> chatFeedAdapterProvider,
            Provider<VideoChatFeedViewModel> factoryProvider,
            Provider<PublishNotifyService> publishNotifyServiceProvider,
            Provider<FeedDataManager> feedDataManagerProvider,
            Provider<ViewModelProvider.Factory> commonFactoryProvider,
            Provider<FollowPublishPresenter> uploadItemTransProvider) {
        this.chatFeedAdapterProvider = chatFeedAdapterProvider;
        this.factoryProvider = factoryProvider;
        this.publishNotifyServiceProvider = publishNotifyServiceProvider;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.commonFactoryProvider = commonFactoryProvider;
        this.uploadItemTransProvider = uploadItemTransProvider;
    }

    public static MembersInjector<VideoChatFragment> create(
            Provider<VideoChatFeedAdapter> chatFeedAdapterProvider,
            Provider<VideoChatFeedViewModel> factoryProvider,
            Provider<PublishNotifyService> publishNotifyServiceProvider,
            Provider<FeedDataManager> feedDataManagerProvider,
            Provider<ViewModelProvider.Factory> commonFactoryProvider,
            Provider<FollowPublishPresenter> uploadItemTransProvider) {
        return new VideoChatMembersInjector(chatFeedAdapterProvider, factoryProvider, publishNotifyServiceProvider, feedDataManagerProvider, commonFactoryProvider, uploadItemTransProvider);
    }

    @Override
    public void injectMembers(VideoChatFragment instance) {
        // Setters run in a fixed order. If a provider throws, the fields before it are already
        // written and the fields after it stay unset.
        injectChatFeedAdapter(instance, chatFeedAdapterProvider.get());
        injectFactory(instance, factoryProvider.get());
        injectPublishNotifyService(instance, publishNotifyServiceProvider.get());
        injectFeedDataManager(instance, feedDataManagerProvider.get());
        injectCommonFactory(instance, commonFactoryProvider.get());
        injectUploadItemTrans(instance, uploadItemTransProvider.get());
    }

    /**
     * Each static setter writes exactly one field with no check, so a caller can assign a single
     * dependency without running the full injection.
     */
    public static void injectChatFeedAdapter(VideoChatFragment instance,
            VideoChatFeedAdapter chatFeedAdapter) {
        instance.chatFeedAdapter = chatFeedAdapter;
    }

    public static void injectFactory(VideoChatFragment instance, VideoChatFeedViewModel factory) {
        instance.factory = factory;
    }

    public static void injectPublishNotifyService(VideoChatFragment instance,
            PublishNotifyService publishNotifyService) {
        instance.publishNotifyService = publishNotifyService;
    }

    public static void injectFeedDataManager(VideoChatFragment instance,
            FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    public static void injectCommonFactory(VideoChatFragment instance,
            ViewModelProvider.Factory commonFactory) {
        instance.commonFactory = commonFactory;
    }

    public static void injectUploadItemTrans(VideoChatFragment instance,
            FollowPublishPresenter uploadItemTrans) {
        instance.uploadItemTrans = uploadItemTrans;
    }
}
