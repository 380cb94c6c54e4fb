/*
 * Base fragment for a user's profile video feed that links the shared feed list to a
 * ProfileFeedViewModel and reports each shown video. In onViewCreated it gets the view model
 * through the injected factory, subscribes so every refresh signal reloads the list with
 * "enter_auto", starts the view model with the user id from the arguments, and only then lets the
 * base class set up the view. onItemShow builds the video_show analytics events, then calls
 * reportVideoShow, which also sends "pm_video_show" when the profile is not the logged-in user's.
 * Subclasses supply the event module and page names.
 */
package com.ss.android.ugc.live.profile.feed.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.setting.DataPreloadConfig;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.ScrollHelper;
import com.ss.android.ugc.live.feed.BaseFeedFragment;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModel;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class BaseProfileFeedFragment extends BaseFeedFragment implements ScrollHelper.Config {
    /**
     * Null until onViewCreated and again after onDestroy, so isInSelf and reportVideoShow only
     * work between those two calls.
     */
    public ProfileFeedViewModel profileFeedViewModel;
    /**
     * Package-private so BaseProfileFeedFragmentMembersInjector, in the same package, can assign
     * it.
     */
    @Inject
    ProfileFeedViewModelFactory profileFeedFactory;
    private Disposable refreshDisposable;
    /**
     * Read once when the fragment object is created and may be null; prefetchSize handles that
     * case.
     */
    private DataPreloadConfig preloadConfig = SettingKeys2.DATA_PRELOAD_CONFIG.getValue();

    @Override
    protected boolean isRefreshAfterLogin() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.hn1;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public int pageSize() {
        return 20;
    }

    @Override
    public final long getExtraId() {
        // Final, so the base feed always gets the profile's user id as its extra id.
        return getUserId();
    }

    protected boolean isInSelf() {
        return profileFeedViewModel.isInSelf();
    }

    protected long getUserId() {
        // A missing "key_id" entry yields 0, the Bundle default for getLong.
        return getArguments().getLong("key_id");
    }

    @Override
    public int prefetchSize() {
        // With no preload config the base class's prefetch size is used; otherwise the
        // profile-specific load-more size from settings.
        return preloadConfig == null ? super.prefetchSize() : preloadConfig.getProfileVideoLoadMorePrefetchSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        profileFeedViewModel = null;
        // The subscription is disposed only once; a disposable that is already disposed is left as
        // is.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    protected String getEncryptedId() {
        // Returns an empty string when there are no arguments or the key is absent.
        return getArguments() == null ? "" : getArguments().getString("key_encrypted_id", "");
    }

    protected abstract String getEventModule();

    protected abstract String getEventPage();

    /**
     * Gives a 1-based position that counts a header row: index 0 becomes 2 with a header and 1
     * without one.
     */
    private int getEventPosition(FeedItem item) {
        int position = model.indexOf(item);
        if (createAdapter().hasHeader()) {
            position++;
        }
        return position + 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The provider keeps the view model per fragment, so a second onViewCreated gets the same
        // instance and its start call does nothing.
        profileFeedViewModel = ViewModelProviders.of(this, profileFeedFactory).get(ProfileFeedViewModel.class);
        // Each refresh signal reloads the feed model; errors go to the no-op consumer and are
        // dropped.
        refreshDisposable = profileFeedViewModel.refresh().subscribe(o -> model.refresh("enter_auto"), NoOpConsumer.IGNORE);
        // Must run before anything calls isInSelf, which throws until start has been called.
        profileFeedViewModel.start(getUserId());
        FpsReporter.traceRecyclerView(FpsSceneDef.PROFILE_SCROLL.toString(), recyclerView);
        // Called last, so the view model and its subscription are ready before the base view setup
        // runs.
        super.onViewCreated(view, savedInstanceState);
    }

    protected void reportVideoShow(FeedItem item, long duration) {
        // Videos on the logged-in user's own profile are not reported here.
        if (isInSelf()) {
            return;
        }

        // The cast assumes a Media item; onItemShow checks this before calling.
        Media media = (Media) item.item;
        // Without an author, user_id is sent as 0.
        long authorId = media.getAuthor() == null ? 0 : media.getAuthor().getId();
        boolean isImageLoaded = media.getVideoModel() != null && media.getVideoModel().getCoverMediumModel() != null && media.getVideoModel().getCoverMediumModel().isImageLoaded();
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", event())
                .put("user_id", authorId)
                .put("event_module", getEventModule())
                .put("time", duration)
                .put("load_success", isImageLoaded ? 1 : 0)
                .put("request_id", item.resId)
                .put("_staging_flag", 1)
                .put("video_id", media.getId())
                .put("event_page_position", getEventPosition(item));

        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName())
                    .put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle())
                    .put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getVideoChatTopicInfo() != null) {
            builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
        }
        // Sent under "pm_video_show", in addition to the event that onItemShow has already
        // submitted.
        builder.submit("pm_video_show");
    }

    @Override
    public void onItemShow(FeedItem feedItem, long duration) {
        // Null items and items that are not Media are not reported.
        if (feedItem == null || !(feedItem.item instanceof Media)) {
            return;
        }

        Media media = (Media) feedItem.item;
        long authorId = 0;
        if (media.getAuthor() != null) {
            authorId = media.getAuthor().getId();
        }
        boolean isImageLoaded = false;
        if (media.getVideoModel() != null && media.getVideoModel().getCoverMediumModel() != null) {
            isImageLoaded = media.getVideoModel().getCoverMediumModel().isImageLoaded();
        }
        // The event name depends on whether the media is a native ad.
        String event = EventNameFormatter.formatEvent(media.isNativeAd(), "video_show");
        V3Utils.EventBuilder v3Builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", event())
                .put("user_id", authorId)
                .put("event_module", getEventModule())
                .put("time", duration)
                .put("load_success", isImageLoaded ? 1 : 0)
                .put("request_id", feedItem.resId)
                .put("_staging_flag", 1)
                .put("video_id", media.getId());

        if (media.getMusic() != null) {
            v3Builder.put("music", media.getMusic().getMusicName())
                    .put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            v3Builder.put("hashtag_content", media.getHashTag().getTitle())
                    .put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getVideoChatTopicInfo() != null) {
            v3Builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
        }
        v3Builder.submit(event);
        // The same show is also sent through EventFactory, with the page name and the duration as
        // its extra value.
        EventFactory.newEvent(event, getEventPage(), media.getId()).extraValue(duration)
                .put("request_id", feedItem.resId)
                .put("load_success", isImageLoaded ? 1 : 0).submit();

        // Runs after both events are sent; it adds the "pm_video_show" report only for other
        // users' profiles.
        reportVideoShow(feedItem, duration);
    }
}
