/*
 * Declares the Dagger bindings for the follow-recommendation lists. Nine static @Provides methods
 * each add a ViewHolderFactory to an integer-keyed map, and two more build RecommendUserAdapter
 * and FollowRecAdapter from that map and the user center. Each factory is a lambda taking a parent
 * ViewGroup and args. It inflates a fixed layout through ViewInflaters.createInflater without
 * attaching it, constructs the holder with the captured dependencies, and only then runs the
 * members injector. Every binding carries @PerFragment, so within one component of that scope each
 * is created once, and its captured dependencies are shared by every holder it builds.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowContractEntryViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowLogoutRecUserViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecEmptyViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecMediaViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecUserViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.PlayableUserViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEmptyRecommendUserViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEntryViewHolder;

import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.cache.ExtraCache;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The class is abstract and has only static methods, so Dagger calls the providers without ever
 * instantiating the module.
 */
@Module
public abstract class FollowViewHolderModule {
    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690193)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecTitleViewHolderFactory(final MembersInjector<FollowRecEmptyViewHolder> injector) {
        return (viewGroup, args) -> {
            // Passing false keeps the inflated view detached, so viewGroup only supplies layout
            // parameters. createInflater reads the quality setting on every call, so the choice of
            // inflater can differ from one holder to the next.
            FollowRecEmptyViewHolder viewHolder = new FollowRecEmptyViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hr1, viewGroup, false));
            // Members injection runs after the constructor returns, so the holder's @Inject fields
            // are still unset inside its constructor.
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690007)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommandDesViewHolderFactory(final MembersInjector<FollowEntryViewHolder> injector) {
        return (viewGroup, args) -> {
            // This holder takes only the inflated view, and this factory does not use args.
            FollowEntryViewHolder viewHolder = new FollowEntryViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hm4, viewGroup, false));
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690146)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendUserTitleViewHolderFactory(final MembersInjector<RecommendUserViewHolder> injector) {
        return (viewGroup, args) -> {
            // RecommendUserViewHolder receives only the view, and args is unused here.
            RecommendUserViewHolder viewHolder = new RecommendUserViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hpz, viewGroup, false));
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690006)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowContractEntryViewHolderFactory(final MembersInjector<FollowContractEntryViewHolder> injector, final ContactsUploadManager contactsUploadManager) {
        return (viewGroup, args) -> {
            // The ContactsUploadManager captured when this binding was created is passed to every
            // FollowContractEntryViewHolder the lambda builds.
            FollowContractEntryViewHolder viewHolder = new FollowContractEntryViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hm3, viewGroup, false), contactsUploadManager);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    public static final FollowRecAdapter provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecommendAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, IUserCenter userCenter) {
        return new FollowRecAdapter(viewHolderFactories, userCenter);
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690194)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecUserViewHolderFactory(final MembersInjector<FollowRecUserViewHolder> injector, final IUserCenter userCenter) {
        return (viewGroup, args) -> {
            // args is forwarded to the holder's constructor here, unlike the factories that take
            // only a view.
            FollowRecUserViewHolder viewHolder = new FollowRecUserViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hr2, viewGroup, false), userCenter, args);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    public static final RecommendUserAdapter provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecommendAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, IUserCenter userCenter) {
        // Takes the same map and user center as the FollowRecAdapter binding; the two adapters
        // differ only in the class constructed.
        return new RecommendUserAdapter(viewHolderFactories, userCenter);
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690008)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommendUserViewHolderFactory(final MembersInjector<FollowEmptyRecommendUserViewHolder> injector, final MembersInjector<FollowEmptyRecommendUserViewHolder> membersInjector) {
        return (viewGroup, args) -> {
            // Both injector parameters are requested with the same type, so Dagger supplies them
            // from the same binding. One goes into the constructor and the other injects the
            // finished holder.
            FollowEmptyRecommendUserViewHolder viewHolder = new FollowEmptyRecommendUserViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hm5, viewGroup, false), membersInjector, args);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690195)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecMediaViewHolderFactory(final MembersInjector<FollowRecMediaViewHolder> injector, final IUserCenter userCenter, final DetailIntentFactory detailIntentFactory) {
        return (viewGroup, args) -> {
            // The captured userCenter and detailIntentFactory are shared by all media holders this
            // factory builds, while args comes fresh from each call.
            FollowRecMediaViewHolder viewHolder = new FollowRecMediaViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hr3, viewGroup, false), userCenter, detailIntentFactory, args);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690192)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecUserViewHolderFactory(final MembersInjector<FollowLogoutRecUserViewHolder> injector, final IUserCenter userCenter, final ILogin iLogin, final FragmentActivity fragmentActivity, final ViewModelProvider.Factory factory) {
        return (viewGroup, args) -> {
            // fragmentActivity is captured for the lifetime of this @PerFragment binding, so every
            // holder built from it refers to that same activity instance.
            FollowLogoutRecUserViewHolder viewHolder = new FollowLogoutRecUserViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hr0, viewGroup, false), userCenter, iLogin, fragmentActivity, factory, args);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }

    /**
     * Nine captured dependencies, including the ExtraCache keyed by FeedDataKey, go to each
     * PlayableUserViewHolder together with args. This holder has its own key and layout, separate
     * from those of RecommendUserViewHolder.
     */
    @PerFragment
    @Provides
    @IntoMap
    @IntKey(2131690142)
    public static final ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendFollowUserViewHolderFactory(final MembersInjector<PlayableUserViewHolder> injector, final DetailIntentFactory detailIntentFactory, final FeedDataManager feedDataManager, final IPreloadService iPreloadService, final IUserCenter userCenter, final ILogin iLogin, final ShareDialogBuilder shareDialogBuilder, final ActivityMonitor activityMonitor, final ExtraCache<FeedDataKey, Extra> extraCache) {
        return (viewGroup, args) -> {
            PlayableUserViewHolder viewHolder = new PlayableUserViewHolder(ViewInflaters.createInflater(viewGroup.getContext()).inflate(R.layout.hpu, viewGroup, false), detailIntentFactory, feedDataManager, iPreloadService, userCenter, iLogin, shareDialogBuilder, activityMonitor, extraCache, args);
            injector.injectMembers(viewHolder);
            return viewHolder;
        };
    }
}
