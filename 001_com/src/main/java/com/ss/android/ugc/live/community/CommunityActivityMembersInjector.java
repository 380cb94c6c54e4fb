/*
 * Fills the dependency fields of a CommunityActivity under Dagger's MembersInjector contract. The
 * constructor, or create, only captures one javax.inject Provider per dependency. injectMembers
 * then pulls a value from each provider and writes it into the activity in a fixed order. The
 * first three values go through the shared ActivityMembersInjector helpers; the view-model factory
 * and the block-injector map are wrapped by DoubleCheck.lazy, so they resolve on first use. The
 * other ten go through this class's static setters, which write the activity's fields directly.
 * Several target fields are named differently from their providers; for example,
 * momentUpdateInfoShow ends up in commuPageTracker.
 */
package com.ss.android.ugc.live.community;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.circle.ICircleUIService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.moment.MomentUpdateInfoManager;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleHeaderInfoWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleMiddleInfoWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleMissionWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleToolbarWidget;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CommunityActivityMembersInjector implements MembersInjector<CommunityActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock subclass to a provider of that block's injector; it reaches the activity
   * only as a lazy wrapper, never resolved here.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  /**
   * The four widget entries supply injectors, not widget instances; this class never builds a
   * widget itself.
   */
  private final Provider<MembersInjector<CircleToolbarWidget>> toolBarInjector;

  private final Provider<MembersInjector<CircleHeaderInfoWidget>> headerInfoInjector;

  private final Provider<MembersInjector<CircleMiddleInfoWidget>> middleInfoInjector;

  private final Provider<MembersInjector<CircleMissionWidget>> managerMissionInjector;

  private final Provider<ListenableMediaPlayer> playerManager;

  private final Provider<CommunityMediaRepository> circleDataCenter;

  private final Provider<MomentUpdateInfoManager> momentUpdateInfoShow;

  private final Provider<IUserCenter> userCenter;

  private final Provider<ShowTrigger> commentGuideHelper;

  private final Provider<ICircleUIService> circleUIService;

  /**
   * Only stores the thirteen providers; no get() is called until injectMembers runs, so
   * constructing this object resolves nothing.
   */
  public CommunityActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<MembersInjector<CircleToolbarWidget>> toolBarInjector,
      Provider<MembersInjector<CircleHeaderInfoWidget>> headerInfoInjector,
      Provider<MembersInjector<CircleMiddleInfoWidget>> middleInfoInjector,
      Provider<MembersInjector<CircleMissionWidget>> managerMissionInjector,
      Provider<ListenableMediaPlayer> playerManager,
      Provider<CommunityMediaRepository> circleDataCenter,
      Provider<MomentUpdateInfoManager> momentUpdateInfoShow, Provider<IUserCenter> userCenter,
      Provider<ShowTrigger> commentGuideHelper, Provider<ICircleUIService> circleUIService) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.toolBarInjector = toolBarInjector;
    this.headerInfoInjector = headerInfoInjector;
    this.middleInfoInjector = middleInfoInjector;
    this.managerMissionInjector = managerMissionInjector;
    this.playerManager = playerManager;
    this.circleDataCenter = circleDataCenter;
    this.momentUpdateInfoShow = momentUpdateInfoShow;
    this.userCenter = userCenter;
    this.commentGuideHelper = commentGuideHelper;
    this.circleUIService = circleUIService;
  }

  /**
   * Static factory that is the same as calling the constructor with the same thirteen providers in
   * the same order.
   */
  public static MembersInjector<CommunityActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<MembersInjector<CircleToolbarWidget>> toolBarInjector,
      Provider<MembersInjector<CircleHeaderInfoWidget>> headerInfoInjector,
      Provider<MembersInjector<CircleMiddleInfoWidget>> middleInfoInjector,
      Provider<MembersInjector<CircleMissionWidget>> managerMissionInjector,
      Provider<ListenableMediaPlayer> playerManager,
      Provider<CommunityMediaRepository> circleDataCenter,
      Provider<MomentUpdateInfoManager> momentUpdateInfoShow, Provider<IUserCenter> userCenter,
      Provider<ShowTrigger> commentGuideHelper, Provider<ICircleUIService> circleUIService) {
    return new CommunityActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors,
        toolBarInjector, headerInfoInjector, middleInfoInjector, managerMissionInjector,
        playerManager, circleDataCenter, momentUpdateInfoShow, userCenter, commentGuideHelper,
        circleUIService);
  }

  /**
   * Each call pulls values from the eager providers again; whether that gives a new object or a
   * shared one depends on each provider's binding, not on this class.
   */
  @Override
  public void injectMembers(CommunityActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy delays viewModelFactory.get() until the activity first reads the factory,
    // then caches that single value for later reads.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    // The block-injector map gets the same lazy wrapping, so building the map costs nothing unless
    // a block asks for it.
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // From here on, every dependency is resolved eagerly and assigned through the static setters
    // below.
    injectToolBarInjector(instance, toolBarInjector.get());
    injectHeaderInfoInjector(instance, headerInfoInjector.get());
    injectMiddleInfoInjector(instance, middleInfoInjector.get());
    injectManagerMissionInjector(instance, managerMissionInjector.get());
    injectPlayerManager(instance, playerManager.get());
    injectCircleDataCenter(instance, circleDataCenter.get());
    // The update-info manager is stored in the activity's commuPageTracker field, not in a field
    // named after the provider.
    injectIMomentUpdateInfoShow(instance, momentUpdateInfoShow.get());
    injectUserCenter(instance, userCenter.get());
    // The ShowTrigger value feeds the activity's clickTriggerManager field.
    injectCommentGuideHelper(instance, commentGuideHelper.get());
    injectCircleUIService(instance, circleUIService.get());
  }

  /**
   * Public static setters let one field be assigned without running a full injection; each is a
   * plain field write with no null check.
   */
  public static void injectToolBarInjector(CommunityActivity instance,
      MembersInjector<CircleToolbarWidget> toolBarInjector) {
    instance.toolbarWidgetInjector = toolBarInjector;
  }

  public static void injectHeaderInfoInjector(CommunityActivity instance,
      MembersInjector<CircleHeaderInfoWidget> headerInfoInjector) {
    instance.headerInfoWidgetInjector = headerInfoInjector;
  }

  public static void injectMiddleInfoInjector(CommunityActivity instance,
      MembersInjector<CircleMiddleInfoWidget> middleInfoInjector) {
    instance.middleInfoWidgetInjector = middleInfoInjector;
  }

  /**
   * The mission-widget injector lands in missionWidgetInjector.
   */
  public static void injectManagerMissionInjector(CommunityActivity instance,
      MembersInjector<CircleMissionWidget> managerMissionInjector) {
    instance.missionWidgetInjector = managerMissionInjector;
  }

  /**
   * The player is stored in the activity's player field.
   */
  public static void injectPlayerManager(CommunityActivity instance,
      ListenableMediaPlayer playerManager) {
    instance.player = playerManager;
  }

  /**
   * The media repository goes into circleRepository.
   */
  public static void injectCircleDataCenter(CommunityActivity instance,
      CommunityMediaRepository circleDataCenter) {
    instance.circleRepository = circleDataCenter;
  }

  public static void injectIMomentUpdateInfoShow(CommunityActivity instance,
      MomentUpdateInfoManager momentUpdateInfoShow) {
    instance.commuPageTracker = momentUpdateInfoShow;
  }

  public static void injectUserCenter(CommunityActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectCommentGuideHelper(CommunityActivity instance,
      ShowTrigger commentGuideHelper) {
    instance.clickTriggerManager = commentGuideHelper;
  }

  public static void injectCircleUIService(CommunityActivity instance,
      ICircleUIService circleUIService) {
    instance.circleUIService = circleUIService;
  }
}
