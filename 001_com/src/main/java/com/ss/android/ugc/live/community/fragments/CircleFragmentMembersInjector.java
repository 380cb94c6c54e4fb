/*
 * Fills a CircleFeedFragment with ten dependencies. The view model factory and the LightBlock
 * injector map go through the shared fragment helpers, and eight more fields are set by the static
 * methods below. injectMembers calls get() once on every provider, in the order the constructor
 * lists them, so a provider that throws leaves every later field unset. Several setters write a
 * field whose name differs from the method's: injectMAdapter fills adapter,
 * injectVideoScrollPlayManager fills scrollPlayController, injectDataCenter fills contentModel,
 * injectPublishNotifyService fills publishManager and injectCommentGuideHelper fills
 * showTimeRecorder. When tracing where a fragment dependency comes from, go by the field name.
 */
package com.ss.android.ugc.live.community.fragments;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.widgets.adapter.CircleFeedAdapter;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleFragmentMembersInjector implements MembersInjector<CircleFeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  /**
   * Source of the CircleFeedAdapter written to the fragment's adapter field.
   */
  private final Provider<CircleFeedAdapter> mAdapterProvider;

  private final Provider<ScrollPlayController> videoScrollPlayManagerProvider;

  /**
   * Despite the name, it yields a CommunityMediaRepository, which is stored in contentModel.
   */
  private final Provider<CommunityMediaRepository> dataCenterProvider;

  private final Provider<PublishNotifyService> publishNotifyServiceProvider;

  private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ICirclePicTextPostService> picTextPostServiceProvider;

  /**
   * Yields a ShowTrigger, stored in the fragment's showTimeRecorder field.
   */
  private final Provider<ShowTrigger> commentGuideHelperProvider;

  /**
   * Providers are only stored here; none is called until injectMembers runs.
   */
  public CircleFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CircleFeedAdapter> mAdapterProvider,
      Provider<ScrollPlayController> videoScrollPlayManagerProvider,
      Provider<CommunityMediaRepository> dataCenterProvider,
      Provider<PublishNotifyService> publishNotifyServiceProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ICirclePicTextPostService> picTextPostServiceProvider,
      Provider<ShowTrigger> commentGuideHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.videoScrollPlayManagerProvider = videoScrollPlayManagerProvider;
    this.dataCenterProvider = dataCenterProvider;
    this.publishNotifyServiceProvider = publishNotifyServiceProvider;
    this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    this.userCenterProvider = userCenterProvider;
    this.picTextPostServiceProvider = picTextPostServiceProvider;
    this.commentGuideHelperProvider = commentGuideHelperProvider;
  }

  /**
   * Takes the same arguments as the constructor, in the same order, and returns the injector typed
   * as MembersInjector.
   */
  public static MembersInjector<CircleFeedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CircleFeedAdapter> mAdapterProvider,
      Provider<ScrollPlayController> videoScrollPlayManagerProvider,
      Provider<CommunityMediaRepository> dataCenterProvider,
      Provider<PublishNotifyService> publishNotifyServiceProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ICirclePicTextPostService> picTextPostServiceProvider,
      Provider<ShowTrigger> commentGuideHelperProvider) {
    return new CircleFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, mAdapterProvider, videoScrollPlayManagerProvider, dataCenterProvider, publishNotifyServiceProvider, begPraiseDialogManagerProvider, userCenterProvider, picTextPostServiceProvider, commentGuideHelperProvider);
  }

  @Override
  public void injectMembers(CircleFeedFragment instance) {
    // The shared helpers set the base fragment fields first; the remaining setters follow in
    // constructor order.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // Called once per fragment injection; whether fragments share one adapter depends on how
    // mAdapterProvider is scoped.
    injectMAdapter(instance, mAdapterProvider.get());
    injectVideoScrollPlayManager(instance, videoScrollPlayManagerProvider.get());
    injectDataCenter(instance, dataCenterProvider.get());
    injectPublishNotifyService(instance, publishNotifyServiceProvider.get());
    injectBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectPicTextPostService(instance, picTextPostServiceProvider.get());
    injectCommentGuideHelper(instance, commentGuideHelperProvider.get());
  }

  /**
   * Each static setter does a single assignment with no null check, so a null value is stored as
   * given and the caller sees no error.
   */
  public static void injectBegPraiseDialogManager(CircleFeedFragment instance,
      BegPraiseDialogManager begPraiseDialogManager) {
    instance.begPraiseDialogManager = begPraiseDialogManager;
  }

  public static void injectCommentGuideHelper(CircleFeedFragment instance,
      ShowTrigger commentGuideHelper) {
    // Writes showTimeRecorder, the field in which the fragment holds the ShowTrigger.
    instance.showTimeRecorder = commentGuideHelper;
  }

  public static void injectDataCenter(CircleFeedFragment instance,
      CommunityMediaRepository dataCenter) {
    // Writes contentModel, CircleFeedFragment's field for the media repository.
    instance.contentModel = dataCenter;
  }

  public static void injectMAdapter(CircleFeedFragment instance, CircleFeedAdapter mAdapter) {
    // Writes adapter, the fragment's CircleFeedAdapter field.
    instance.adapter = mAdapter;
  }

  public static void injectPicTextPostService(CircleFeedFragment instance,
      ICirclePicTextPostService picTextPostService) {
    // Writes picTextPostService; method and field names match here, unlike the renamed setters
    // around it.
    instance.picTextPostService = picTextPostService;
  }

  public static void injectPublishNotifyService(CircleFeedFragment instance,
      PublishNotifyService publishNotifyService) {
    // Writes publishManager, where the fragment keeps the PublishNotifyService.
    instance.publishManager = publishNotifyService;
  }

  public static void injectUserCenter(CircleFeedFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectVideoScrollPlayManager(CircleFeedFragment instance,
      ScrollPlayController videoScrollPlayManager) {
    // Writes scrollPlayController, where the fragment keeps the ScrollPlayController.
    instance.scrollPlayController = videoScrollPlayManager;
  }
}
