/*
 * Dagger module that binds the publish list's adapter and the view-holder creators it chooses
 * from. Each creator is a ViewHolderFactory lambda put into a map keyed by a layout resource id,
 * and every creator inflates exactly the layout named by its key, so a view type doubles as the
 * layout to inflate. The four publish-video bindings share two helpers that differ in holder class
 * and layout pair, each choosing async or synchronous inflation by a flag.
 */
package com.ss.android.ugc.live.profile.publish.di;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.publish.adapter.DraftEntranceViewHolder;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoAdapter;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoViewHolder;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoViewHolderV2;
import com.ss.android.ugc.live.profile.viewholders.CommuProfileEntryViewHolder;
import com.ss.android.ugc.live.profile.viewholders.ProfileLivePlayViewHolder;
import com.ss.android.ugc.live.profile.viewholders.ProfileUpdateGuideTextViewHolder;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ProfileViewHolderModule {

  /**
   * Builds the creator for PublishVideoViewHolder. The async flag fixes both the layout (c72 when
   * true, ifc when false) and whether LifecycleAsyncInflater is tried first. The three services
   * are captured once and shared by every holder this creator builds.
   */
  private ViewHolderFactory createPublishVideoViewHolder(
      final boolean async,
      IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory,
      IPreloadService preloadService) {
    return (parent, args) -> {
      View v = null;
      int layoutID = async ? R.layout.c72 : R.layout.ifc;
      if (async) {
        // The parent's context serves as both the context and the FragmentActivity lifecycle
        // owner. preloadView is called with the parent before getView, and a null from getView
        // falls through to synchronous inflation below.
        LifecycleAsyncInflater lifecycleAsyncInflater = LifecycleAsyncInflater.of(parent.getContext(),
           (FragmentActivity) parent.getContext());
        lifecycleAsyncInflater.preloadView(layoutID, parent);
        v = lifecycleAsyncInflater.getView(layoutID);
      }
      // Reached when async is false or no async view was returned; attachToRoot false leaves
      // attaching the view to whoever adds the holder's view.
      if (v == null) {
        v = ViewInflaters.createViewInflater(parent.getContext())
            .inflate(layoutID, parent, false);
      }
      FeedDataKey fdkey = null;
      Bundle eventBundle = null;
      // Arguments are optional and checked by position and type: args[0] must be a FeedDataHolder
      // to supply the feed key and event bundle, otherwise both stay null. With args = {holder}
      // only, publishSubject below also stays null.
      if (args.length > 0 && args[0] instanceof FeedDataHolder) {
        fdkey = ((FeedDataHolder)args[0]).feedDataKey();
        eventBundle = ((FeedDataHolder)args[0]).eventBundle();
      }
      PublishSubject publishSubject = null;
      if (args.length > 1 && args[1] instanceof PublishSubject) {
        publishSubject = (PublishSubject) args[1];
      }
      return new PublishVideoViewHolder(v, fdkey, publishSubject, eventBundle, userCenter, detailIntentFactory, preloadService);
    };
  }

  /**
   * Same shape as createPublishVideoViewHolder, but it builds PublishVideoViewHolderV2 with
   * layouts c73 (async) and ifd (sync).
   */
  private ViewHolderFactory createPublishVideoV2ViewHolder(
      final boolean async,
      IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory,
      IPreloadService preloadService) {
    return (parent, args) -> {
      View v = null;
      int layoutId = async ? R.layout.c73 : R.layout.ifd;
      // Async inflation is tried only when the context is a LifecycleOwner; for any other context
      // the async layout c73 is still chosen, but it is inflated synchronously below.
      if (async && parent.getContext() instanceof LifecycleOwner) {
        LifecycleAsyncInflater lifecycleAsyncInflater =
            LifecycleAsyncInflater.of(parent.getContext(), (LifecycleOwner) parent.getContext());
        lifecycleAsyncInflater.preloadView(layoutId, parent);
        v = lifecycleAsyncInflater.getView(layoutId);
      }
      if (v == null) {
        v = ViewInflaters.createViewInflater(parent.getContext())
            .inflate(layoutId, parent, false);
      }
      FeedDataKey fdkey = null;
      Bundle eventBundle = null;
      // Same positional rules as the first helper: a FeedDataHolder at args[0] and a
      // PublishSubject at args[1], with nulls passed for anything absent or of another type.
      if (args.length > 0 && args[0] instanceof FeedDataHolder) {
        fdkey = ((FeedDataHolder)args[0]).feedDataKey();
        eventBundle = ((FeedDataHolder)args[0]).eventBundle();
      }
      PublishSubject publishSubject = null;
      if (args.length > 1 && args[1] instanceof PublishSubject) {
        publishSubject = (PublishSubject) args[1];
      }
      return new PublishVideoViewHolderV2(v, fdkey,
          publishSubject, eventBundle, userCenter, detailIntentFactory, preloadService);
    };
  }

  @PerFragment
  @Provides
  public PublishVideoAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> methods,
      Lazy<IPreloadService> preloadServiceLazy, FeedDataManager feedDataManager) {
    return new PublishVideoAdapter(methods, preloadServiceLazy, feedDataManager);
  }

  /**
   * Key ifc: synchronous PublishVideoViewHolder creator that inflates ifc.
   */
  @IntKey(R.layout.ifc)
  @IntoMap
  @Provides
  ViewHolderFactory provideFeedVideoViewHolder(IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    return createPublishVideoViewHolder(false, userCenter, detailIntentFactory,
        preloadService);
  }

  /**
   * Key c72: async-first PublishVideoViewHolder creator; the key matches the layout chosen when
   * async is true.
   */
  @IntKey(R.layout.c72)
  @IntoMap
  @Provides
  ViewHolderFactory provideFeedVideoAsyncViewHolder(IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    return createPublishVideoViewHolder(true, userCenter, detailIntentFactory,
        preloadService);
  }

  /**
   * Key ifd: synchronous PublishVideoViewHolderV2 creator.
   */
  @IntKey(R.layout.ifd)
  @IntoMap
  @Provides
  ViewHolderFactory provideFeedVideoV2ViewHolder(IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    return createPublishVideoV2ViewHolder(false, userCenter, detailIntentFactory,
        preloadService);
  }

  /**
   * Key c73: PublishVideoViewHolderV2 creator that tries async inflation for LifecycleOwner
   * contexts.
   */
  @IntKey(R.layout.c73)
  @IntoMap
  @Provides
  ViewHolderFactory provideFeedVideoV2AsyncViewHolder(IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    return createPublishVideoV2ViewHolder(true, userCenter, detailIntentFactory,
        preloadService);
  }

  /**
   * Key ifg: ignores args, inflates synchronously and hands the MembersInjector to
   * DraftEntranceViewHolder.
   */
  @IntKey(R.layout.ifg)
  @IntoMap
  @Provides
  ViewHolderFactory provideDraftEntranceViewHolder(MembersInjector<DraftEntranceViewHolder> membersInjector) {
    return (parent, args) -> {
      View v = ViewInflaters.createViewInflater(parent.getContext())
          .inflate(R.layout.ifg, parent, false);
      return new DraftEntranceViewHolder(v, membersInjector);
    };
  }

  /**
   * Key hh1: unlike the video creators, it reads only args[0]. A FeedDataHolder there supplies the
   * event bundle and feed key; otherwise both are passed as null.
   */
  @IntKey(R.layout.hh1)
  @IntoMap
  @Provides
  ViewHolderFactory provideCommuProfileEntryViewHolder(IUserCenter userCenter) {
    return (parent, args) -> {
      View v = ViewInflaters.createViewInflater(parent.getContext())
          .inflate(R.layout.hh1, parent, false);
      Bundle eventBundle = null;
      FeedDataKey feedDataKey = null;
      if (args.length > 0 && args[0] instanceof FeedDataHolder) {
        eventBundle = ((FeedDataHolder) args[0]).eventBundle();
        feedDataKey = ((FeedDataHolder) args[0]).feedDataKey();
      }
      return new CommuProfileEntryViewHolder(v, userCenter, eventBundle, feedDataKey);
    };
  }

  /**
   * Key i0e: always inflates synchronously and ignores args, passing only the view and the
   * MembersInjector.
   */
  @IntKey(R.layout.i0e)
  @IntoMap
  @Provides
  ViewHolderFactory provideProfileLivePlayViewHolder(MembersInjector<ProfileLivePlayViewHolder> membersInjector) {
    return (parent, args) -> {
      View v = ViewInflaters.createViewInflater(parent.getContext())
          .inflate(R.layout.i0e, parent, false);
      return new ProfileLivePlayViewHolder(v, membersInjector);
    };
  }

  /**
   * Key c1r: builds ProfileUpdateGuideTextViewHolder from a synchronously inflated c1r view; args
   * are ignored.
   */
  @IntKey(R.layout.c1r)
  @IntoMap
  @Provides
  ViewHolderFactory provideProfileCardViewHolder(MembersInjector<ProfileUpdateGuideTextViewHolder> membersInjector) {
    return (parent, args) -> {
      View v = ViewInflaters.createViewInflater(parent.getContext())
          .inflate(R.layout.c1r, parent, false);
      return new ProfileUpdateGuideTextViewHolder(v, membersInjector);
    };
  }
}
